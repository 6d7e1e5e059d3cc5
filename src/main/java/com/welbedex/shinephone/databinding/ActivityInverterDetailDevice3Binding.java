/*
 * Holds typed references to the views of the activity_inverter_detail_device3 layout, so callers
 * can reach them without repeated ID lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up each required ID under that root in a fixed order and stops at
 * the first one that is absent. When every view is found, it wraps the header and bottom sections
 * in their own binding objects and passes everything to the private constructor, so every public
 * field is final and non-null once an instance exists. A missing view ends in a
 * NullPointerException naming that view, never in a partly filled object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutofitTextViewThree;

/**
 * Instances come only from bind, because the constructor is private; each field refers to the same
 * view object for as long as the binding lives.
 */
public final class ActivityInverterDetailDevice3Binding implements ViewBinding {
    /**
     * Root of the inflated layout, typed as ConstraintLayout because bind casts the root to that
     * class; it stays private and is reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnadvance;

    @NonNull
    public final FrameLayout btnback;

    @NonNull
    public final LinearLayout chartsview;

    @NonNull
    public final ConstraintLayout clPower;

    @NonNull
    public final FrameLayout flFull;

    /**
     * This field is a nested binding, not a view: bind wraps the view with ID headerView in
     * HeaderViewTitleV3Binding, so its children are reached as fields of this object rather than
     * by another lookup.
     */
    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final ImageView ivChargingIcon;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llAllParams;

    /**
     * Also a nested binding despite the layout-style prefix of its name: the ll_bottom view is
     * wrapped by LayoutDeviceDetailBottomBinding.bind and the raw view itself is not kept.
     */
    @NonNull
    public final LayoutDeviceDetailBottomBinding llBottom;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llEleToday;

    @NonNull
    public final LinearLayout llEleTotal;

    @NonNull
    public final LinearLayout llPower;

    @NonNull
    public final LinearLayout llSn;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView powerUnits;

    /**
     * The four radio buttons are each looked up directly under the root, independently of rgDate;
     * bind does not check that they sit inside that group.
     */
    @NonNull
    public final RadioButton radioButton11;

    @NonNull
    public final RadioButton radioButton22;

    @NonNull
    public final RadioButton radioButton33;

    @NonNull
    public final RadioButton radioButton44;

    @NonNull
    public final RadioGroup rgDate;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RoundProgressBar roundProgressBar1;

    @NonNull
    public final TabItem tabItemRealTime;

    @NonNull
    public final TabLayout tlTab;

