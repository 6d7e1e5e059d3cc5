/*
 * Wraps the activity_wit_sub_set layout. inflate builds the view tree, then bind checks for the
 * header include and the ll_list container and builds the holder through the private constructor.
 * A missing id makes bind throw instead of returning.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityWitSubSetBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final HeaderViewTitleV3Binding headerView;
	
	@NonNull
	public final LinearLayout llList;
	
	private ActivityWitSubSetBinding(@NonNull LinearLayout rootView,
	                                @NonNull HeaderViewTitleV3Binding headerView, @NonNull LinearLayout llList) {
		this.rootView = rootView;
		this.headerView = headerView;
		this.llList = llList;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityWitSubSetBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivityWitSubSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	    boolean attachToParent) {
		// Inflated unattached so that the layout root, not the parent, is returned and bound.
		// Attaching happens below and needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_wit_sub_set, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ActivityWitSubSetBinding bind(@NonNull View rootView) {
		int id;
		// id is assigned before each lookup, so a break leaves the first missing view's id for the
		// error message.
		missingId: {
			id = R.id.headerView;
			View headerView = ViewBindings.findChildViewById(rootView, id);
			if (headerView == null) {
				break missingId;
			}
			// The header include is wrapped in its own binding before ll_list is checked.
			HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);
			
			id = R.id.ll_list;
			LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
			if (llList == null) {
				break missingId;
			}
			
			// The cast assumes the layout root is a LinearLayout.
			return new ActivityWitSubSetBinding((LinearLayout) rootView, binding_headerView, llList);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
