/*
 * Gives typed access to views of the activity_aura_5000_info layout: ten child views, four of them
 * fragment containers, under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind checks the ten ids one after another and calls the private constructor only once all
 * are found, so each instance holds non-null references. getRoot returns the stored root.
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

public final class ActivityAura5000InfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Holds only the container view; this class does not choose which fragment it hosts.
     */
    @NonNull
    public final FragmentContainerView fragmentAura5000Chart;

    @NonNull
    public final FragmentContainerView fragmentAura5000LowBatteryAlarm;

    @NonNull
    public final FragmentContainerView fragmentAura5000SystemStatus;

    @NonNull
    public final FragmentContainerView fragmentCustomerService;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * Typed as plain View, so any view class under status_bar_view passes the check, and
     * class-specific methods need a cast.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after all ten lookups succeed. Arguments are matched by
     * position, so the order in bind must follow this parameter list.
     */
    private ActivityAura5000InfoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
            @NonNull FragmentContainerView fragmentAura5000Chart,
            @NonNull FragmentContainerView fragmentAura5000LowBatteryAlarm,
            @NonNull FragmentContainerView fragmentAura5000SystemStatus,
            @NonNull FragmentContainerView fragmentCustomerService, @NonNull ImageView ivBack,
            @NonNull ImageView ivRight, @NonNull SwipeRefreshLayout srlRefresh, @NonNull View statusBarView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.fragmentAura5000Chart = fragmentAura5000Chart;
        this.fragmentAura5000LowBatteryAlarm = fragmentAura5000LowBatteryAlarm;
        this.fragmentAura5000SystemStatus = fragmentAura5000SystemStatus;
        this.fragmentCustomerService = fragmentCustomerService;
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
    public static ActivityAura5000InfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the returned root has no container-derived layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAura5000InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here. Attaching happens below,
        // so that inflate returns the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_aura_5000_info, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAura5000InfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so a
            // bare view fails on this first check, with cl_title named.
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.fragment_aura5000_chart;
            FragmentContainerView fragmentAura5000Chart = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAura5000Chart == null) {
                break missingId;
            }

            id = R.id.fragment_aura5000_low_battery_alarm;
            FragmentContainerView fragmentAura5000LowBatteryAlarm = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAura5000LowBatteryAlarm == null) {
                break missingId;
            }

            id = R.id.fragment_aura5000_system_status;
            FragmentContainerView fragmentAura5000SystemStatus = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAura5000SystemStatus == null) {
                break missingId;
            }

            id = R.id.fragment_customer_service;
            FragmentContainerView fragmentCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCustomerService == null) {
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

            // If all ten views are found but the root is not a LinearLayout, this cast throws
            // ClassCastException rather than the missing-view error.
            return new ActivityAura5000InfoBinding((LinearLayout) rootView, clTitle, fragmentAura5000Chart,
                    fragmentAura5000LowBatteryAlarm, fragmentAura5000SystemStatus, fragmentCustomerService, ivBack,
                    ivRight, srlRefresh, statusBarView, tvTitle);
        }
        // id holds the last value written before the break. Example: when only tv_title is
        // missing, every earlier lookup passes and the message names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
