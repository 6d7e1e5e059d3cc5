/*
 * Holds typed references to the views of the activity_grohome_manager_advance layout, so callers
 * reach them without repeated findViewById calls. An instance comes either from inflate, which
 * inflates the layout and then calls bind, or from bind applied to a view tree that is already
 * inflated. bind looks up each required child by id. It either builds the binding with all of them
 * or throws a NullPointerException naming the first id it could not find. The header is wrapped in
 * its own HeaderViewTitleV4Binding, and the outer LinearLayout is both the value of getRoot and
 * the llParent field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public final class ActivityGrohomeManagerAdvanceBinding implements ViewBinding {
    /**
     * The top-level LinearLayout of the tree passed to bind; llParent holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLockNext;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clUnlock;

    @NonNull
    public final FrameLayout flSave;

    @NonNull
    public final FragmentContainerView fragmentRs485Device;

    /**
     * A binding of the included header rather than a raw view, so the header's own children are
     * reached through this object.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Not found by a lookup: bind stores the root view itself here, so this is the same object as
     * getRoot().
     */
    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final SwipeRefreshLayout srlPull;

    @NonNull
    public final TabLayout tabTitle;

    @NonNull
    public final AppCompatTextView tvQuiteAp;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so the only way to create an instance is through bind, which checks every view
     * before calling this; the constructor stores its arguments without checking them.
     */
    private ActivityGrohomeManagerAdvanceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLockNext, @NonNull Button btnNext,
            @NonNull ConstraintLayout clUnlock, @NonNull FrameLayout flSave,
            @NonNull FragmentContainerView fragmentRs485Device,
            @NonNull HeaderViewTitleV4Binding headerView, @NonNull ImageView ivLock,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llParent,
            @NonNull SwipeRefreshLayout srlPull, @NonNull TabLayout tabTitle,
            @NonNull AppCompatTextView tvQuiteAp, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnLockNext = btnLockNext;
        this.btnNext = btnNext;
        this.clUnlock = clUnlock;
        this.flSave = flSave;
        this.fragmentRs485Device = fragmentRs485Device;
        this.headerView = headerView;
        this.ivLock = ivLock;
        this.llContent = llContent;
        this.llParent = llParent;
        this.srlPull = srlPull;
        this.tabTitle = tabTitle;
        this.tvQuiteAp = tvQuiteAp;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrohomeManagerAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrohomeManagerAdvanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater uses parent only to build layout params; attaching,
        // when asked for, is done by the addView below before binding. When attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_grohome_manager_advance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrohomeManagerAdvanceBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the view that
        // was not found. For example, if only tv_tips is absent, the eleven earlier lookups pass
        // and id is R.id.tv_tips at the break. Only the first missing id in this order is
        // reported.
        missingId: {
            id = R.id.btn_lock_next;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has this id.
            TextView btnLockNext = ViewBindings.findChildViewById(rootView, id);
            if (btnLockNext == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cl_unlock;
            ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
            if (clUnlock == null) {
                break missingId;
            }

            id = R.id.fl_save;
            FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
            if (flSave == null) {
                break missingId;
            }

            id = R.id.fragment_rs485_device;
            FragmentContainerView fragmentRs485Device = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRs485Device == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is bound only after it has been found here; any views that
            // HeaderViewTitleV4Binding.bind requires inside it are checked by that call, not by
            // this method.
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // The root is this layout, so no lookup or null check is needed; the cast throws a
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.srl_pull;
            SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
            if (srlPull == null) {
                break missingId;
            }

            id = R.id.tab_title;
            TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            id = R.id.tv_quite_ap;
            AppCompatTextView tvQuiteAp = ViewBindings.findChildViewById(rootView, id);
            if (tvQuiteAp == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so every @NonNull field receives a
            // non-null view.
            return new ActivityGrohomeManagerAdvanceBinding((LinearLayout) rootView, btnLockNext,
                    btnNext, clUnlock, flSave, fragmentRs485Device, binding_headerView, ivLock,
                    llContent, llParent, srlPull, tabTitle, tvQuiteAp, tvTips);
        }
        // getResourceName returns the full name in package:type/entry form, for example ending in
        // id/tv_tips, so the message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
