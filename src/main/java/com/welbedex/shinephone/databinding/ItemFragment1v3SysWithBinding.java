/*
 * Holds direct references to the views of the item_fragment1v3_sys_with layout, so callers can
 * reach them without repeated id lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands the new tree to bind, or from bind alone when the tree already exists. bind
 * looks up 34 required child views by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. If none is absent, it passes them all to the
 * private constructor. The resulting object never changes its references, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;

/**
 * Implements the ViewBinding contract, whose single method getRoot exposes the top view so that a
 * fragment or adapter can return it or attach it.
 */
public final class ItemFragment1v3SysWithBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and exposed through getRoot. bind casts the view it
     * receives to ConstraintLayout, so the layout's root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public final fields below are the child views found by bind, one per id. None is null
     * once construction finishes, because bind throws before it calls the constructor if any
     * lookup fails. Their declared types follow the layout, so code that uses them needs no casts.
     */
    @NonNull
    public final BatteryView bvSysMixBat;

    @NonNull
    public final ConstraintLayout clLoadDual;

    @NonNull
    public final DirectionAnimView divBat;

    @NonNull
    public final DirectionAnimView divGrid;

    @NonNull
    public final DirectionAnimView divLoad;

    @NonNull
    public final DirectionAnimView divPpv;

    @NonNull
    public final FragmentContainerView fcvFresh;

    @NonNull
    public final RelativeLayout flBat;

    @NonNull
    public final ImageView ivMixBat;

    @NonNull
    public final ImageView ivPvPowerTip;

    @NonNull
    public final ImageView ivSysBackupLoad;

    @NonNull
    public final ImageView ivSysMixDetail;

    @NonNull
    public final ImageView ivSysMixGrid;

    @NonNull
    public final ImageView ivSysMixHome;

    @NonNull
    public final ImageView ivSysMixIcon;

    @NonNull
    public final ImageView ivSysMixIconCircle;

    @NonNull
    public final ImageView ivSysMixPV;

    @NonNull
    public final ImageView ivSysMixWarn;

    @NonNull
    public final ImageView ivSysOngridLoad;

    @NonNull
    public final LottieAnimationView lottSysMix;

    @NonNull
    public final RelativeLayout rlMinBat;

    @NonNull
    public final RoundProgressBar rpBarSysMixCircle;

    @NonNull
    public final TextView tvSysBackupLoad;

    @NonNull
    public final TextView tvSysMixBat;

    @NonNull
    public final TextView tvSysMixBatPower;

    @NonNull
    public final AutoFitTextViewTwo tvSysMixGrid;

    @NonNull
    public final AutofitTextViewThree tvSysMixHome;

    @NonNull
    public final AutoFitTextViewTwo tvSysMixPV;

    @NonNull
    public final TextView tvSysMixWarn;

    @NonNull
    public final TextView tvSysOngridLoad;

    @NonNull
    public final TextView tvTl3hBatStatus;

    @NonNull
    public final TextView tvTl3hGridStatus;

    @NonNull
    public final View vLoadAnchor;

    @NonNull
    public final View vSysMixWarn;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor itself only stores the arguments.
     */
    private ItemFragment1v3SysWithBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull BatteryView bvSysMixBat,
                                          @NonNull ConstraintLayout clLoadDual,
                                          @NonNull DirectionAnimView divBat,
                                          @NonNull DirectionAnimView divGrid,
                                          @NonNull DirectionAnimView divLoad,
                                          @NonNull DirectionAnimView divPpv,
                                          @NonNull FragmentContainerView fcvFresh,
                                          @NonNull RelativeLayout flBat, @NonNull ImageView ivMixBat,
                                          @NonNull ImageView ivPvPowerTip,
                                          @NonNull ImageView ivSysBackupLoad,
                                          @NonNull ImageView ivSysMixDetail,
                                          @NonNull ImageView ivSysMixGrid,
                                          @NonNull ImageView ivSysMixHome,
                                          @NonNull ImageView ivSysMixIcon,
                                          @NonNull ImageView ivSysMixIconCircle,
                                          @NonNull ImageView ivSysMixPV,
                                          @NonNull ImageView ivSysMixWarn,
                                          @NonNull ImageView ivSysOngridLoad,
                                          @NonNull LottieAnimationView lottSysMix,
                                          @NonNull RelativeLayout rlMinBat,
                                          @NonNull RoundProgressBar rpBarSysMixCircle,
                                          @NonNull TextView tvSysBackupLoad,
                                          @NonNull TextView tvSysMixBat,
                                          @NonNull TextView tvSysMixBatPower,
                                          @NonNull AutoFitTextViewTwo tvSysMixGrid,
                                          @NonNull AutofitTextViewThree tvSysMixHome,
                                          @NonNull AutoFitTextViewTwo tvSysMixPV,
                                          @NonNull TextView tvSysMixWarn,
                                          @NonNull TextView tvSysOngridLoad,
                                          @NonNull TextView tvTl3hBatStatus,
                                          @NonNull TextView tvTl3hGridStatus,
                                          @NonNull View vLoadAnchor, @NonNull View vSysMixWarn) {
        // Fields are assigned in the same order as the parameters, which is also the order in
        // which bind looks the views up.
        this.rootView = rootView;
        this.bvSysMixBat = bvSysMixBat;
        this.clLoadDual = clLoadDual;
        this.divBat = divBat;
        this.divGrid = divGrid;
        this.divLoad = divLoad;
        this.divPpv = divPpv;
        this.fcvFresh = fcvFresh;
        this.flBat = flBat;
        this.ivMixBat = ivMixBat;
        this.ivPvPowerTip = ivPvPowerTip;
        this.ivSysBackupLoad = ivSysBackupLoad;
        this.ivSysMixDetail = ivSysMixDetail;
        this.ivSysMixGrid = ivSysMixGrid;
        this.ivSysMixHome = ivSysMixHome;
        this.ivSysMixIcon = ivSysMixIcon;
        this.ivSysMixIconCircle = ivSysMixIconCircle;
        this.ivSysMixPV = ivSysMixPV;
        this.ivSysMixWarn = ivSysMixWarn;
        this.ivSysOngridLoad = ivSysOngridLoad;
        this.lottSysMix = lottSysMix;
        this.rlMinBat = rlMinBat;
        this.rpBarSysMixCircle = rpBarSysMixCircle;
        this.tvSysBackupLoad = tvSysBackupLoad;
        this.tvSysMixBat = tvSysMixBat;
        this.tvSysMixBatPower = tvSysMixBatPower;
        this.tvSysMixGrid = tvSysMixGrid;
        this.tvSysMixHome = tvSysMixHome;
        this.tvSysMixPV = tvSysMixPV;
        this.tvSysMixWarn = tvSysMixWarn;
        this.tvSysOngridLoad = tvSysOngridLoad;
        this.tvTl3hBatStatus = tvTl3hBatStatus;
        this.tvTl3hGridStatus = tvTl3hGridStatus;
        this.vLoadAnchor = vLoadAnchor;
        this.vSysMixWarn = vSysMixWarn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very view that was passed to bind, so changes made through it affect the
        // displayed tree.
        return rootView;
    }

    /**
     * Form with no parent. With a null root the inflater builds no layout params for the layout's
     * root and attaches it nowhere, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static ItemFragment1v3SysWithBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. When attachToParent is true, parent must be non-null,
     * because addView is called on it directly; passing null together with true throws a
     * NullPointerException before bind runs.
     */
    @NonNull
    public static ItemFragment1v3SysWithBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passes false for attachToRoot even when attaching, so that inflate returns the layout's
        // own root rather than parent. Giving parent here still lets the inflater build layout
        // params from it.
        View root = inflater.inflate(R.layout.item_fragment1v3_sys_with, parent, false);
        if (attachToParent) {
            // The view is added here by hand so that bind below still receives the layout root. If
            // inflate had attached it, the returned view would be parent, and bind would cast and
            // search the wrong view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding from a tree that already exists, such as one inflated elsewhere.
     * findChildViewById is generic, so a view whose id is found but whose class differs from the
     * declared local type fails with a ClassCastException at the assignment, not with the
     * missing-view error.
     */
    @NonNull
    public static ItemFragment1v3SysWithBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path after it. The
        // only way to leave the block without a break is the return at its end.
        missingId:
        {
            // The order of these lookups decides which id is reported when several are missing.
            // With both div_grid and fcv_fresh absent, the break happens at div_grid, so only
            // div_grid appears in the message.
            id = R.id.bvSysMixBat;
            BatteryView bvSysMixBat = ViewBindings.findChildViewById(rootView, id);
            if (bvSysMixBat == null) {
                break missingId;
            }

            // id is set before each lookup rather than after it, so when the check below breaks,
            // id already names the view that was just missed.
            id = R.id.cl_load_dual;
            ConstraintLayout clLoadDual = ViewBindings.findChildViewById(rootView, id);
            if (clLoadDual == null) {
                break missingId;
            }

            id = R.id.div_bat;
            DirectionAnimView divBat = ViewBindings.findChildViewById(rootView, id);
            if (divBat == null) {
                break missingId;
            }

            id = R.id.div_grid;
            DirectionAnimView divGrid = ViewBindings.findChildViewById(rootView, id);
            if (divGrid == null) {
                break missingId;
            }

            id = R.id.div_load;
            DirectionAnimView divLoad = ViewBindings.findChildViewById(rootView, id);
            if (divLoad == null) {
                break missingId;
            }

            id = R.id.div_ppv;
            DirectionAnimView divPpv = ViewBindings.findChildViewById(rootView, id);
            if (divPpv == null) {
                break missingId;
            }

            id = R.id.fcv_fresh;
            FragmentContainerView fcvFresh = ViewBindings.findChildViewById(rootView, id);
            if (fcvFresh == null) {
                break missingId;
            }

            id = R.id.fl_bat;
            RelativeLayout flBat = ViewBindings.findChildViewById(rootView, id);
            if (flBat == null) {
                break missingId;
            }

            id = R.id.iv_mix_bat;
            ImageView ivMixBat = ViewBindings.findChildViewById(rootView, id);
            if (ivMixBat == null) {
                break missingId;
            }

            id = R.id.iv_pv_power_tip;
            ImageView ivPvPowerTip = ViewBindings.findChildViewById(rootView, id);
            if (ivPvPowerTip == null) {
                break missingId;
            }

            id = R.id.iv_sys_backup_load;
            ImageView ivSysBackupLoad = ViewBindings.findChildViewById(rootView, id);
            if (ivSysBackupLoad == null) {
                break missingId;
            }

            // Resource ids keep the layout's own spelling, camelCase for some and snake_case for
            // others, while every field here is camelCase. A renamed id in the layout changes the
            // R.id constant this line uses.
            id = R.id.ivSysMixDetail;
            ImageView ivSysMixDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixDetail == null) {
                break missingId;
            }

            id = R.id.ivSysMixGrid;
            ImageView ivSysMixGrid = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixGrid == null) {
                break missingId;
            }

            id = R.id.ivSysMixHome;
            ImageView ivSysMixHome = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixHome == null) {
                break missingId;
            }

            id = R.id.ivSysMixIcon;
            ImageView ivSysMixIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixIcon == null) {
                break missingId;
            }

            id = R.id.ivSysMixIconCircle;
            ImageView ivSysMixIconCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixIconCircle == null) {
                break missingId;
            }

            id = R.id.ivSysMixPV;
            ImageView ivSysMixPV = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixPV == null) {
                break missingId;
            }

            id = R.id.ivSysMixWarn;
            ImageView ivSysMixWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivSysMixWarn == null) {
                break missingId;
            }

            id = R.id.iv_sys_ongrid_load;
            ImageView ivSysOngridLoad = ViewBindings.findChildViewById(rootView, id);
            if (ivSysOngridLoad == null) {
                break missingId;
            }

            // A library view such as LottieAnimationView is found the same way as a framework
            // view. The layout must declare this id on a view of this class.
            id = R.id.lottSysMix;
            LottieAnimationView lottSysMix = ViewBindings.findChildViewById(rootView, id);
            if (lottSysMix == null) {
                break missingId;
            }

            id = R.id.rl_min_bat;
            RelativeLayout rlMinBat = ViewBindings.findChildViewById(rootView, id);
            if (rlMinBat == null) {
                break missingId;
            }

            id = R.id.rpBarSysMixCircle;
            RoundProgressBar rpBarSysMixCircle = ViewBindings.findChildViewById(rootView, id);
            if (rpBarSysMixCircle == null) {
                break missingId;
            }

            id = R.id.tv_sys_backup_load;
            TextView tvSysBackupLoad = ViewBindings.findChildViewById(rootView, id);
            if (tvSysBackupLoad == null) {
                break missingId;
            }

            id = R.id.tvSysMixBat;
            TextView tvSysMixBat = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixBat == null) {
                break missingId;
            }

            id = R.id.tvSysMixBatPower;
            TextView tvSysMixBatPower = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixBatPower == null) {
                break missingId;
            }

            // tvSysMixGrid and tvSysMixPV share one custom class and tvSysMixHome uses another.
            // Each local type must match what the layout declares for that id, or the assignment
            // throws.
            id = R.id.tvSysMixGrid;
            AutoFitTextViewTwo tvSysMixGrid = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixGrid == null) {
                break missingId;
            }

            id = R.id.tvSysMixHome;
            AutofitTextViewThree tvSysMixHome = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixHome == null) {
                break missingId;
            }

            id = R.id.tvSysMixPV;
            AutoFitTextViewTwo tvSysMixPV = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixPV == null) {
                break missingId;
            }

            id = R.id.tvSysMixWarn;
            TextView tvSysMixWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixWarn == null) {
                break missingId;
            }

            id = R.id.tv_sys_ongrid_load;
            TextView tvSysOngridLoad = ViewBindings.findChildViewById(rootView, id);
            if (tvSysOngridLoad == null) {
                break missingId;
            }

            id = R.id.tv_tl3h_bat_status;
            TextView tvTl3hBatStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTl3hBatStatus == null) {
                break missingId;
            }

            id = R.id.tv_tl3h_grid_status;
            TextView tvTl3hGridStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTl3hGridStatus == null) {
                break missingId;
            }

            // vLoadAnchor and vSysMixWarn are typed as plain View, so any view class in the layout
            // satisfies the lookup, but callers only get View methods without a cast.
            id = R.id.v_load_anchor;
            View vLoadAnchor = ViewBindings.findChildViewById(rootView, id);
            if (vLoadAnchor == null) {
                break missingId;
            }

            id = R.id.vSysMixWarn;
            View vSysMixWarn = ViewBindings.findChildViewById(rootView, id);
            if (vSysMixWarn == null) {
                break missingId;
            }

            // Reached only when all 34 lookups succeeded. The cast of rootView happens only here,
            // so a root that is not a ConstraintLayout throws ClassCastException even though every
            // child was found.
            return new ItemFragment1v3SysWithBinding((ConstraintLayout) rootView, bvSysMixBat,
                    clLoadDual, divBat, divGrid, divLoad, divPpv, fcvFresh, flBat, ivMixBat,
                    ivPvPowerTip, ivSysBackupLoad, ivSysMixDetail, ivSysMixGrid, ivSysMixHome,
                    ivSysMixIcon, ivSysMixIconCircle, ivSysMixPV, ivSysMixWarn, ivSysOngridLoad,
                    lottSysMix, rlMinBat, rpBarSysMixCircle, tvSysBackupLoad, tvSysMixBat,
                    tvSysMixBatPower, tvSysMixGrid, tvSysMixHome, tvSysMixPV, tvSysMixWarn,
                    tvSysOngridLoad, tvTl3hBatStatus, tvTl3hGridStatus, vLoadAnchor, vSysMixWarn);
        }
        // After a break, id still holds the id that was just looked up, which is the first one
        // whose view was absent. getResourceName gives the full "package:type/entry" form. For
        // example, a missing div_ppv yields "com.welbedex.shinephone:id/div_ppv".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        // The message carries the full resource name described above, which points straight at the
        // layout entry to check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
