/*
 * Binds the activity's views and click handlers. The constructor finds the title and both input
 * fields and stores them on the activity, then sends clicks on the back icon and OK button to the
 * activity's onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.welbedex.shinephone.devicesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DeviceAdvanceSetActivity_ViewBinding implements Unbinder {
  private DeviceAdvanceSetActivity target;

  private View ivLeftView;

  private View btnOkView;

  @UiThread
  public DeviceAdvanceSetActivity_ViewBinding(DeviceAdvanceSetActivity target) {
    // With no root view given, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAdvanceSetActivity_ViewBinding(final DeviceAdvanceSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is not in the layout or has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etValue1 = Utils.findRequiredViewAsType(source, R.id.etValue1, "field 'etValue1'", EditText.class);
    target.etValue2 = Utils.findRequiredViewAsType(source, R.id.etValue2, "field 'etValue2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdvanceSetActivity target = this.target;
    // target is cleared first, so a second unbind finds it null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue1 = null;
    target.etValue2 = null;

    // Removing the listeners drops their references to the activity through the captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
