/*
 * Looks up four views of SmarDeviceFragment by id in the source view and stores them in its
 * fields, and gives v_more_device a debounced listener that calls onViewClicked. unbind() clears
 * those fields and the listener, and a second call throws IllegalStateException.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds SmarDeviceFragment's views and click handlers, and releases them in unbind().
 */
public class SmarDeviceFragment_ViewBinding implements Unbinder {
  private SmarDeviceFragment target;

  /**
   * Held apart from the fragment's field so unbind can still detach the listener after that field
   * is cleared.
   */
  private View view_v_more_device;

  @UiThread
  public SmarDeviceFragment_ViewBinding(final SmarDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatched layout fails here rather than later.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.vDivider = Utils.findRequiredViewAsType(source, R.id.v_divider, "field 'vDivider'", View.class);
    view = Utils.findRequiredView(source, R.id.v_more_device, "field 'vMoreDevice' and method 'onViewClicked'");
    target.vMoreDevice = Utils.castView(view, R.id.v_more_device, "field 'vMoreDevice'", View.class);
    view_v_more_device = view;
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
    SmarDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.ivMore = null;
    target.vDivider = null;
    target.vMoreDevice = null;

    view_v_more_device.setOnClickListener(null);
    view_v_more_device = null;
  }
}
