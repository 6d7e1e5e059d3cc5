/*
 * Gives typed access to views of the activity_aura5000_plant_info layout: ten child views, four of
 * them fragment containers, two of those under nexa2000 ids. Control runs from inflate to bind to
 * the private constructor. bind stops at the first of the ten ids it cannot find, so an instance
 * exists only when all are present. getRoot returns the LinearLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityAura5000PlantInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final FragmentContainerView fragmentAura5000LowBatteryAlarm;

    @NonNull
    public final FragmentContainerView fragmentCustomerService;

    /**
     * Only the container is bound; this class places no fragment in it.
     */
    @NonNull
    public final FragmentContainerView fragmentNexa2000Chart;

    @NonNull
    public final FragmentContainerView fragmentNexa2000SystemStatus;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * Plain View type, so the lookup accepts any view class under status_bar_view.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private and reached only from bind, after all lookups succeed. Several parameters share the
     * FragmentContainerView type, so swapping positions here or in bind compiles but wires the
     * wrong container.
     */
    private ActivityAura5000PlantInfoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
            @NonNull FragmentContainerView fragmentAura5000LowBatteryAlarm,
            @NonNull FragmentContainerView fragmentCustomerService,
            @NonNull FragmentContainerView fragmentNexa2000Chart,
            @NonNull FragmentContainerView fragmentNexa2000SystemStatus, @NonNull ImageView ivBack,
            @NonNull ImageView ivRight, @NonNull SwipeRefreshLayout srlRefresh, @NonNull View statusBarView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.fragmentAura5000LowBatteryAlarm = fragmentAura5000LowBatteryAlarm;
        this.fragmentCustomerService = fragmentCustomerService;
        this.fragmentNexa2000Chart = fragmentNexa2000Chart;
        this.fragmentNexa2000SystemStatus = fragmentNexa2000SystemStatus;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.srlRefresh = srlRefresh;
        this.statusBarView = statusBarView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAura5000PlantInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attach; the caller must place getRoot in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAura5000PlantInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets LayoutInflater build layout params for the root from it. Attach
        // false keeps the return value as the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_aura5000_plant_info, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAura5000PlantInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is written before each lookup, so on a break it names the view that failed.
        // findChildViewById searches only below rootView, never rootView itself.
        missingId: {
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.fragment_aura5000_low_battery_alarm;
            FragmentContainerView fragmentAura5000LowBatteryAlarm = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAura5000LowBatteryAlarm == null) {
                break missingId;
            }

            id = R.id.fragment_customer_service;
            FragmentContainerView fragmentCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCustomerService == null) {
                break missingId;
            }

            // Example: if fragment_nexa2000_chart and tv_title are both absent, the break happens
            // here and the message names fragment_nexa2000_chart; tv_title is never checked.
            id = R.id.fragment_nexa2000_chart;
            FragmentContainerView fragmentNexa2000Chart = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNexa2000Chart == null) {
                break missingId;
            }

            id = R.id.fragment_nexa2000_system_status;
            FragmentContainerView fragmentNexa2000SystemStatus = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNexa2000SystemStatus == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all ten lookups, so a wrong root class shows up as
            // ClassCastException only when every child view exists.
            return new ActivityAura5000PlantInfoBinding((LinearLayout) rootView, clTitle,
                    fragmentAura5000LowBatteryAlarm, fragmentCustomerService, fragmentNexa2000Chart,
                    fragmentNexa2000SystemStatus, ivBack, ivRight, srlRefresh, statusBarView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown in place of returning null, so callers never receive a binding with an unset
        // field. getResourceName itself throws Resources.NotFoundException if the id is unknown to
        // the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
