/*
 * Binds SmartDeviceTimeListActivity's list, pull-to-refresh, header and title views into its
 * fields. It wires ivLeft and tvRight clicks to the activity's onViewClicked through debouncing
 * listeners. The two clicked views are also kept here, so unbind() can detach their listeners
 * after clearing the activity's fields. Use one instance per bind, and call unbind() once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds SmartDeviceTimeListActivity's views and click handlers, and releases them in unbind().
 */
public class SmartDeviceTimeListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks the bindings as already cleared.
   */
  private SmartDeviceTimeListActivity target;

  /**
   * Kept apart from target.ivLeft so the listener can still be removed after the field is nulled.
   */
  private View view_ivLeft;

  private View view_tvRight;

  @UiThread
  public SmartDeviceTimeListActivity_ViewBinding(SmartDeviceTimeListActivity target) {
    // Without a source view, the activity's decor view is searched, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartDeviceTimeListActivity_ViewBinding(final SmartDeviceTimeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // has another type, so the layout must hold every id bound here.
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rvTiming, "field 'rvTiming'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // DebouncingOnClickListener drops taps that follow one already being handled, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view_tvRight = view;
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
    SmartDeviceTimeListActivity target = this.target;
    // A second unbind() throws here instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvRight = null;
    target.rvTiming = null;
    target.srlPull = null;
    target.headerView = null;
    target.tvTitle = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;
  }
}
