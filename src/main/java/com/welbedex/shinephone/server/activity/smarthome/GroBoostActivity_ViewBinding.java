/*
 * Binds the views of a GroBoostActivity to its fields and sends clicks on the condition layout and
 * the time-group view to the activity's onViewClicked. Most views are bound as plain typed fields.
 * The condition layout is both a field and a click source, while the time-group view is a click
 * source only and has no field. The two clickable views are kept on this binding so unbind can
 * detach their listeners after it nulls every field it set on the target.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class GroBoostActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a non-null value means the bindings are still live.
   */
  private GroBoostActivity target;

  /**
   * Kept only so unbind can clear the click listener on the condition layout.
   */
  private View clConditionView;

  /**
   * This view has no field on the activity, so this reference is the only way unbind can reach it.
   */
  private View llTimeGroupView;

  /**
   * Searches from the window's decor view, so this must run once the activity's layout holds all
   * the ids below, or a required lookup throws IllegalStateException.
   */
  public GroBoostActivity_ViewBinding(GroBoostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroBoostActivity_ViewBinding(final GroBoostActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.ivCircleBackground = Utils.findRequiredViewAsType(source, R.id.iv_circle_background, "field 'ivCircleBackground'", ImageView.class);
    target.ivRoadAnim = Utils.findRequiredViewAsType(source, R.id.iv_road_anim, "field 'ivRoadAnim'", ImageView.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
    target.tvStatusOnoff = Utils.findRequiredViewAsType(source, R.id.tv_status_onoff, "field 'tvStatusOnoff'", TextView.class);
    target.ivEleTotal = Utils.findRequiredViewAsType(source, R.id.iv_ele_total, "field 'ivEleTotal'", ImageView.class);
    target.tvEleValue = Utils.findRequiredViewAsType(source, R.id.tv_ele_value, "field 'tvEleValue'", AppCompatTextView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'tvPowerValue'", AppCompatTextView.class);
    target.rvBoostInfo = Utils.findRequiredViewAsType(source, R.id.rv_boost_info, "field 'rvBoostInfo'", RecyclerView.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAxisLeft = Utils.findRequiredViewAsType(source, R.id.tv_axis_left, "field 'tvAxisLeft'", TextView.class);
    target.chartsview = Utils.findRequiredViewAsType(source, R.id.chartsview, "field 'chartsview'", LinearLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.cl_condition, "field 'clCondition' and method 'onViewClicked'");
    target.clCondition = Utils.castView(view, R.id.cl_condition, "field 'clCondition'", ConstraintLayout.class);
    clConditionView = view;
    // Debounced so a second click that follows at once is ignored, and the clicked view is passed
    // on so one handler serves both clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    // Bound for its click only, and the description names just the method since no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.ll_time_group, "method 'onViewClicked'");
    llTimeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroBoostActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be freed even if this binding object is
    // still held.
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivCircleBackground = null;
    target.ivRoadAnim = null;
    target.tvCurrentStatus = null;
    target.tvStatusOnoff = null;
    target.ivEleTotal = null;
    target.tvEleValue = null;
    target.ivPower = null;
    target.tvPowerValue = null;
    target.rvBoostInfo = null;
    target.tvChartTitle = null;
    target.radioGroup = null;
    target.tvTime = null;
    target.tvAxisLeft = null;
    target.chartsview = null;
    target.srlPull = null;
    target.ivOnoff = null;
    target.clCondition = null;
    target.ivPull = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the old target.
    clConditionView.setOnClickListener(null);
    clConditionView = null;
    llTimeGroupView.setOnClickListener(null);
    llTimeGroupView = null;
  }
}
