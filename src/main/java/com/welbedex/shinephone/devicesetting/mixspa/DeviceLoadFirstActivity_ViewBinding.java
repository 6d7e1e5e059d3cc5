/*
 * Connects the layout's views to DeviceLoadFirstActivity. The constructor finds each view by id,
 * casts it into the matching activity field and attaches a debounced click listener that forwards
 * to onViewClicked. It also keeps its own reference to every clickable view. unbind later uses
 * these to detach the listeners, then nulls both the activity fields and those references; a
 * second unbind throws.
 */
package com.welbedex.shinephone.devicesetting.mixspa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DeviceLoadFirstActivity_ViewBinding implements Unbinder {
  private DeviceLoadFirstActivity target;

  private View tvSubtitleView;
  private View tvRangeView;
  private View etValueView;
  private View tvUnitView;
  private View btnOkView;
  private View ivLeftView;

  public DeviceLoadFirstActivity_ViewBinding(DeviceLoadFirstActivity target) {
    // With no root given, lookups search the whole window content from the decor view, so the
    // activity must have set its layout first.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceLoadFirstActivity_ViewBinding(final DeviceLoadFirstActivity target, View source) {
    this.target = target;

    // The description string is what the error reports if the id is missing or the view has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'onViewClicked'");
    target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    tvSubtitleView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on OK does not call setDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_range, "field 'tvRange' and method 'onViewClicked'");
    target.tvRange = Utils.castView(view, R.id.tv_range, "field 'tvRange'", TextView.class);
    tvRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_value, "field 'etValue' and method 'onViewClicked'");
    target.etValue = Utils.castView(view, R.id.et_value, "field 'etValue'", EditText.class);
    etValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a listener. The activity has no field for it, so unbind clears only
    // its listener and this reference.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceLoadFirstActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, instead of reaching the already
    // nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvRange = null;
    target.etValue = null;
    target.tvUnit = null;
    target.btnOk = null;

    // The listeners are removed because each anonymous listener holds the activity as target,
    // which would otherwise stay reachable from the views.
    tvSubtitleView.setOnClickListener(null);
    tvSubtitleView = null;
    tvRangeView.setOnClickListener(null);
    tvRangeView = null;
    etValueView.setOnClickListener(null);
    etValueView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
