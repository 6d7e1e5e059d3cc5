/*
 * ButterKnife binding for LineChartFragment: the constructor finds each of four views in the
 * inflated layout by id, casts it to the field's type and assigns it, and unbind releases them
 * again.
 */
package com.welbedex.shinephone.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.shinephone.R;

public class LineChartFragment_ViewBinding implements Unbinder {
  private LineChartFragment target;

  public LineChartFragment_ViewBinding(LineChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the quoted
    // field in the message.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.ivDataEmpty = Utils.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'ivDataEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    LineChartFragment target = this.target;
    // A second unbind fails instead of running again; target is cleared first so the binder keeps
    // no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tvUnit = null;
    target.llChart = null;
    target.ivDataEmpty = null;
  }
}
