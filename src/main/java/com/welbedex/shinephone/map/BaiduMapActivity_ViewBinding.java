/*
 * Binds BaiduMapActivity's annotated fields to views found by id under a root view and sends
 * clicks on five ids to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. unbind clears every field and click listener and may run only once.
 */
package com.welbedex.shinephone.map;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class BaiduMapActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null means the bindings are already cleared.
	 */
	private BaiduMapActivity target;

	/**
	 * Clickable views are kept so unbind can detach their listeners.
	 */
	private View ivResetClick;
	private View flSearchClick;
	private View ivLeftClick;
	private View tvRightClick;
	private View btnSearchClick;

	public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
		this.target = target;

		View view;
		// Fails when the view is missing or of another type, and the quoted field description goes
		// into the error.
		target.mTvMarker = Utils.findRequiredViewAsType(source, R.id.tvMarker, "field 'mTvMarker'", TextView.class);
		target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
		// One lookup serves both the field and the click listener, so both refer to the same view.
		view = Utils.findRequiredView(source, R.id.ivReset, "field 'mIvReset' and method 'onViewClicked'");
		target.mIvReset = Utils.castView(view, R.id.ivReset, "field 'mIvReset'", ImageView.class);
		ivResetClick = view;
		// Repeated clicks are debounced before they reach onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", SearchView.class);
		target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
		view = Utils.findRequiredView(source, R.id.flSearch, "field 'mFlSearch' and method 'onViewClicked'");
		target.mFlSearch = Utils.castView(view, R.id.flSearch, "field 'mFlSearch'", FrameLayout.class);
		flSearchClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mPoiSugRV = Utils.findRequiredViewAsType(source, R.id.poiSugRV, "field 'mPoiSugRV'", RecyclerView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
		view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
		target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
		ivLeftClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
		target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
		tvRightClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Only a click binding exists for this id; the activity has no field for it.
		view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
		btnSearchClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BaiduMapActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvMarker = null;
		target.mEtSearch = null;
		target.mIvReset = null;
		target.mSearch = null;
		target.mEtContent = null;
		target.mFlSearch = null;
		target.mPoiSugRV = null;
		target.mTvTitle = null;
		target.mIvLeft = null;
		target.mTvRight = null;

		// Each listener is an anonymous class that captures the activity, so removing them stops
		// the views from keeping it alive.
		ivResetClick.setOnClickListener(null);
		ivResetClick = null;
		flSearchClick.setOnClickListener(null);
		flSearchClick = null;
		ivLeftClick.setOnClickListener(null);
		ivLeftClick = null;
		tvRightClick.setOnClickListener(null);
		tvRightClick = null;
		btnSearchClick.setOnClickListener(null);
		btnSearchClick = null;
	}
}