    /**
     * Typed as the app's AutofitTextViewThree, so the layout must declare that class or a subclass
     * at each of these IDs; a plain TextView there makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final AutofitTextViewThree tvAllParams;

    @NonNull
    public final AutofitTextViewThree tvCurrentPower;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final AutofitTextViewThree tvDiviceAddress;

    @NonNull
    public final AutofitTextViewThree tvEleToday;

    @NonNull
    public final AutofitTextViewThree tvEleTotal;

    @NonNull
    public final AutofitTextViewThree tvModelValue;

    @NonNull
    public final AutofitTextViewThree tvPower;

    @NonNull
    public final AutofitTextViewThree tvRatePower;

    @NonNull
    public final AutofitTextViewThree tvSnValue;

    @NonNull
    public final TextView tvXY;

    @NonNull
    public final TextView txData;

    /**
     * Declared as plain View, so any view class at these IDs satisfies the type, but each is still
     * required and a missing one makes bind throw.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final LinearLayout xyContainer;

    /**
     * Receives views that bind has already found and null-checked; it does no lookup or check of
     * its own, so calling it with unchecked values would break the non-null guarantee of the
     * fields.
     */
    private ActivityInverterDetailDevice3Binding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout btnadvance, @NonNull FrameLayout btnback,
            @NonNull LinearLayout chartsview, @NonNull ConstraintLayout clPower,
            @NonNull FrameLayout flFull, @NonNull HeaderViewTitleV3Binding headerView,
            @NonNull ImageView ivChargingIcon, @NonNull ImageView ivCopy,
            @NonNull LinearLayout llAddress, @NonNull LinearLayout llAllParams,
            @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llDate,
            @NonNull LinearLayout llEleToday, @NonNull LinearLayout llEleTotal,
            @NonNull LinearLayout llPower, @NonNull LinearLayout llSn, @NonNull LinearLayout llType,
            @NonNull NestedScrollView nestedScrollView, @NonNull TextView powerUnits,
            @NonNull RadioButton radioButton11, @NonNull RadioButton radioButton22,
            @NonNull RadioButton radioButton33, @NonNull RadioButton radioButton44,
            @NonNull RadioGroup rgDate, @NonNull RelativeLayout rlProgress,
            @NonNull RoundProgressBar roundProgressBar1, @NonNull TabItem tabItemRealTime,
            @NonNull TabLayout tlTab, @NonNull AutofitTextViewThree tvAllParams,
            @NonNull AutofitTextViewThree tvCurrentPower, @NonNull TextView tvDeviceStatus,
            @NonNull AutofitTextViewThree tvDiviceAddress, @NonNull AutofitTextViewThree tvEleToday,
            @NonNull AutofitTextViewThree tvEleTotal, @NonNull AutofitTextViewThree tvModelValue,
            @NonNull AutofitTextViewThree tvPower, @NonNull AutofitTextViewThree tvRatePower,
            @NonNull AutofitTextViewThree tvSnValue, @NonNull TextView tvXY, @NonNull TextView txData,
            @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
            @NonNull View view5, @NonNull LinearLayout xyContainer) {
        this.rootView = rootView;
        this.btnadvance = btnadvance;
        this.btnback = btnback;
        this.chartsview = chartsview;
        this.clPower = clPower;
        this.flFull = flFull;
        this.headerView = headerView;
        this.ivChargingIcon = ivChargingIcon;
        this.ivCopy = ivCopy;
        this.llAddress = llAddress;
        this.llAllParams = llAllParams;
        this.llBottom = llBottom;
        this.llDate = llDate;
        this.llEleToday = llEleToday;
        this.llEleTotal = llEleTotal;
        this.llPower = llPower;
        this.llSn = llSn;
        this.llType = llType;
        this.nestedScrollView = nestedScrollView;
        this.powerUnits = powerUnits;
        this.radioButton11 = radioButton11;
        this.radioButton22 = radioButton22;
        this.radioButton33 = radioButton33;
        this.radioButton44 = radioButton44;
        this.rgDate = rgDate;
        this.rlProgress = rlProgress;
        this.roundProgressBar1 = roundProgressBar1;
        this.tabItemRealTime = tabItemRealTime;
        this.tlTab = tlTab;
        this.tvAllParams = tvAllParams;
        this.tvCurrentPower = tvCurrentPower;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvDiviceAddress = tvDiviceAddress;
        this.tvEleToday = tvEleToday;
        this.tvEleTotal = tvEleTotal;
        this.tvModelValue = tvModelValue;
        this.tvPower = tvPower;
        this.tvRatePower = tvRatePower;
        this.tvSnValue = tvSnValue;
        this.tvXY = tvXY;
        this.txData = txData;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.xyContainer = xyContainer;
    }

    /**
     * Returns the view that was passed to bind, already cast there, so repeated calls give the
     * same instance and never create a new view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent to build layout params for the layout's root, and
     * the view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityInverterDetailDevice3Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInverterDetailDevice3Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params, and false keeps
        // the returned value as the layout's own root; with true, inflate would return parent
        // instead, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_inverter_detail_device3, parent, false);
        // Attaching is done here instead, which means parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through exactly the same checks as a view handed to bind
        // directly.
        return bind(root);
    }

    @NonNull
    public static ActivityInverterDetailDevice3Binding bind(@NonNull View rootView) {
        // id always holds the ID currently being checked, so after a break it still names the view
        // that was not found, and the error path below can report it.
        int id;
        // Labeled block: each failed lookup jumps past the return to the throw after the block,
        // and the return runs only if every lookup succeeds. Lookups run in the order written, so
        // with both ll_sn and ll_type absent, ll_sn is the one reported.
        missingId: {
            id = R.id.btnadvance;
            // findChildViewById returns null when no view under the root has this ID; the
            // assignment casts the result to the declared type, so a view of another class throws
            // ClassCastException instead of taking the break.
            FrameLayout btnadvance = ViewBindings.findChildViewById(rootView, id);
            if (btnadvance == null) {
                break missingId;
            }

            id = R.id.btnback;
            FrameLayout btnback = ViewBindings.findChildViewById(rootView, id);
            if (btnback == null) {
                break missingId;
            }

            id = R.id.chartsview;
            LinearLayout chartsview = ViewBindings.findChildViewById(rootView, id);
            if (chartsview == null) {
                break missingId;
            }

            id = R.id.cl_power;
            ConstraintLayout clPower = ViewBindings.findChildViewById(rootView, id);
            if (clPower == null) {
                break missingId;
            }

            id = R.id.fl_full;
            FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
            if (flFull == null) {
                break missingId;
            }

            id = R.id.headerView;
            // Looked up as plain View because it is handed to the nested binding rather than
            // stored in a field.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Wrapping happens at once, before the remaining lookups, so a failure inside
            // HeaderViewTitleV3Binding.bind surfaces ahead of any later missing ID in this layout.
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            id = R.id.iv_charging_icon;
            ImageView ivChargingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChargingIcon == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_all_params;
            LinearLayout llAllParams = ViewBindings.findChildViewById(rootView, id);
            if (llAllParams == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            View llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }
            // Same pattern as the header: the bottom section becomes its own binding here, in the
            // middle of the lookup sequence.
            LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

            id = R.id.ll_date;
            LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.ll_ele_today;
            LinearLayout llEleToday = ViewBindings.findChildViewById(rootView, id);
            if (llEleToday == null) {
                break missingId;
            }

            id = R.id.ll_ele_total;
            LinearLayout llEleTotal = ViewBindings.findChildViewById(rootView, id);
            if (llEleTotal == null) {
                break missingId;
            }

            id = R.id.ll_power;
            LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
            if (llPower == null) {
                break missingId;
            }

            id = R.id.ll_sn;
            LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
            if (llSn == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.power_units;
            TextView powerUnits = ViewBindings.findChildViewById(rootView, id);
            if (powerUnits == null) {
                break missingId;
            }

            id = R.id.radio_button11;
            RadioButton radioButton11 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton11 == null) {
                break missingId;
            }

            id = R.id.radio_button22;
            RadioButton radioButton22 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton22 == null) {
                break missingId;
            }

            id = R.id.radio_button33;
            RadioButton radioButton33 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton33 == null) {
                break missingId;
            }

            id = R.id.radio_button44;
            RadioButton radioButton44 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton44 == null) {
                break missingId;
            }

            id = R.id.rg_date;
            RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
            if (rgDate == null) {
                break missingId;
            }

            id = R.id.rl_progress;
            RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlProgress == null) {
                break missingId;
            }

            // RoundProgressBar is the app's own view class; as with the other custom types, the
            // layout must use that class at this ID for the cast to succeed.
            id = R.id.roundProgressBar1;
            RoundProgressBar roundProgressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar1 == null) {
                break missingId;
            }

            id = R.id.tab_item_real_time;
            TabItem tabItemRealTime = ViewBindings.findChildViewById(rootView, id);
            if (tabItemRealTime == null) {
                break missingId;
            }

            id = R.id.tl_tab;
            TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
            if (tlTab == null) {
                break missingId;
            }

            id = R.id.tv_all_params;
            AutofitTextViewThree tvAllParams = ViewBindings.findChildViewById(rootView, id);
            if (tvAllParams == null) {
                break missingId;
            }

            id = R.id.tv_current_power;
            AutofitTextViewThree tvCurrentPower = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPower == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_divice_address;
            AutofitTextViewThree tvDiviceAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvDiviceAddress == null) {
                break missingId;
            }

            id = R.id.tv_ele_today;
            AutofitTextViewThree tvEleToday = ViewBindings.findChildViewById(rootView, id);
            if (tvEleToday == null) {
                break missingId;
            }

            id = R.id.tv_ele_total;
            AutofitTextViewThree tvEleTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvEleTotal == null) {
                break missingId;
            }

            id = R.id.tv_model_value;
            AutofitTextViewThree tvModelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvModelValue == null) {
                break missingId;
            }

            id = R.id.tv_power;
            AutofitTextViewThree tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tv_rate_power;
            AutofitTextViewThree tvRatePower = ViewBindings.findChildViewById(rootView, id);
            if (tvRatePower == null) {
                break missingId;
            }

            id = R.id.tv_sn_value;
            AutofitTextViewThree tvSnValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSnValue == null) {
                break missingId;
            }

            id = R.id.tvXY;
            TextView tvXY = ViewBindings.findChildViewById(rootView, id);
            if (tvXY == null) {
                break missingId;
            }

            id = R.id.txData;
            TextView txData = ViewBindings.findChildViewById(rootView, id);
            if (txData == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.xyContainer;
            LinearLayout xyContainer = ViewBindings.findChildViewById(rootView, id);
            if (xyContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            // The arguments must follow the constructor's parameter order exactly; because many
            // share a type (LinearLayout, AutofitTextViewThree, View), swapping two of them would
            // still compile but would put views in the wrong fields.
            return new ActivityInverterDetailDevice3Binding((ConstraintLayout) rootView, btnadvance,
                    btnback, chartsview, clPower, flFull, binding_headerView, ivChargingIcon, ivCopy,
                    llAddress, llAllParams, binding_llBottom, llDate, llEleToday, llEleTotal, llPower,
                    llSn, llType, nestedScrollView, powerUnits, radioButton11, radioButton22,
                    radioButton33, radioButton44, rgDate, rlProgress, roundProgressBar1, tabItemRealTime,
                    tlTab, tvAllParams, tvCurrentPower, tvDeviceStatus, tvDiviceAddress, tvEleToday,
                    tvEleTotal, tvModelValue, tvPower, tvRatePower, tvSnValue, tvXY, txData, view1, view2,
                    view3, view4, view5, xyContainer);
        }
        // Reached only through a break. It converts the numeric ID into its full resource name in
        // package:type/entry form, for example com.welbedex.shinephone:id/ll_sn, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with a null field, so callers either get a
        // complete binding or an exception and never a partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
