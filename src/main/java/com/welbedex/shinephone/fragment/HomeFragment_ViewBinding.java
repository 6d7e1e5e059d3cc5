/*
 * Looks up the home screen's views by resource id inside a given root view, stores each one in a
 * field of a HomeFragment, and routes clicks on eleven of those views to the fragment's single
 * onViewClicked method. The constructor does all the binding in one pass, and unbind undoes it.
 * Between the two calls, the views with click listeners are also held here so their listeners can
 * be detached later. The order of use is construct once, then unbind once: a second unbind throws.
 */
package com.welbedex.shinephone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Holds the binding state for one HomeFragment; an instance is used for one construct and unbind
 * cycle.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that the bindings are
   * already cleared.
   */
  private HomeFragment target;

  /**
   * These fields keep each view that has a click listener, so unbind can remove the listener even
   * when the fragment has no field for that view.
   */
  private View ivLeftView;

  private View ivRoomImgView;

  private View groupEmptyRoomView;

  private View ivRightView;

  private View tvTimeView;

  private View clShowMoreView;

  private View ivRoomImgEditView;

  private View ivEmptyAddView;

  private View ivDeviceEmptyAddView;

  private View rlAllScenesView;

  private View rlAllLinkageView;

  /**
   * Every id must exist under source; Butterknife's Utils throws at the first missing or wrongly
   * typed view, naming the field from the description string, so binding stops partway on bad
   * layouts.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the error message, telling which field and method needed
    // this view.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, so a layout change
    // to another widget type fails here rather than at first use.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the anonymous class captures target,
    // which is why unbind must clear these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one fragment method can serve all eleven
        // clickable views.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mGroupRoom = Utils.findRequiredViewAsType(source, R.id.groupRoom, "field 'mGroupRoom'", Group.class);
    target.mGroupRoomDevice = Utils.findRequiredViewAsType(source, R.id.groupRoomDevice, "field 'mGroupRoomDevice'", Group.class);
    target.mGroupDevice = Utils.findRequiredViewAsType(source, R.id.groupDevice, "field 'mGroupDevice'", Group.class);
    target.mRbRoom = Utils.findRequiredViewAsType(source, R.id.rbRoom, "field 'mRbRoom'", RadioButton.class);
    target.mRbDevice = Utils.findRequiredViewAsType(source, R.id.rbDevice, "field 'mRbDevice'", RadioButton.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.mVRoom = Utils.findRequiredView(source, R.id.vRoom, "field 'mVRoom'");
    target.mVDevice = Utils.findRequiredView(source, R.id.vDevice, "field 'mVDevice'");
    target.mRvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'mRvRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivRoomImg, "field 'mIvRoomImg' and method 'onViewClicked'");
    target.mIvRoomImg = Utils.castView(view, R.id.ivRoomImg, "field 'mIvRoomImg'", ImageView.class);
    ivRoomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'mTvRoomDeviceNum'", TextView.class);
    target.mTvRoomHum = Utils.findRequiredViewAsType(source, R.id.tvRoomHum, "field 'mTvRoomHum'", TextView.class);
    target.mTvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tvRoomTemp, "field 'mTvRoomTemp'", TextView.class);
    target.mRvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'mRvRoomDevice'", RecyclerView.class);
    target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'mRvDevice'", RecyclerView.class);
    // A Group is bound with both a field and a click listener, using the same pattern as the image
    // views.
    view = Utils.findRequiredView(source, R.id.groupEmptyRoom, "field 'mGroupEmptyRoom' and method 'onViewClicked'");
    target.mGroupEmptyRoom = Utils.castView(view, R.id.groupEmptyRoom, "field 'mGroupEmptyRoom'", Group.class);
    groupEmptyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmptyAdd = Utils.findRequiredViewAsType(source, R.id.tvEmptyAdd, "field 'mTvEmptyAdd'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clChart = Utils.findRequiredViewAsType(source, R.id.clChart, "field 'clChart'", ConstraintLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tvTime, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    target.groupEmptyDevice = Utils.findRequiredViewAsType(source, R.id.groupEmptyDevice, "field 'groupEmptyDevice'", Group.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rvScenes, "field 'rvScenes'", RecyclerView.class);
    target.rvLinkage = Utils.findRequiredViewAsType(source, R.id.rvLinkage, "field 'rvLinkage'", RecyclerView.class);
    // Field and id names differ here; the lookup depends only on R.id.tl_tab.
    target.mTabScenLankage = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabScenLankage'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_show_more, "field 'clShowMore' and method 'onViewClicked'");
    target.clShowMore = Utils.castView(view, R.id.cl_show_more, "field 'clShowMore'", ConstraintLayout.class);
    clShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShrink = Utils.findRequiredViewAsType(source, R.id.iv_shrink, "field 'ivShrink'", ImageView.class);
    // This view and the four after it are bound only for clicks. The fragment gets no field for
    // them, so the reference kept in this class is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.ivRoomImgEdit, "method 'onViewClicked'");
    ivRoomImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmptyAdd, "method 'onViewClicked'");
    ivEmptyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeviceEmptyAdd, "method 'onViewClicked'");
    ivDeviceEmptyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAllScenes, "method 'onViewClicked'");
    rlAllScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAllLinkage, "method 'onViewClicked'");
    rlAllLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local variable so the field can be cleared before the fragment's fields are
    // reset.
    HomeFragment target = this.target;
    // A second unbind call finds target already null and fails here instead of touching views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if any later step throws, a retry still reports the
    // bindings as cleared.
    this.target = null;

    // Nulls every view field the constructor set on the fragment, so the fragment no longer refers
    // to these views after unbinding.
    target.ivLeft = null;
    target.mTvTitle = null;
    target.mGroupRoom = null;
    target.mGroupRoomDevice = null;
    target.mGroupDevice = null;
    target.mRbRoom = null;
    target.mRbDevice = null;
    target.mVRoom = null;
    target.mVDevice = null;
    target.mRvRoom = null;
    target.mIvRoomImg = null;
    target.mTvRoomDeviceNum = null;
    target.mTvRoomHum = null;
    target.mTvRoomTemp = null;
    target.mRvRoomDevice = null;
    target.mRvDevice = null;
    target.mGroupEmptyRoom = null;
    target.mTvEmptyAdd = null;
    target.mSwipeRefresh = null;
    target.mIvRight = null;
    target.clChart = null;
    target.mChart = null;
    target.mTvTime = null;
    target.mRadioGroup = null;
    target.tvOnline = null;
    target.groupEmptyDevice = null;
    target.rvScenes = null;
    target.rvLinkage = null;
    target.mTabScenLankage = null;
    target.clShowMore = null;
    target.ivShrink = null;

    // Each listener holds the fragment through its captured target, so listeners are removed
    // before the references are dropped; otherwise a view would keep the fragment reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRoomImgView.setOnClickListener(null);
    ivRoomImgView = null;
    groupEmptyRoomView.setOnClickListener(null);
    groupEmptyRoomView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    clShowMoreView.setOnClickListener(null);
    clShowMoreView = null;
    ivRoomImgEditView.setOnClickListener(null);
    ivRoomImgEditView = null;
    ivEmptyAddView.setOnClickListener(null);
    ivEmptyAddView = null;
    ivDeviceEmptyAddView.setOnClickListener(null);
    ivDeviceEmptyAddView = null;
    rlAllScenesView.setOnClickListener(null);
    rlAllScenesView = null;
    rlAllLinkageView.setOnClickListener(null);
    // All eleven listener views are handled in turn, matching the eleven setOnClickListener calls
    // in the constructor.
    rlAllLinkageView = null;
  }
}
