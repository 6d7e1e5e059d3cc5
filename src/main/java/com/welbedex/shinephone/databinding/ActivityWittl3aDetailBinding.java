/*
 * Wraps the activity_wittl3a_detail layout, whose root is a ConstraintLayout, in a typed holder.
 * inflate builds the view tree, and bind then looks up 25 children by id in a fixed order. It
 * wraps the two include roots, headerView and ll_bottom, in their own bindings and passes
 * everything to the private constructor. The first absent id ends the lookups, and bind throws
 * with that id's resource name. As a result, a returned instance has no null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomBattaryView;

public final class ActivityWittl3aDetailBinding implements ViewBinding {
	/**
	 * Layout root, typed ConstraintLayout to match the cast in bind. getRoot exposes it with that
	 * narrower type.
	 */
	@NonNull
	private final ConstraintLayout rootView;
	
	/**
	 * findChildViewById is generic, so its result is cast to this field's type on assignment. A
	 * view of another class under this id would throw ClassCastException there rather than a
	 * missing-view error.
	 */
	@NonNull
	public final CustomBattaryView battaryView;
	
	@NonNull
	public final ConstraintLayout clPower;
	
	@NonNull
	public final FrameLayout flChart;
	
	/**
	 * Nested binding for the included header, not the header view itself.
	 */
	@NonNull
	public final HeaderViewTitleV3Binding headerView;
	
	@NonNull
	public final ImageView ivCopy;
	
	@NonNull
	public final LinearLayout llAddress;
	
	@NonNull
	public final LinearLayout llAllParams;
	
	/**
	 * Nested binding for the ll_bottom include. Its own children are reached through its fields.
	 */
	@NonNull
	public final LayoutDeviceDetailBottomBinding llBottom;
	
	@NonNull
	public final LinearLayout llChargingPower;
	
	@NonNull
	public final LinearLayout llEleToday;
	
	@NonNull
	public final LinearLayout llEleTotal;
	
	@NonNull
	public final LinearLayout llSn;
	
	@NonNull
	public final LinearLayout llType;
	
	@NonNull
	public final NestedScrollView nestedScrollView;
	
	@NonNull
	public final SwipeRefreshLayout swipeRefresh;
	
	@NonNull
	public final AutofitTextViewThree tvAddress;
	
	@NonNull
	public final AutofitTextViewThree tvAllParams;
	
	@NonNull
	public final AutofitTextViewThree tvChargePower;
	
	@NonNull
	public final AutofitTextViewThree tvChargingStatus;
	
	/**
	 * The only text field here typed as a plain TextView. The other text fields are
	 * AutofitTextViewThree, so the layout must declare them with that class.
	 */
	@NonNull
	public final TextView tvDeviceStatus;
	
	@NonNull
	public final AutofitTextViewThree tvEleToday;
	
	@NonNull
	public final AutofitTextViewThree tvEleTotal;
	
	@NonNull
	public final AutofitTextViewThree tvModelValue;
	
	@NonNull
	public final AutofitTextViewThree tvSnValue;
	
	/**
	 * Kept as a plain View, so bind requires only that the id exists, not any particular class.
	 */
	@NonNull
	public final View view1;
	
	/**
	 * The argument order must match bind's call exactly. Many parameters share a type, so swapping
	 * two would still compile and silently assign views to the wrong fields.
	 */
	private ActivityWittl3aDetailBinding(@NonNull ConstraintLayout rootView,
	                                    @NonNull CustomBattaryView battaryView, @NonNull ConstraintLayout clPower,
	                                    @NonNull FrameLayout flChart, @NonNull HeaderViewTitleV3Binding headerView,
	                                    @NonNull ImageView ivCopy, @NonNull LinearLayout llAddress,
	                                    @NonNull LinearLayout llAllParams, @NonNull LayoutDeviceDetailBottomBinding llBottom,
	                                    @NonNull LinearLayout llChargingPower, @NonNull LinearLayout llEleToday,
	                                    @NonNull LinearLayout llEleTotal, @NonNull LinearLayout llSn,
	                                    @NonNull LinearLayout llType, @NonNull NestedScrollView nestedScrollView,
	                                    @NonNull SwipeRefreshLayout swipeRefresh,
	                                    @NonNull AutofitTextViewThree tvAddress,
	                                    @NonNull AutofitTextViewThree tvAllParams,
	                                    @NonNull AutofitTextViewThree tvChargePower,
	                                    @NonNull AutofitTextViewThree tvChargingStatus,
	                                    @NonNull TextView tvDeviceStatus,
	                                    @NonNull AutofitTextViewThree tvEleToday,
	                                    @NonNull AutofitTextViewThree tvEleTotal,
	                                    @NonNull AutofitTextViewThree tvModelValue,
	                                    @NonNull AutofitTextViewThree tvSnValue, @NonNull View view1) {
		this.rootView = rootView;
		this.battaryView = battaryView;
		this.clPower = clPower;
		this.flChart = flChart;
		this.headerView = headerView;
		this.ivCopy = ivCopy;
		this.llAddress = llAddress;
		this.llAllParams = llAllParams;
		this.llBottom = llBottom;
		this.llChargingPower = llChargingPower;
		this.llEleToday = llEleToday;
		this.llEleTotal = llEleTotal;
		this.llSn = llSn;
		this.llType = llType;
		this.nestedScrollView = nestedScrollView;
		this.swipeRefresh = swipeRefresh;
		this.tvAddress = tvAddress;
		this.tvAllParams = tvAllParams;
		this.tvChargePower = tvChargePower;
		this.tvChargingStatus = tvChargingStatus;
		this.tvDeviceStatus = tvDeviceStatus;
		this.tvEleToday = tvEleToday;
		this.tvEleTotal = tvEleTotal;
		this.tvModelValue = tvModelValue;
		this.tvSnValue = tvSnValue;
		this.view1 = view1;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityWittl3aDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the root is neither attached nor given parent-derived layout params.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivityWittl3aDetailBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the returned view as the layout root rather than the parent, so bind
		// receives the right view. The parent is still passed to shape the root's layout params.
		View root = inflater.inflate(R.layout.activity_wittl3a_detail, parent, false);
		// Attaching by hand means a caller passing true must also supply a non-null parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ActivityWittl3aDetailBinding bind(@NonNull View rootView) {
		int id;
		// Every failed lookup breaks out of this labeled block with id still holding the id that
		// was just searched for.
		missingId: {
			// The order of these lookups decides which id gets reported when several are missing.
			// For example, with both cl_power and tv_sn_value absent, only cl_power is named.
			id = R.id.battary_view;
			CustomBattaryView battaryView = ViewBindings.findChildViewById(rootView, id);
			if (battaryView == null) {
				break missingId;
			}
			
			id = R.id.cl_power;
			ConstraintLayout clPower = ViewBindings.findChildViewById(rootView, id);
			if (clPower == null) {
				break missingId;
			}
			
			id = R.id.fl_chart;
			FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
			if (flChart == null) {
				break missingId;
			}
			
			id = R.id.headerView;
			View headerView = ViewBindings.findChildViewById(rootView, id);
			if (headerView == null) {
				break missingId;
			}
			// Only the include's root is null-checked here. It is wrapped into its binding
			// immediately, before the later lookups.
			HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);
			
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
			// Same handling as headerView: the ll_bottom root is wrapped before moving on.
			LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);
			
			id = R.id.ll_charging_power;
			LinearLayout llChargingPower = ViewBindings.findChildViewById(rootView, id);
			if (llChargingPower == null) {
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
			
			id = R.id.swipe_refresh;
			SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefresh == null) {
				break missingId;
			}
			
			id = R.id.tv_address;
			AutofitTextViewThree tvAddress = ViewBindings.findChildViewById(rootView, id);
			if (tvAddress == null) {
				break missingId;
			}
			
			id = R.id.tv_all_params;
			AutofitTextViewThree tvAllParams = ViewBindings.findChildViewById(rootView, id);
			if (tvAllParams == null) {
				break missingId;
			}
			
			id = R.id.tv_charge_power;
			AutofitTextViewThree tvChargePower = ViewBindings.findChildViewById(rootView, id);
			if (tvChargePower == null) {
				break missingId;
			}
			
			id = R.id.tv_charging_status;
			AutofitTextViewThree tvChargingStatus = ViewBindings.findChildViewById(rootView, id);
			if (tvChargingStatus == null) {
				break missingId;
			}
			
			id = R.id.tv_device_status;
			// Looked up as a plain TextView, unlike the neighbouring text views.
			TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
			if (tvDeviceStatus == null) {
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
			
			id = R.id.tv_sn_value;
			AutofitTextViewThree tvSnValue = ViewBindings.findChildViewById(rootView, id);
			if (tvSnValue == null) {
				break missingId;
			}
			
			id = R.id.view1;
			View view1 = ViewBindings.findChildViewById(rootView, id);
			if (view1 == null) {
				break missingId;
			}
			
			// Reached only after all 25 lookups succeed. The cast assumes the layout root is a
			// ConstraintLayout and throws ClassCastException otherwise.
			return new ActivityWittl3aDetailBinding((ConstraintLayout) rootView, battaryView, clPower,
			    flChart, binding_headerView, ivCopy, llAddress, llAllParams, binding_llBottom,
			    llChargingPower, llEleToday, llEleTotal, llSn, llType, nestedScrollView,
			    swipeRefresh, tvAddress, tvAllParams, tvChargePower, tvChargingStatus,
			    tvDeviceStatus, tvEleToday, tvEleTotal, tvModelValue, tvSnValue, view1);
		}
		// Example: if every view up to ll_sn is found but ll_type is missing, id is R.id.ll_type
		// here. The thrown message then ends with the full resource name in the form
		// package:id/ll_type.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
