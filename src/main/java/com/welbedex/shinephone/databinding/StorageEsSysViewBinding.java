/*
 * Holds typed references to the 31 child views of the storage_es_sys_view layout under a
 * ConstraintLayout root, among them battery, direction-animation, Lottie and round progress views
 * alongside image and text views. Instances come only from bind, either called directly on an
 * inflated view or through the inflate overloads, which inflate the layout and then call bind.
 * bind checks every ID in field order and constructs the binding only when all of them are found,
 * so every public field is non-null once an instance exists. StorageEs2SysViewBinding also binds
 * its storage_es2_sys section through this class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;

/**
 * Every field is final and set once in the private constructor, so a binding keeps the view
 * objects found by bind; it does not follow later changes to the layout tree.
 */
public final class StorageEsSysViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names follow the layout IDs, with snake_case IDs turned into camelCase: cl_load_dual
     * becomes clLoadDual, while IDs already in camelCase, such as bvSysMixBat, keep their
     * spelling.
     */
    @NonNull
    public final BatteryView bvSysMixBat;
    @NonNull
    public final ConstraintLayout clLoadDual;
    /**
     * The four DirectionAnimView fields divBat, divGrid, divHome and divPpv are looked up the same
     * way as the plain views; nothing here starts or configures them.
     */
    @NonNull
    public final DirectionAnimView divBat;
    @NonNull
    public final DirectionAnimView divGrid;
    @NonNull
    public final DirectionAnimView divHome;
    @NonNull
    public final DirectionAnimView divPpv;
    /**
     * The view under fl_bat must be a RelativeLayout, because the lookup result is assigned to a
     * RelativeLayout variable in bind.
     */
    @NonNull
    public final RelativeLayout flBat;
    @NonNull
    public final ImageView ivMixBat;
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
    /**
     * RoundProgressBar and BatteryView come from this app's own packages, so a layout that uses
     * other classes under these IDs fails the cast in bind.
     */
    @NonNull
    public final RoundProgressBar rpBarSysMixCircle;
    @NonNull
    public final TextView tvSysBackupLoad;
    @NonNull
    public final TextView tvSysMixBat;
    @NonNull
    public final TextView tvSysMixBatPower;
    @NonNull
    public final TextView tvSysMixGrid;
    @NonNull
    public final TextView tvSysMixHome;
    @NonNull
    public final TextView tvSysMixPV;
    @NonNull
    public final TextView tvSysMixWarn;
    @NonNull
    public final TextView tvSysOngridLoad;
    @NonNull
    public final View vBottomLine;
    @NonNull
    public final View vLoadAnchor;
    @NonNull
    public final View vSysMixWarn;

    /**
     * Private so that instances come only from bind, which passes its arguments in the same order
     * as the fields are declared.
     */
    private StorageEsSysViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull BatteryView bvSysMixBat, @NonNull ConstraintLayout clLoadDual,
            @NonNull DirectionAnimView divBat, @NonNull DirectionAnimView divGrid,
            @NonNull DirectionAnimView divHome, @NonNull DirectionAnimView divPpv,
            @NonNull RelativeLayout flBat, @NonNull ImageView ivMixBat,
            @NonNull ImageView ivSysBackupLoad, @NonNull ImageView ivSysMixDetail,
            @NonNull ImageView ivSysMixGrid, @NonNull ImageView ivSysMixHome,
            @NonNull ImageView ivSysMixIcon, @NonNull ImageView ivSysMixIconCircle,
            @NonNull ImageView ivSysMixPV, @NonNull ImageView ivSysMixWarn,
            @NonNull ImageView ivSysOngridLoad, @NonNull LottieAnimationView lottSysMix,
            @NonNull RelativeLayout rlMinBat, @NonNull RoundProgressBar rpBarSysMixCircle,
            @NonNull TextView tvSysBackupLoad, @NonNull TextView tvSysMixBat,
            @NonNull TextView tvSysMixBatPower, @NonNull TextView tvSysMixGrid,
            @NonNull TextView tvSysMixHome, @NonNull TextView tvSysMixPV,
            @NonNull TextView tvSysMixWarn, @NonNull TextView tvSysOngridLoad,
            @NonNull View vBottomLine, @NonNull View vLoadAnchor, @NonNull View vSysMixWarn) {
        this.rootView = rootView;
        this.bvSysMixBat = bvSysMixBat;
        this.clLoadDual = clLoadDual;
        this.divBat = divBat;
        this.divGrid = divGrid;
        this.divHome = divHome;
        this.divPpv = divPpv;
        this.flBat = flBat;
        this.ivMixBat = ivMixBat;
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
        this.vBottomLine = vBottomLine;
        this.vLoadAnchor = vLoadAnchor;
        this.vSysMixWarn = vSysMixWarn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container layout params and stays detached.
     */
    @NonNull
    public static StorageEsSysViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StorageEsSysViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and parent only supplies layout params for
        // the root. When attachToParent is true, the addView below does the attaching, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.storage_es_sys_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root is already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static StorageEsSysViewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one aborts with its ID.
        int id;
        // The labeled block lets any failed lookup jump past the return to the throw at the end,
        // with id left at the failing ID. The block cannot end normally because its last statement
        // is a return.
        missingId: {
            // findChildViewById searches the views below rootView. Its generic result is cast to
            // the declared variable type, so a view of another class under this ID throws
            // ClassCastException instead of breaking out.
            id = R.id.bvSysMixBat;
            BatteryView bvSysMixBat = ViewBindings.findChildViewById(rootView, id);
            if (bvSysMixBat == null) {
                break missingId;
            }

            // cl_load_dual must be a ConstraintLayout below the root; the search does not match
            // the root itself.
            id = R.id.cl_load_dual;
            ConstraintLayout clLoadDual = ViewBindings.findChildViewById(rootView, id);
            if (clLoadDual == null) {
                break missingId;
            }

            // Checks run in field order, so when several IDs are missing, the message names the
            // first in this sequence; with div_grid and div_home both absent, it reports div_grid.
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

            id = R.id.div_home;
            DirectionAnimView divHome = ViewBindings.findChildViewById(rootView, id);
            if (divHome == null) {
                break missingId;
            }

            id = R.id.div_ppv;
            DirectionAnimView divPpv = ViewBindings.findChildViewById(rootView, id);
            if (divPpv == null) {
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

            id = R.id.iv_sys_backup_load;
            ImageView ivSysBackupLoad = ViewBindings.findChildViewById(rootView, id);
            if (ivSysBackupLoad == null) {
                break missingId;
            }

            // Each R.id constant is spelled exactly as in the layout, so mixed styles such as
            // iv_sys_backup_load and ivSysMixDetail both resolve.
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

            // lottSysMix must be a LottieAnimationView from the Lottie library; the lookup only
            // fetches it and leaves its animation state unchanged.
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

            id = R.id.tvSysMixGrid;
            TextView tvSysMixGrid = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixGrid == null) {
                break missingId;
            }

            id = R.id.tvSysMixHome;
            TextView tvSysMixHome = ViewBindings.findChildViewById(rootView, id);
            if (tvSysMixHome == null) {
                break missingId;
            }

            id = R.id.tvSysMixPV;
            TextView tvSysMixPV = ViewBindings.findChildViewById(rootView, id);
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

            // v_bottom_line, v_load_anchor and vSysMixWarn are typed as plain View, so these three
            // checks can fail only when the ID is absent, never because of the view's class.
            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            id = R.id.v_load_anchor;
            View vLoadAnchor = ViewBindings.findChildViewById(rootView, id);
            if (vLoadAnchor == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all 31 children were found.
            id = R.id.vSysMixWarn;
            View vSysMixWarn = ViewBindings.findChildViewById(rootView, id);
            if (vSysMixWarn == null) {
                break missingId;
            }

            // The root cast requires storage_es_sys_view to have a ConstraintLayout root. In the
            // nested use from StorageEs2SysViewBinding, the view with ID storage_es2_sys must be a
            // ConstraintLayout too.
            return new StorageEsSysViewBinding((ConstraintLayout) rootView, bvSysMixBat,
                    clLoadDual, divBat, divGrid, divHome, divPpv, flBat, ivMixBat,
                    ivSysBackupLoad, ivSysMixDetail, ivSysMixGrid, ivSysMixHome, ivSysMixIcon,
                    ivSysMixIconCircle, ivSysMixPV, ivSysMixWarn, ivSysOngridLoad, lottSysMix,
                    rlMinBat, rpBarSysMixCircle, tvSysBackupLoad, tvSysMixBat, tvSysMixBatPower,
                    tvSysMixGrid, tvSysMixHome, tvSysMixPV, tvSysMixWarn, tvSysOngridLoad,
                    vBottomLine, vLoadAnchor, vSysMixWarn);
        }
        // getResourceName gives the package-qualified name in the form package:id/name, so the
        // message names the missing ID rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
