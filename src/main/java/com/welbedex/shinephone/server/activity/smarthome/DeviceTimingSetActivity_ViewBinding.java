/*
 * Binds DeviceTimingSetActivity's views and click handling through ButterKnife's runtime helpers.
 * The constructor looks up each view by id in the source view and stores most of them in the
 * activity's fields. Seven views get a debounced click listener, and every listener forwards to
 * the activity's single onViewClicked(View), which tells them apart by id. The binding also keeps
 * its own reference to each clickable view so that unbind() can null the activity's fields and
 * detach every listener; unbind() may run only once per binding.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

public class DeviceTimingSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); setting it to null is what marks the bindings as
   * cleared.
   */
  private DeviceTimingSetActivity target;

  /**
   * Kept only so unbind() can remove the click listeners; clRepeat and clOnOff have no field on
   * the activity, so these references are the only ones held to them.
   */
  private View ivLeftView;
  private View tvRightView;
  private View clTempView;
  private View tvDeleteView;
  private View clTimeView;
  private View clRepeatView;
  private View clOnOffView;

  public DeviceTimingSetActivity_ViewBinding(DeviceTimingSetActivity target) {
    // Uses the window's decor view as the root, so every id below must be reachable from the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTimingSetActivity_ViewBinding(final DeviceTimingSetActivity target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not of the requested class, so the layout must contain every view
    // bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the same control
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", AutoFitTextViewTwo.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tvRepeatValue, "field 'tvRepeatValue'", AutoFitTextViewTwo.class);
    target.tvOnOffValue = Utils.findRequiredViewAsType(source, R.id.tvOnOffValue, "field 'tvOnOffValue'", AutoFitTextViewTwo.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tvTempValue, "field 'tvTempValue'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.clTemp, "field 'clTemp' and method 'onViewClicked'");
    target.clTemp = Utils.castView(view, R.id.clTemp, "field 'clTemp'", ConstraintLayout.class);
    clTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTime, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.clTime, "field 'clTime'", ConstraintLayout.class);
    clTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is looked up only to attach its click listener; the activity gets no field for it,
    // which is why unbind() does not null one.
    view = Utils.findRequiredView(source, R.id.clRepeat, "method 'onViewClicked'");
    clRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clOnOff, "method 'onViewClicked'");
    clOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTimingSetActivity target = this.target;
    // A second unbind() call throws here instead of failing later on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvTimeValue = null;
    target.tvRepeatValue = null;
    target.tvOnOffValue = null;
    target.tvTempValue = null;
    target.clTemp = null;
    target.tvDelete = null;
    target.clTime = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer hold it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    clTempView.setOnClickListener(null);
    clTempView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    clTimeView.setOnClickListener(null);
    clTimeView = null;
    clRepeatView.setOnClickListener(null);
    clRepeatView = null;
    clOnOffView.setOnClickListener(null);
    clOnOffView = null;
  }
}
