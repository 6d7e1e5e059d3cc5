/*
 * Connects WitAllParamsActivity's annotated view fields to views in its layout and routes clicks
 * on the back icon to onViewClicked. The constructor looks up each view by ID, and unbind clears
 * every field and the click listener. unbind may be called only once.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class WitAllParamsActivity_ViewBinding implements Unbinder {
  private WitAllParamsActivity target;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so all IDs must exist somewhere in the
   * activity's content.
   */
  public WitAllParamsActivity_ViewBinding(WitAllParamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WitAllParamsActivity_ViewBinding(final WitAllParamsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so finish is not triggered twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tv_snValue, "field 'tvSnValue'", TextView.class);
    target.tvModelValue = Utils.findRequiredViewAsType(source, R.id.tv_modelValue, "field 'tvModelValue'", TextView.class);
    target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_versionValue, "field 'tvVersionValue'", TextView.class);
    target.tvCommunicationValue = Utils.findRequiredViewAsType(source, R.id.tv_communication_versionValue, "field 'tvCommunicationValue'", TextView.class);
    // tvComm is bound even though the activity never writes to it.
    target.tvComm = Utils.findRequiredViewAsType(source, R.id.tv_communication_version, "field 'tvComm'", TextView.class);
    target.tvPortValue = Utils.findRequiredViewAsType(source, R.id.tv_portValue, "field 'tvPortValue'", TextView.class);
    target.tvModeValue = Utils.findRequiredViewAsType(source, R.id.tv_modeValue, "field 'tvModeValue'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_Power, "field 'tvPower'", TextView.class);
    target.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_powerValue, "field 'tvPowerValue'", TextView.class);
  }

  @Override
  public void unbind() {
    WitAllParamsActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvSnValue = null;
    target.tvModelValue = null;
    target.tvVersionValue = null;
    target.tvCommunicationValue = null;
    target.tvComm = null;
    target.tvPortValue = null;
    target.tvModeValue = null;
    target.rvData = null;
    target.mSwipeRefresh = null;
    target.tvPower = null;
    target.tvPowerValue = null;

    // Removes the click listener so the view no longer holds a reference back to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
