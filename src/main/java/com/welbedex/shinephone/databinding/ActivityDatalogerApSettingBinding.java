/*
 * Binds a settings screen layout with a Button, TextViews, a lock image, a ConstraintLayout, a
 * content LinearLayout, a SwipeRefreshLayout and a TabLayout to typed fields. inflate builds the
 * tree and passes it to bind. bind resolves eight required ids below the root in a fixed order,
 * then builds the binding around the cast root. The first id that cannot be found ends the process
 * with an exception naming it, so a binding object exists only when every field can be filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public final class ActivityDatalogerApSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as TextView, so the layout's view with this id must be a TextView or a subclass; a
     * view of another type makes bind throw ClassCastException at the assignment.
     */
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

    /**
     * Must be an AndroidX SwipeRefreshLayout or subclass in the layout, because the assignment in
     * bind casts to this exact library class.
     */
    @NonNull
    public final SwipeRefreshLayout srlPull;

    @NonNull
    public final TabLayout tabTitle;

    @NonNull
    public final TextView tvQuiteAp;

    private ActivityDatalogerApSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLockNext, @NonNull Button btnNext,
            @NonNull ConstraintLayout clUnlock, @NonNull ImageView ivLock,
            @NonNull LinearLayout llContent, @NonNull SwipeRefreshLayout srlPull,
            @NonNull TabLayout tabTitle, @NonNull TextView tvQuiteAp) {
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
    public static ActivityDatalogerApSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDatalogerApSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root comes back, and bind gets the layout root rather
        // than parent.
        View root = inflater.inflate(R.layout.activity_dataloger_ap_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDatalogerApSettingBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // A break from any check below skips the remaining lookups and the constructor. For
        // example, if btn_lock_next and btn_next exist but cl_unlock does not, id is left at
        // cl_unlock and that is the name in the exception.
        missingId: {
            id = R.id.btn_lock_next;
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
            TextView tvQuiteAp = ViewBindings.findChildViewById(rootView, id);
            if (tvQuiteAp == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root goes in as the cast view,
            // not as a looked-up child.
            return new ActivityDatalogerApSettingBinding((LinearLayout) rootView, btnLockNext,
                    btnNext, clUnlock, ivLock, llContent, srlPull, tabTitle, tvQuiteAp);
        }
        // The message uses the resource name instead of the raw integer id so the missing view can
        // be matched to the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
