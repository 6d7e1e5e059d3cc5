/*
 * Binds the activity_aura_5000_parallel_data layout, whose one tracked view is the llContent
 * LinearLayout under a LinearLayout root. inflate builds the tree and hands the root to bind,
 * which fails at once if ll_content is absent.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityAura5000ParallelDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    private ActivityAura5000ParallelDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAura5000ParallelDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAura5000ParallelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_aura_5000_parallel_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAura5000ParallelDataBinding bind(@NonNull View rootView) {
        // With only one view there is no labeled block: the id is checked once, and a missing
        // ll_content throws NullPointerException naming it through getResourceName.
        int id = R.id.ll_content;
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is some other ViewGroup type, even after
        // ll_content has been found.
        return new ActivityAura5000ParallelDataBinding((LinearLayout) rootView, llContent);
    }
}
