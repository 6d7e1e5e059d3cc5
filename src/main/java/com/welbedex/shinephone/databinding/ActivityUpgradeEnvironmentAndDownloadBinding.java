/*
 * Binds the inflated activity_upgrade_environment_and_download layout to four required views: a
 * FrameLayout, a ProgressBar and two TextViews under a LinearLayout root. inflate builds the tree
 * and passes it to bind, which looks up fl_progress, pb_upgrade_progress, tv_content and
 * tv_download_progress in that order. bind returns a binding only when all four are present and
 * otherwise throws a NullPointerException naming the first absent one.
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

public final class ActivityUpgradeEnvironmentAndDownloadBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the given root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flProgress;

    /**
     * Held as a plain ProgressBar, so any progress range or value is set by the caller through
     * this field.
     */
    @NonNull
    public final ProgressBar pbUpgradeProgress;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDownloadProgress;

    /**
     * Private so instances come only from bind, once every view is known to exist.
     */
    private ActivityUpgradeEnvironmentAndDownloadBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flProgress, @NonNull ProgressBar pbUpgradeProgress,
            @NonNull TextView tvContent, @NonNull TextView tvDownloadProgress) {
        this.rootView = rootView;
        this.flProgress = flProgress;
        this.pbUpgradeProgress = pbUpgradeProgress;
        this.tvContent = tvContent;
        this.tvDownloadProgress = tvDownloadProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpgradeEnvironmentAndDownloadBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not resolved and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpgradeEnvironmentAndDownloadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; parent only shapes layout parameters.
        View root = inflater.inflate(R.layout.activity_upgrade_environment_and_download, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, and the later bind may still
            // throw after this add.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradeEnvironmentAndDownloadBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first required view that is missing.
        int id;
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
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_download_progress;
            TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadProgress == null) {
                break missingId;
            }

            // Throws ClassCastException if the root element is not a LinearLayout, even though all
            // four lookups passed.
            return new ActivityUpgradeEnvironmentAndDownloadBinding((LinearLayout) rootView,
                flProgress, pbUpgradeProgress, tvContent, tvDownloadProgress);
        }
        // Turns the id held at the break into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
