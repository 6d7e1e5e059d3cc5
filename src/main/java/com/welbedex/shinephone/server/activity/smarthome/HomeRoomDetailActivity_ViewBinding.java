/*
 * Connects HomeRoomDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view and stores it in the activity's fields. It also routes clicks on the back arrow,
 * the time label and the room-image edit icon to the activity's single onViewClicked. unbind()
 * reverses this by clearing those fields and detaching the three listeners, and it may be called
 * only once per binding.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds HomeRoomDetailActivity's views and click handlers, and releases them in unbind().
 */
public class HomeRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only while bound; unbind() sets it to null, and a null here is how a second unbind() is
   * detected.
   */
  private HomeRoomDetailActivity target;

  /**
   * Kept only so unbind() can detach this view's click listener; views that have no listener are
   * not kept in fields of this class.
   */
  private View view_ivLeft;

  private View view_tvTime;

  private View view_ivRoomImgEdit;

  @UiThread
  public HomeRoomDetailActivity_ViewBinding(HomeRoomDetailActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRoomDetailActivity_ViewBinding(final HomeRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id or the view is not of the
    // given class, rather than leaving a null field to crash later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mIvRoomImg = Utils.findRequiredViewAsType(source, R.id.ivRoomImg, "field 'mIvRoomImg'", ImageView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'mRvRoomDevice'", RecyclerView.class);
    target.mTvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'mTvRoomDeviceNum'", TextView.class);
    target.mTvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tvRoomTemp, "field 'mTvRoomTemp'", TextView.class);
    target.mTvRoomHum = Utils.findRequiredViewAsType(source, R.id.tvRoomHum, "field 'mTvRoomHum'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    // Three clickable views share one handler, and onViewClicked receives the clicked view to tell
    // them apart, so their ids must stay distinct. The debouncing listener ignores further clicks
    // until the current one has been dispatched.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view_ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTime is both a field and a click target, so the one view found here is cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tvTime, "field 'mTvTime'", TextView.class);
    view_tvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoomImgEdit, "method 'onViewClicked'");
    view_ivRoomImgEdit = view;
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
    HomeRoomDetailActivity target = this.target;
    // A second unbind() throws instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRoomImg = null;
    target.mTvTime = null;
    target.mChart = null;
    target.mRadioGroup = null;
    target.mRvRoomDevice = null;
    target.mTvRoomDeviceNum = null;
    target.mTvRoomTemp = null;
    target.mTvRoomHum = null;
    target.tvOnline = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it reachable.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvTime.setOnClickListener(null);
    view_tvTime = null;

    view_ivRoomImgEdit.setOnClickListener(null);
    view_ivRoomImgEdit = null;
  }
}
