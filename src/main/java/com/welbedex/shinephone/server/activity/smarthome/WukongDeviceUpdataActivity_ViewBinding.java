/*
 * Binds WukongDeviceUpdataActivity's title, name, current and new-version texts and its update
 * button into the activity's fields. It wires ivLeft and btnUpdata clicks to the activity's
 * onViewClicked through debouncing listeners. The clicked views are kept here so unbind() can
 * detach their listeners after clearing the fields. Use one instance per bind, and call unbind()
 * once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds WukongDeviceUpdataActivity's views and click handlers, and releases them in unbind().
 */
public class WukongDeviceUpdataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks the bindings as already cleared.
   */
  private WukongDeviceUpdataActivity target;

  private View view_ivLeft;

  /**
   * Kept apart from target.btnUpdata so its listener can still be removed after that field is
   * nulled.
   */
  private View view_btnUpdata;

  @UiThread
  public WukongDeviceUpdataActivity_ViewBinding(WukongDeviceUpdataActivity target) {
    // Without a source view, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WukongDeviceUpdataActivity_ViewBinding(final WukongDeviceUpdataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // has another type, so the layout must hold every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'tvNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdata, "field 'btnUpdata' and method 'onViewClicked'");
    target.btnUpdata = Utils.castView(view, R.id.btnUpdata, "field 'btnUpdata'", Button.class);
    view_btnUpdata = view;
    // The debouncing listener drops taps that follow one already being handled, so rapid taps on
    // the update button call onViewClicked once.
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
    WukongDeviceUpdataActivity target = this.target;
    // A second unbind() throws here instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvCurrent = null;
    target.tvNewVersion = null;
    target.btnUpdata = null;

    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view_btnUpdata.setOnClickListener(null);
    view_btnUpdata = null;
  }
}
