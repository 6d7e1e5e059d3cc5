/*
 * Binds the PV linkage screen's views to typed fields under a LinearLayout root. inflate loads the
 * layout and passes the result to bind, the single place where fields are resolved. bind checks
 * fifteen ids in a fixed order, wraps the header child in a nested binding, and constructs the
 * object only if all are present. Otherwise it throws a NullPointerException naming the first id
 * it could not find. The instance only holds references to views that stay part of the inflated
 * hierarchy.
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

/**
 * The private constructor means instances come only from bind, after every required view has been
 * found.
 */
public final class ActivityGroplugPvLinkageBinding implements ViewBinding {
    /**
     * The exact view passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Header exposed as a nested binding, so its inner views are read from that object rather than
     * looked up here.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    /**
     * Typed as ImageView in the layout lookup; a view under this id of another type fails the
     * assignment with a ClassCastException, not the missing-view error.
     */
    @NonNull
    public final ImageView ivPvLinkageSwitch;

    @NonNull
    public final LinearLayout llAssociatedMeter;

    @NonNull
    public final LinearLayout llConditionSetting;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llFromGrid;

    @NonNull
    public final LinearLayout llPvLinkage;

    @NonNull
    public final LinearLayout llRepeat;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final LinearLayout llToGrid;

    @NonNull
    public final TextView tvAssociatedMeter;

    @NonNull
    public final TextView tvFromGridPower;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvToGridPower;

    private ActivityGroplugPvLinkageBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull ImageView ivPvLinkageSwitch,
            @NonNull LinearLayout llAssociatedMeter, @NonNull LinearLayout llConditionSetting,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llFromGrid,
            @NonNull LinearLayout llPvLinkage, @NonNull LinearLayout llRepeat,
            @NonNull LinearLayout llTime, @NonNull LinearLayout llToGrid,
            @NonNull TextView tvAssociatedMeter, @NonNull TextView tvFromGridPower,
            @NonNull TextView tvRepeat, @NonNull TextView tvTime, @NonNull TextView tvToGridPower) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.ivPvLinkageSwitch = ivPvLinkageSwitch;
        this.llAssociatedMeter = llAssociatedMeter;
        this.llConditionSetting = llConditionSetting;
        this.llContent = llContent;
        this.llFromGrid = llFromGrid;
        this.llPvLinkage = llPvLinkage;
        this.llRepeat = llRepeat;
        this.llTime = llTime;
        this.llToGrid = llToGrid;
        this.tvAssociatedMeter = tvAssociatedMeter;
        this.tvFromGridPower = tvFromGridPower;
        this.tvRepeat = tvRepeat;
        this.tvTime = tvTime;
        this.tvToGridPower = tvToGridPower;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroplugPvLinkageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroplugPvLinkageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent with false lets it derive layout params for the root without
        // attaching it; attachment is done by hand just below, and only on request.
        View root = inflater.inflate(R.layout.activity_groplug_pv_linkage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads funnel into bind, so a layout missing any required id fails here.
        return bind(root);
    }

    @NonNull
    public static ActivityGroplugPvLinkageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Each step writes its id before searching, so a break leaves id pointing at the failed
        // view. For example, if ll_to_grid is absent, the search stops there and the five TextView
        // ids after it are never checked.
        missingId: {
            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // The nested binding is created only after the null check passes, so it is never
            // handed a missing header.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.iv_pv_linkage_switch;
            ImageView ivPvLinkageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivPvLinkageSwitch == null) {
                break missingId;
            }

            id = R.id.ll_associated_meter;
            LinearLayout llAssociatedMeter = ViewBindings.findChildViewById(rootView, id);
            if (llAssociatedMeter == null) {
                break missingId;
            }

            id = R.id.ll_condition_setting;
            LinearLayout llConditionSetting = ViewBindings.findChildViewById(rootView, id);
            if (llConditionSetting == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_from_grid;
            LinearLayout llFromGrid = ViewBindings.findChildViewById(rootView, id);
            if (llFromGrid == null) {
                break missingId;
            }

            id = R.id.ll_pv_linkage;
            LinearLayout llPvLinkage = ViewBindings.findChildViewById(rootView, id);
            if (llPvLinkage == null) {
                break missingId;
            }

            id = R.id.ll_repeat;
            LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
            if (llRepeat == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.ll_to_grid;
            LinearLayout llToGrid = ViewBindings.findChildViewById(rootView, id);
            if (llToGrid == null) {
                break missingId;
            }

            id = R.id.tv_associated_meter;
            TextView tvAssociatedMeter = ViewBindings.findChildViewById(rootView, id);
            if (tvAssociatedMeter == null) {
                break missingId;
            }

            id = R.id.tv_from_grid_power;
            TextView tvFromGridPower = ViewBindings.findChildViewById(rootView, id);
            if (tvFromGridPower == null) {
                break missingId;
            }

            id = R.id.tv_repeat;
            TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeat == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_to_grid_power;
            TextView tvToGridPower = ViewBindings.findChildViewById(rootView, id);
            if (tvToGridPower == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the arguments must stay in the
            // constructor's parameter order, since several share the LinearLayout or TextView type
            // and a swap would still compile.
            return new ActivityGroplugPvLinkageBinding((LinearLayout) rootView, binding_headerTitle,
                    ivPvLinkageSwitch, llAssociatedMeter, llConditionSetting, llContent, llFromGrid,
                    llPvLinkage, llRepeat, llTime, llToGrid, tvAssociatedMeter, tvFromGridPower,
                    tvRepeat, tvTime, tvToGridPower);
        }
        // getResourceName converts the numeric id into its package:type/entry name so the message
        // names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
