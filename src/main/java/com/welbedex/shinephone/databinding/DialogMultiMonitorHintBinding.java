/*
 * Gives typed access to the views of the dialog_multi_monitor_hint layout. inflate builds the view
 * tree and hands its root to bind. bind looks up ten children by id in a fixed order and passes
 * them to the private constructor, or throws for the first one it cannot find. So once an instance
 * exists, every public field holds a view. The root must be a ConstraintLayout, and it is
 * reachable both through getRoot and as clBackground.
 */
package com.welbedex.shinephone.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

@SuppressLint("MissingIds")
public final class DialogMultiMonitorHintBinding implements ViewBinding {
    /**
     * Returned by getRoot, as ViewBinding requires; it is the same object as clBackground, so the
     * root has two handles.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the root view itself in bind rather than from a child lookup, so no missing-id
     * check applies to it.
     */
    @NonNull
    public final ConstraintLayout clBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llNoMoreReminders;

    @NonNull
    public final LinearLayout llUpgradeFailButton;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMergeMonitor;

    @NonNull
    public final TextView tvNotMerge;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only through bind, which has already confirmed that every
     * argument was found.
     */
    private DialogMultiMonitorHintBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout clBackground,
                                          @NonNull ImageView ivClose,
                                          @NonNull ImageView ivSelect,
                                          @NonNull LinearLayout llInfo,
                                          @NonNull LinearLayout llNoMoreReminders,
                                          @NonNull LinearLayout llUpgradeFailButton,
                                          @NonNull TextView tvHint,
                                          @NonNull TextView tvInfo,
                                          @NonNull TextView tvMergeMonitor,
                                          @NonNull TextView tvNotMerge,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.ivClose = ivClose;
        this.ivSelect = ivSelect;
        this.llInfo = llInfo;
        this.llNoMoreReminders = llNoMoreReminders;
        this.llUpgradeFailButton = llUpgradeFailButton;
        this.tvHint = tvHint;
        this.tvInfo = tvInfo;
        this.tvMergeMonitor = tvMergeMonitor;
        this.tvNotMerge = tvNotMerge;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultiMonitorHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters on the XML root have nothing to resolve
        // against, and the returned view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultiMonitorHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. That way the
        // returned view is the layout root, not the parent, which is what bind must receive;
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_multi_monitor_hint, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null because
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultiMonitorHintBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break leaves the labelled block it holds the id of the
        // first view that was not found.
        int id;
        missingId:
        {
            // Unchecked cast: a root of any other type throws ClassCastException here, before any
            // child is looked up.
            ConstraintLayout clBackground = (ConstraintLayout) rootView;

            id = R.id.iv_close;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null on no match; the check below turns that into a break.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_no_more_reminders;
            LinearLayout llNoMoreReminders = ViewBindings.findChildViewById(rootView, id);
            if (llNoMoreReminders == null) {
                break missingId;
            }

            id = R.id.ll_upgrade_fail_button;
            LinearLayout llUpgradeFailButton = ViewBindings.findChildViewById(rootView, id);
            if (llUpgradeFailButton == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            // Example: if the layout has every view up to ll_upgrade_fail_button but no tv_hint,
            // five lookups pass, id becomes R.id.tv_hint and the block is left. The last four
            // views are never checked, and the error names tv_hint alone.
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_merge_monitor;
            TextView tvMergeMonitor = ViewBindings.findChildViewById(rootView, id);
            if (tvMergeMonitor == null) {
                break missingId;
            }

            id = R.id.tv_not_merge;
            TextView tvNotMerge = ViewBindings.findChildViewById(rootView, id);
            if (tvNotMerge == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root is passed twice, as rootView
            // and as clBackground.
            return new DialogMultiMonitorHintBinding((ConstraintLayout) rootView, clBackground,
                    ivClose, ivSelect, llInfo, llNoMoreReminders, llUpgradeFailButton, tvHint,
                    tvInfo, tvMergeMonitor, tvNotMerge, tvTitle);
        }
        // Reached only through a break. It turns the numeric id into a name such as
        // "com.welbedex.shinephone:id/iv_close", so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here instead of returning null keeps the non-null promise made by every public
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
