/*
 * Binds the inflated activity_tou_timing_set layout to typed, final fields, one per required view,
 * so callers reach each row container, label and input without repeated id lookups. Construction
 * always runs inflate, then bind, then the private constructor, and bind alone can be used when
 * the view tree already exists. The header is wrapped in its own nested binding instead of being
 * stored as a raw view. Every field is set once, so one binding describes one inflated tree for
 * its whole lifetime, and a new tree needs a new bind call.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CursorEndEditText;

public final class ActivityTouTimingSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built in bind from the view with id headerView, so header children are
     * reached through this object and not as fields of this class.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDemandReadySOC;

    @NonNull
    public final LinearLayout llPcharge;

    @NonNull
    public final LinearLayout llPdischarge;

    @NonNull
    public final LinearLayout llRepeat;

    @NonNull
    public final LinearLayout llTimePeriod;

    @NonNull
    public final LinearLayout llWorkMode;

    @NonNull
    public final TextView tvChargeUnit;

    /**
     * Typed as CursorEndEditText, as are tvPcharge and tvPdischarge, so bind accepts only a view
     * of that class at each of these ids.
     */
    @NonNull
    public final CursorEndEditText tvDemandReadySOC;

    @NonNull
    public final CursorEndEditText tvPcharge;

    @NonNull
    public final TextView tvPchargeTitle;

    @NonNull
    public final CursorEndEditText tvPdischarge;

    @NonNull
    public final TextView tvPdischargeTitle;

    @NonNull
    public final TextView tvPdischargeUnit;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvSocTitle;

    @NonNull
    public final TextView tvSocUnit;

    @NonNull
    public final TextView tvTimePeriod;

    @NonNull
    public final TextView tvWorkMode;

    /**
     * Private so instances come only from bind, which has already checked that every argument was
     * found; the constructor itself only stores references and checks nothing.
     */
    private ActivityTouTimingSetBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerView, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llDemandReadySOC, @NonNull LinearLayout llPcharge,
            @NonNull LinearLayout llPdischarge, @NonNull LinearLayout llRepeat,
            @NonNull LinearLayout llTimePeriod, @NonNull LinearLayout llWorkMode,
            @NonNull TextView tvChargeUnit, @NonNull CursorEndEditText tvDemandReadySOC,
            @NonNull CursorEndEditText tvPcharge, @NonNull TextView tvPchargeTitle,
            @NonNull CursorEndEditText tvPdischarge, @NonNull TextView tvPdischargeTitle,
            @NonNull TextView tvPdischargeUnit, @NonNull TextView tvRepeat,
            @NonNull TextView tvSocTitle, @NonNull TextView tvSocUnit,
            @NonNull TextView tvTimePeriod, @NonNull TextView tvWorkMode) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.llContent = llContent;
        this.llDemandReadySOC = llDemandReadySOC;
        this.llPcharge = llPcharge;
        this.llPdischarge = llPdischarge;
        this.llRepeat = llRepeat;
        this.llTimePeriod = llTimePeriod;
        this.llWorkMode = llWorkMode;
        this.tvChargeUnit = tvChargeUnit;
        this.tvDemandReadySOC = tvDemandReadySOC;
        this.tvPcharge = tvPcharge;
        this.tvPchargeTitle = tvPchargeTitle;
        this.tvPdischarge = tvPdischarge;
        this.tvPdischargeTitle = tvPdischargeTitle;
        this.tvPdischargeUnit = tvPdischargeUnit;
        this.tvRepeat = tvRepeat;
        this.tvSocTitle = tvSocTitle;
        this.tvSocUnit = tvSocUnit;
        this.tvTimePeriod = tvTimePeriod;
        this.tvWorkMode = tvWorkMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was handed to bind, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityTouTimingSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not resolved against
        // any container and the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTouTimingSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent is used only to build layout
        // parameters and attaching is left to the step below.
        View root = inflater.inflate(R.layout.activity_tou_timing_set, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, because addView is called on
            // parent directly.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTouTimingSetBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first required view that is missing.
        int id;
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is wrapped before the remaining lookups, so any failure inside the nested
            // bind surfaces before later ids here are checked.
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.ll_demandReadySOC;
            LinearLayout llDemandReadySOC = ViewBindings.findChildViewById(rootView, id);
            if (llDemandReadySOC == null) {
                break missingId;
            }
            id = R.id.ll_pcharge;
            LinearLayout llPcharge = ViewBindings.findChildViewById(rootView, id);
            if (llPcharge == null) {
                break missingId;
            }
            id = R.id.ll_pdischarge;
            LinearLayout llPdischarge = ViewBindings.findChildViewById(rootView, id);
            if (llPdischarge == null) {
                break missingId;
            }
            id = R.id.ll_repeat;
            LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
            if (llRepeat == null) {
                break missingId;
            }
            id = R.id.ll_time_period;
            LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, id);
            if (llTimePeriod == null) {
                break missingId;
            }
            id = R.id.ll_work_mode;
            LinearLayout llWorkMode = ViewBindings.findChildViewById(rootView, id);
            if (llWorkMode == null) {
                break missingId;
            }
            id = R.id.tv_charge_unit;
            TextView tvChargeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeUnit == null) {
                break missingId;
            }
            id = R.id.tv_demandReadySOC;
            // The generic lookup casts its result to the declared type, so a view of another class
            // at this id fails with ClassCastException instead of the missing-view message.
            CursorEndEditText tvDemandReadySOC = ViewBindings.findChildViewById(rootView, id);
            if (tvDemandReadySOC == null) {
                break missingId;
            }
            id = R.id.tv_pcharge;
            CursorEndEditText tvPcharge = ViewBindings.findChildViewById(rootView, id);
            if (tvPcharge == null) {
                break missingId;
            }
            id = R.id.tv_pcharge_title;
            TextView tvPchargeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPchargeTitle == null) {
                break missingId;
            }
            id = R.id.tv_pdischarge;
            CursorEndEditText tvPdischarge = ViewBindings.findChildViewById(rootView, id);
            if (tvPdischarge == null) {
                break missingId;
            }
            id = R.id.tv_pdischarge_title;
            TextView tvPdischargeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPdischargeTitle == null) {
                break missingId;
            }
            id = R.id.tv_pdischarge_unit;
            TextView tvPdischargeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPdischargeUnit == null) {
                break missingId;
            }
            id = R.id.tv_repeat;
            TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeat == null) {
                break missingId;
            }
            id = R.id.tv_soc_title;
            TextView tvSocTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSocTitle == null) {
                break missingId;
            }
            id = R.id.tv_soc_unit;
            TextView tvSocUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSocUnit == null) {
                break missingId;
            }
            id = R.id.tv_time_period;
            TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePeriod == null) {
                break missingId;
            }
            id = R.id.tv_work_mode;
            TextView tvWorkMode = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkMode == null) {
                break missingId;
            }

            // Assumes the layout's root element is a LinearLayout; any other root type throws
            // ClassCastException here, and only after every child lookup has already succeeded.
            return new ActivityTouTimingSetBinding((LinearLayout) rootView, binding_headerView,
                llContent, llDemandReadySOC, llPcharge, llPdischarge, llRepeat, llTimePeriod,
                llWorkMode, tvChargeUnit, tvDemandReadySOC, tvPcharge, tvPchargeTitle, tvPdischarge,
                tvPdischargeTitle, tvPdischargeUnit, tvRepeat, tvSocTitle, tvSocUnit, tvTimePeriod,
                tvWorkMode);
        }
        // Reached only through a break from the block above; getResourceName turns the numeric id
        // into its full name, in the package:type/entry form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, which keeps the non-null promise of
        // every public field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
