/*
 * Binds the activity_groplug_upgrade_progress layout: inflate builds the tree, bind looks up a
 * FrameLayout, a ProgressBar and three TextViews by id, and only a complete set reaches the
 * private constructor. Callers then reach those views through the public final fields without
 * further lookups.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGroplugUpgradeProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flProgress;

    /**
     * Typed as ProgressBar, so the generic lookup in bind is assigned as one; a different widget
     * class at pb_upgrade_progress fails there with ClassCastException.
     */
    @NonNull
    public final ProgressBar pbUpgradeProgress;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvUpdateTip;

    @NonNull
    public final TextView tvUpgradeProgress;

    /**
     * Private; reached only from bind once all five lookups are non-null, and it stores them
     * without further checks.
     */
    private ActivityGroplugUpgradeProgressBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flProgress, @NonNull ProgressBar pbUpgradeProgress,
            @NonNull TextView tvNewVersion, @NonNull TextView tvUpdateTip,
            @NonNull TextView tvUpgradeProgress) {
        this.rootView = rootView;
        this.flProgress = flProgress;
        this.pbUpgradeProgress = pbUpgradeProgress;
        this.tvNewVersion = tvNewVersion;
        this.tvUpdateTip = tvUpdateTip;
        this.tvUpgradeProgress = tvUpgradeProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroplugUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams during inflation; addView runs only when
     * attachToParent is true, which then needs a non-null parent, and bind always gets the layout
     * root.
     */
    @NonNull
    public static ActivityGroplugUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_groplug_upgrade_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run fl_progress, pb_upgrade_progress, tv_new_version, tv_update_tip,
     * tv_upgrade_progress; if tv_new_version and tv_upgrade_progress were both missing, the third
     * lookup breaks out and the message names tv_new_version only.
     */
    @NonNull
    public static ActivityGroplugUpgradeProgressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // Any null result jumps past the return to the throw, with id left at the lookup that
        // failed.
        missingId: {
            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.pb_upgrade_progress;
            ProgressBar pbUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbUpgradeProgress == null) {
                break missingId;
            }

            id = R.id.tv_new_version;
            TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_update_tip;
            TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTip == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_progress;
            TextView tvUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeProgress == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new ActivityGroplugUpgradeProgressBinding((LinearLayout) rootView, flProgress,
                    pbUpgradeProgress, tvNewVersion, tvUpdateTip, tvUpgradeProgress);
        }
        // Converts the failed id to its resource name so the NullPointerException message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
