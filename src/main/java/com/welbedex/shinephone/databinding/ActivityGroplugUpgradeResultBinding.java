/*
 * Binds the activity_groplug_upgrade_result layout, holding an ImageView, a LinearLayout and five
 * TextViews as public final fields. Both inflate overloads delegate to bind, which resolves ids in
 * a fixed order and throws a NullPointerException naming the first one not found, so a returned
 * binding never has a null field. Ids such as tv_confirm and tv_current_version also appear in
 * other bindings in this package, but lookups are confined to the descendants of the rootView
 * passed in, so they do not clash.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGroplugUpgradeResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView; a different widget class at iv_icon makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llUpgradeFailButton;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvUpgradeResult;

    /**
     * Private; only bind calls it, after all seven lookups have returned non-null views.
     */
    private ActivityGroplugUpgradeResultBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull LinearLayout llUpgradeFailButton,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvCurrentVersion, @NonNull TextView tvRetry,
            @NonNull TextView tvUpgradeResult) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llUpgradeFailButton = llUpgradeFailButton;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvRetry = tvRetry;
        this.tvUpgradeResult = tvUpgradeResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroplugUpgradeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the returned binding always wraps the layout root; addView
     * happens afterwards only when attachToParent is true and requires a non-null parent.
     */
    @NonNull
    public static ActivityGroplugUpgradeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_groplug_upgrade_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is iv_icon, ll_upgrade_fail_button, tv_cancel, tv_confirm, tv_current_version,
     * tv_retry, tv_upgrade_result; if only tv_retry were absent, five lookups pass, the sixth
     * fails, and the message names tv_retry.
     */
    @NonNull
    public static ActivityGroplugUpgradeResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // A null lookup leaves this block early, skipping construction, with id still set to the
        // failing lookup.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_upgrade_fail_button;
            LinearLayout llUpgradeFailButton = ViewBindings.findChildViewById(rootView, id);
            if (llUpgradeFailButton == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_result;
            TextView tvUpgradeResult = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeResult == null) {
                break missingId;
            }

            // Reached only with every view present; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new ActivityGroplugUpgradeResultBinding((LinearLayout) rootView, ivIcon,
                    llUpgradeFailButton, tvCancel, tvConfirm, tvCurrentVersion, tvRetry,
                    tvUpgradeResult);
        }
        // Builds the message from the resource name of the id that failed rather than its raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
