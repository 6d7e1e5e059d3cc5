/*
 * Connects FudaDatalogActivity's annotated view fields and its click handler to views found under
 * a source view, and releases them again in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Each lookup is required, so a missing id or a view of the
 * wrong type fails with the field description passed in. Clicks on tv_data, iv_minus and iv_plus
 * all go to onViewClicked through debouncing listeners.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;

public class FudaDatalogActivity_ViewBinding implements Unbinder {
  private FudaDatalogActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set; the same holds for the two
   * fields below.
   */
  private View tvDataView;

  private View ivMinusView;

  private View ivPlusView;

  public FudaDatalogActivity_ViewBinding(FudaDatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FudaDatalogActivity_ViewBinding(final FudaDatalogActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvSnvalue = Utils.findRequiredViewAsType(source, R.id.tv_snvalue, "field 'tvSnvalue'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvOtherContent = Utils.findRequiredViewAsType(source, R.id.tvOtherContent, "field 'tvOtherContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    View view;
    // One lookup serves both the tvData field and the click binding; the view is then cast
    // separately to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group is bound here, but its change listener is the activity itself, which sets it in
    // initViews.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_total_charge, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FudaDatalogActivity target = this.target;
    // target is cleared at the start, so a second call to unbind is detected and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvAlias = null;
    target.tvSnvalue = null;
    target.tvDeviceType = null;
    target.tvOtherContent = null;
    target.tvStatus = null;
    target.barChart = null;
    target.tvData = null;
    target.radioGroup = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // target.
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
  }
}
