/*
 * Wraps the activity_firmware_upgrade layout, exposing its progress container, icon, progress bar
 * and four TextViews as typed final fields. Callers get an instance from one of the two inflate
 * overloads, which create the view tree and pass its root to bind, or they call bind directly on
 * an existing root. bind resolves the seven children in a fixed order. If all are present it
 * builds the binding, otherwise it throws naming the first missing id. After construction the
 * fields never change, and getRoot returns the same view that was bound.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * FrameLayout found under fl_progress; like every field here it is non-null once the
     * constructor runs, because bind refuses to construct with a missing child.
     */
    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar pbUpgradeProgress;

    @NonNull
    public final TextView tvBottomBtn;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvUpgradeProgress;

    /**
     * Reached only through bind, so every argument has already been null-checked and the fields
     * can be read without guards.
     */
    private ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flProgress, @NonNull ImageView ivIcon,
            @NonNull ProgressBar pbUpgradeProgress, @NonNull TextView tvBottomBtn,
            @NonNull TextView tvContent, @NonNull TextView tvHint,
            @NonNull TextView tvUpgradeProgress) {
        this.rootView = rootView;
        this.flProgress = flProgress;
        this.ivIcon = ivIcon;
        this.pbUpgradeProgress = pbUpgradeProgress;
        this.tvBottomBtn = tvBottomBtn;
        this.tvContent = tvContent;
        this.tvHint = tvHint;
        this.tvUpgradeProgress = tvUpgradeProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no container layout params and stays
        // detached until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the returned view is the layout root itself. A true flag would
        // return the parent and make bind search the wrong tree. Adding the view to parent is done
        // separately below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pb_upgrade_progress;
            // The assigned type decides the cast inside findChildViewById, so the view under
            // pb_upgrade_progress must be a ProgressBar or subclass; otherwise this throws
            // ClassCastException rather than breaking out.
            ProgressBar pbUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbUpgradeProgress == null) {
                break missingId;
            }

            id = R.id.tv_bottom_btn;
            TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomBtn == null) {
                break missingId;
            }

            // Lookups run in order and stop at the first null. If tv_content is missing, the four
            // earlier views are found, the code breaks here, and tv_hint and tv_upgrade_progress
            // are never looked up, so only tv_content is reported even if they are also missing.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_progress;
            TextView tvUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeProgress == null) {
                break missingId;
            }

            return new ActivityFirmwareUpgradeBinding((LinearLayout) rootView, flProgress, ivIcon,
                    pbUpgradeProgress, tvBottomBtn, tvContent, tvHint, tvUpgradeProgress);
        }
        // Reached only by a break, with id set to the failing lookup's id; getResourceName turns
        // it into the name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
