/*
 * Binds the activity_has_new_version layout, exposing two TextViews under a LinearLayout root.
 * inflate hands the inflated root to bind, which returns a binding only when both ids resolve and
 * otherwise throws a NullPointerException naming the first one missing.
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

public final class ActivityHasNewVersionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvUpgradeLater;

    private ActivityHasNewVersionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvConfirm, @NonNull TextView tvUpgradeLater) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvUpgradeLater = tvUpgradeLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams
     * until the root is added to a container.
     */
    @NonNull
    public static ActivityHasNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHasNewVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_has_new_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up tv_confirm first and tv_upgrade_later second; if both were absent, only tv_confirm
     * is named because the first failure ends the search.
     */
    @NonNull
    public static ActivityHasNewVersionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_later;
            TextView tvUpgradeLater = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeLater == null) {
                break missingId;
            }

            // Runs only with both views found; the cast requires the layout's top element to be a
            // LinearLayout, else ClassCastException.
            return new ActivityHasNewVersionBinding((LinearLayout) rootView, tvConfirm,
                    tvUpgradeLater);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
