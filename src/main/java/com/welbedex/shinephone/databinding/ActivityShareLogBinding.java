/*
 * Binds the share-log layout, whose root is also its only exposed view. inflate builds
 * R.layout.activity_share_log, and bind wraps that root without any child lookup.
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

public final class ActivityShareLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    private ActivityShareLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_share_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareLogBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored
        // silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // llContainer and the root are the same LinearLayout object. A root of any other class
        // throws ClassCastException here.
        LinearLayout ll_container = (LinearLayout) rootView;

        return new ActivityShareLogBinding((LinearLayout) rootView, ll_container);
    }
}
