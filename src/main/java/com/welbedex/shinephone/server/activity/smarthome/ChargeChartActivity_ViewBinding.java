/*
 * Wires views in a layout into ChargeChartActivity's fields and routes clicks on three views to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up each id in the
 * given root and assigns nine fields. It keeps the three clickable views in its own fields so
 * their listeners can be removed later. unbind clears the target, every field and every listener,
 * and a second call throws.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.welbedex.shinephone.R;

public class ChargeChartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private ChargeChartActivity target;

  /**
   * Held only so unbind can detach the listeners set here.
   */
  private View tvChartDataView;

  private View ivCostMinusView;

  private View ivCostPlusView;

  public ChargeChartActivity_ViewBinding(ChargeChartActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeChartActivity_ViewBinding(final ChargeChartActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with the quoted description when the id is missing from the
    // layout.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.radioTotalCharge = Utils.findRequiredViewAsType(source, R.id.radio_total_charge, "field 'radioTotalCharge'", RadioGroup.class);
    // tv_chart_data is both a bound field and a click source, so it is found once, cast to
    // TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_chart_data, "field 'tvChartData' and method 'onViewClicked'");
    target.tvChartData = Utils.castView(view, R.id.tv_chart_data, "field 'tvChartData'", TextView.class);
    tvChartDataView = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chartChargeCost = Utils.findRequiredViewAsType(source, R.id.chart_charge_cost, "field 'chartChargeCost'", CombinedChart.class);
    target.tvCostUnit = Utils.findRequiredViewAsType(source, R.id.tv_cost_unit, "field 'tvCostUnit'", TextView.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    // The minus and plus images are click sources only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_cost_minus, "method 'onViewClicked'");
    ivCostMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cost_plus, "method 'onViewClicked'");
    ivCostPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeChartActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.radioTotalCharge = null;
    target.tvChartData = null;
    target.chartChargeCost = null;
    target.tvCostUnit = null;
    target.tvChartTitle = null;

    // Listeners are removed before the held views are dropped, so the views no longer reference
    // the target.
    tvChartDataView.setOnClickListener(null);
    tvChartDataView = null;
    ivCostMinusView.setOnClickListener(null);
    ivCostMinusView = null;
    ivCostPlusView.setOnClickListener(null);
    ivCostPlusView = null;
  }
}
