/*
 * Wraps the view tree of one inflated layout so callers reach its single required TextView through
 * a typed field instead of repeated lookups. Both inflate overloads end in bind, which is also the
 * entry point when the views already exist. bind finds tv_next under the root, casts the root to
 * LinearLayout and builds the object, or throws naming the id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityConnectVeta2000Step1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNext;

    private ActivityConnectVeta2000Step1Binding(@NonNull LinearLayout rootView,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectVeta2000Step1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectVeta2000Step1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout parameters; attaching is
        // done separately below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_connect_veta_2000_step_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectVeta2000Step1Binding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, while success
        // returns from inside it.
        missingId: {
            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            return new ActivityConnectVeta2000Step1Binding((LinearLayout) rootView, tvNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
