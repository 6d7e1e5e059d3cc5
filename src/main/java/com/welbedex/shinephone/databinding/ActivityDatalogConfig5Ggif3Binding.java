/*
 * Wraps a layout whose binding exposes no child views, only its LinearLayout root; inflate builds
 * the tree and bind wraps it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class ActivityDatalogConfig5Ggif3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityDatalogConfig5Ggif3Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDatalogConfig5Ggif3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDatalogConfig5Ggif3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout parameters here; adding to it is done separately, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_datalog_config5_ggif3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDatalogConfig5Ggif3Binding bind(@NonNull View rootView) {
        // With no child ids to look up, the only checks are this explicit null test, made despite
        // the annotation, and the cast below, which throws ClassCastException for a
        // non-LinearLayout root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityDatalogConfig5Ggif3Binding((LinearLayout) rootView);
    }
}
