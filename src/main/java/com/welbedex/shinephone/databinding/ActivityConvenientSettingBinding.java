/*
 * Binds a settings layout with three switch images, their row containers, a settings area and a
 * done label to typed fields. inflate builds the view tree and delegates to bind. bind resolves
 * each required id below the root in order, reuses the root itself as llBackground, and returns a
 * binding or throws on the first id it cannot resolve. The binding only holds references; it adds
 * no listeners and keeps no other state.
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

public final class ActivityConvenientSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAcCoupleSwitch;

    @NonNull
    public final ImageView ivEpsSwitch;

    @NonNull
    public final ImageView ivSelfUseSwitch;

    @NonNull
    public final LinearLayout llAcCouple;

    /**
     * Always the same object as rootView, since bind assigns the cast root to it rather than
     * looking up a child.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llEps;

    @NonNull
    public final LinearLayout llSelfUse;

    @NonNull
    public final LinearLayout llSettings;

    @NonNull
    public final TextView tvDone;

    /**
     * Takes every view already resolved; it is private so instances come only through bind.
     */
    private ActivityConvenientSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAcCoupleSwitch, @NonNull ImageView ivEpsSwitch,
            @NonNull ImageView ivSelfUseSwitch, @NonNull LinearLayout llAcCouple,
            @NonNull LinearLayout llBackground, @NonNull LinearLayout llEps,
            @NonNull LinearLayout llSelfUse, @NonNull LinearLayout llSettings,
            @NonNull TextView tvDone) {
        this.rootView = rootView;
        this.ivAcCoupleSwitch = ivAcCoupleSwitch;
        this.ivEpsSwitch = ivEpsSwitch;
        this.ivSelfUseSwitch = ivSelfUseSwitch;
        this.llAcCouple = llAcCouple;
        this.llBackground = llBackground;
        this.llEps = llEps;
        this.llSelfUse = llSelfUse;
        this.llSettings = llSettings;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConvenientSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConvenientSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the call returns the new layout root, which bind needs;
        // with true it would return parent.
        View root = inflater.inflate(R.layout.activity_convenient_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConvenientSettingBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Every lookup writes its id before searching, so after any break id names exactly the
        // view that was missing.
        missingId: {
            id = R.id.iv_ac_couple_switch;
            ImageView ivAcCoupleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivAcCoupleSwitch == null) {
                break missingId;
            }

            id = R.id.iv_eps_switch;
            ImageView ivEpsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivEpsSwitch == null) {
                break missingId;
            }

            id = R.id.iv_self_use_switch;
            ImageView ivSelfUseSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSelfUseSwitch == null) {
                break missingId;
            }

            id = R.id.ll_ac_couple;
            LinearLayout llAcCouple = ViewBindings.findChildViewById(rootView, id);
            if (llAcCouple == null) {
                break missingId;
            }

            // The root is the background container itself, so no id lookup happens and this step
            // can never break out. A root that is not a LinearLayout throws ClassCastException
            // here instead.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.ll_eps;
            LinearLayout llEps = ViewBindings.findChildViewById(rootView, id);
            if (llEps == null) {
                break missingId;
            }

            id = R.id.ll_self_use;
            LinearLayout llSelfUse = ViewBindings.findChildViewById(rootView, id);
            if (llSelfUse == null) {
                break missingId;
            }

            id = R.id.ll_settings;
            LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            return new ActivityConvenientSettingBinding((LinearLayout) rootView, ivAcCoupleSwitch,
                    ivEpsSwitch, ivSelfUseSwitch, llAcCouple, llBackground, llEps, llSelfUse,
                    llSettings, tvDone);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message, and would itself throw if the id were unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
