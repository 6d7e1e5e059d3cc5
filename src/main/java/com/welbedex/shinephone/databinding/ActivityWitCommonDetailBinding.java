/*
 * Wraps the activity_wit_common_detail layout in a typed holder. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id and passes them, in a fixed
 * order, to the private constructor. The two included layouts, headerView and ll_bottom, are
 * stored as their own binding objects rather than as raw views. If any required id is absent, bind
 * stops at the first one and throws, so a returned binding never has a null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public final class ActivityWitCommonDetailBinding implements ViewBinding {
	/**
	 * Root of the layout. It is private so callers reach it only through getRoot, and it is typed
	 * LinearLayout because bind casts the passed view to that type.
	 */
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final FrameLayout flChart;
	
	@NonNull
	public final FrameLayout flDeviceData;
	
	/**
	 * Nested binding built from the included header view, not the view itself, so its children are
	 * reached through that binding's fields.
	 */
	@NonNull
	public final HeaderViewTitleV3Binding headerView;
	
	@NonNull
	public final ImageView ivCopy;
	
	@NonNull
	public final LinearLayout llAllParams;
	
	/**
	 * Like headerView, this holds a nested binding for the ll_bottom include rather than the raw
	 * view.
	 */
	@NonNull
	public final LayoutDeviceDetailBottomBinding llBottom;
	
	@NonNull
	public final LinearLayout llSn;
	
	@NonNull
	public final LinearLayout llType;
	
	@NonNull
	public final NestedScrollView nestedScrollView;
	
	@NonNull
	public final SwipeRefreshLayout swipeRefresh;
	
	@NonNull
	public final AutofitTextViewThree tvAllParams;
	
	@NonNull
	public final AutofitTextViewThree tvModelValue;
	
	@NonNull
	public final AutofitTextViewThree tvSnValue;
	
	/**
	 * Private, so instances come only from bind, which has already null-checked every argument.
	 */
	private ActivityWitCommonDetailBinding(@NonNull LinearLayout rootView,
	                                      @NonNull FrameLayout flChart, @NonNull FrameLayout flDeviceData,
	                                      @NonNull HeaderViewTitleV3Binding headerView, @NonNull ImageView ivCopy,
	                                      @NonNull LinearLayout llAllParams, @NonNull LayoutDeviceDetailBottomBinding llBottom,
	                                      @NonNull LinearLayout llSn, @NonNull LinearLayout llType,
	                                      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefresh,
	                                      @NonNull AutofitTextViewThree tvAllParams, @NonNull AutofitTextViewThree tvModelValue,
	                                      @NonNull AutofitTextViewThree tvSnValue) {
		this.rootView = rootView;
		this.flChart = flChart;
		this.flDeviceData = flDeviceData;
		this.headerView = headerView;
		this.ivCopy = ivCopy;
		this.llAllParams = llAllParams;
		this.llBottom = llBottom;
		this.llSn = llSn;
		this.llType = llType;
		this.nestedScrollView = nestedScrollView;
		this.swipeRefresh = swipeRefresh;
		this.tvAllParams = tvAllParams;
		this.tvModelValue = tvModelValue;
		this.tvSnValue = tvSnValue;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityWitCommonDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params derived from a parent and is not attached
		// anywhere.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivityWitCommonDetailBinding inflate(@NonNull LayoutInflater inflater,
	                                                    @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToParent false even when asked to attach, because LayoutInflater
		// would otherwise return the parent instead of the layout root. The parent is still passed
		// so the root gets layout params suited to it.
		View root = inflater.inflate(R.layout.activity_wit_common_detail, parent, false);
		// Attaching is done by hand afterwards, so a caller passing true must also pass a non-null
		// parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ActivityWitCommonDetailBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this labeled block. id is set before every lookup, so
		// after a break it holds the id of the first view that was missing.
		missingId: {
			id = R.id.fl_chart;
			FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
			if (flChart == null) {
				break missingId;
			}
			
			id = R.id.fl_device_data;
			FrameLayout flDeviceData = ViewBindings.findChildViewById(rootView, id);
			if (flDeviceData == null) {
				break missingId;
			}
			
			id = R.id.headerView;
			View headerView = ViewBindings.findChildViewById(rootView, id);
			if (headerView == null) {
				break missingId;
			}
			// Only the include's root is null-checked here. Its nested binding is built before the
			// remaining lookups run.
			HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);
			
			id = R.id.iv_copy;
			ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
			if (ivCopy == null) {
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
			LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);
			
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
			
			id = R.id.tv_all_params;
			AutofitTextViewThree tvAllParams = ViewBindings.findChildViewById(rootView, id);
			if (tvAllParams == null) {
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
			
			// Reached only when every lookup succeeded. The cast assumes the layout root is a
			// LinearLayout and throws ClassCastException otherwise.
			return new ActivityWitCommonDetailBinding((LinearLayout) rootView, flChart, flDeviceData,
			    binding_headerView, ivCopy, llAllParams, binding_llBottom, llSn, llType,
			    nestedScrollView, swipeRefresh, tvAllParams, tvModelValue, tvSnValue);
		}
		// Example: if fl_chart exists but fl_device_data does not, id is R.id.fl_device_data here.
		// The message then ends with that resource's full name, in the form
		// package:id/fl_device_data.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
