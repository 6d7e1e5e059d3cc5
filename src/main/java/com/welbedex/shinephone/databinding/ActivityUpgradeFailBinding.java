/*
 * Binds the inflated activity_upgrade_fail layout to two required TextViews, tv_error_code and
 * tv_retry, under a LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * both ids in order and either constructs the binding or throws a NullPointerException naming the
 * first one it could not find.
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

public final class ActivityUpgradeFailBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the given root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvErrorCode;

    @NonNull
    public final TextView tvRetry;

    /**
     * Private so only bind, after finding both views, can create an instance.
     */
    private ActivityUpgradeFailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvErrorCode, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.tvErrorCode = tvErrorCode;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpgradeFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpgradeFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; parent is used only for layout parameters.
        View root = inflater.inflate(R.layout.activity_upgrade_fail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradeFailBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first required view that is missing.
        int id;
        missingId: {
            id = R.id.tv_error_code;
            TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorCode == null) {
                break missingId;
            }
            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-view message.
            return new ActivityUpgradeFailBinding((LinearLayout) rootView, tvErrorCode, tvRetry);
        }
        // Resolves the id left at the break into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
