/*
 * Binds the activity_wilanx2pro_advance layout, exposing its lock button, next button, unlock
 * panel, lock image, content container, pull-to-refresh wrapper, tab strip and a text view as
 * final fields. inflate builds the tree and passes the root to bind. bind checks all eight
 * children by ID in a fixed order and throws on the first one missing. Unlike the header-based
 * screens, no nested binding is created. Every child is a plain view of the declared class, and
 * getRoot returns the outer LinearLayout.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public final class ActivityWilanx2proAdvanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLockNext;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clUnlock;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final SwipeRefreshLayout srlPull;

    @NonNull
    public final TabLayout tabTitle;

    @NonNull
    public final AppCompatTextView tvQuiteAp;

    /**
     * Only bind reaches this constructor, and only after all eight lookups succeed, so each public
     * field is non-null.
     */
    private ActivityWilanx2proAdvanceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLockNext, @NonNull Button btnNext,
            @NonNull ConstraintLayout clUnlock, @NonNull ImageView ivLock,
            @NonNull LinearLayout llContent, @NonNull SwipeRefreshLayout srlPull,
            @NonNull TabLayout tabTitle, @NonNull AppCompatTextView tvQuiteAp) {
        this.rootView = rootView;
        this.btnLockNext = btnLockNext;
        this.btnNext = btnNext;
        this.clUnlock = clUnlock;
        this.ivLock = ivLock;
        this.llContent = llContent;
        this.srlPull = srlPull;
        this.tabTitle = tabTitle;
        this.tvQuiteAp = tvQuiteAp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWilanx2proAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a container, no parent layout params are applied and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWilanx2proAdvanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the manual addView below runs only when
        // attachToParent is true and requires parent to be non-null then.
        View root = inflater.inflate(R.layout.activity_wilanx2pro_advance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWilanx2proAdvanceBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // id is set before every lookup, so after a break it names the first missing view in
            // this order; with iv_lock and tab_title both absent, the error names iv_lock.
            id = R.id.btn_lock_next;
            // The lookup assigns to the declared class, so the view at each ID must be that class
            // or a subclass, or a ClassCastException is thrown on assignment.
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

            // srl_pull must be a SwipeRefreshLayout found under the root, not the root itself,
            // because the search covers only the root's descendants.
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

            // The root must be a LinearLayout for this cast to succeed; any other top-level
            // element fails here with a ClassCastException.
            return new ActivityWilanx2proAdvanceBinding((LinearLayout) rootView, btnLockNext,
                    btnNext, clUnlock, ivLock, llContent, srlPull, tabTitle, tvQuiteAp);
        }
        // getResourceName turns the stored id into its package:id/name form, so a missing
        // tv_quite_ap produces a message ending in id/tv_quite_ap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
