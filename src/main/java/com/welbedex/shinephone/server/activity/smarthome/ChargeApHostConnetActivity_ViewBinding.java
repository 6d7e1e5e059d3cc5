/*
 * Connects the activity's annotated fields and click handlers to its views. The constructor looks
 * up each view in source, using the window's decor view by default, and findRequiredView throws if
 * an id is missing or has the wrong type. Clicks on card_ok and tv_fresh both go through debounced
 * listeners to onViewClicked, which tells them apart by id. unbind clears the fields and listeners
 * and works once; a second call throws IllegalStateException.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeApHostConnetActivity_ViewBinding implements Unbinder {
  private ChargeApHostConnetActivity target;

  private View viewCardOk;

  private View viewTvFresh;

  public ChargeApHostConnetActivity_ViewBinding(ChargeApHostConnetActivity target) {
    // The decor view is the root of the activity's whole layout, so every bound id is searched
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeApHostConnetActivity_ViewBinding(final ChargeApHostConnetActivity target,
      View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvSerialnumValue = Utils.findRequiredViewAsType(source, R.id.tv_serialnum_value, "field 'tvSerialnumValue'", AppCompatTextView.class);
    target.tvWifiSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tvWifiSsid'", AppCompatTextView.class);
    viewCardOk = Utils.findRequiredView(source, R.id.card_ok, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not start configuration twice.
    viewCardOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewTvFresh = Utils.findRequiredView(source, R.id.tv_fresh, "method 'onViewClicked'");
    viewTvFresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeApHostConnetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks the binding as cleared, which the check above uses.
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvSerialnumValue = null;
    target.tvWifiSsid = null;

    // Removing the listeners keeps the views from holding a reference to the activity after
    // unbinding.
    viewCardOk.setOnClickListener(null);
    viewCardOk = null;
    viewTvFresh.setOnClickListener(null);
    viewTvFresh = null;
  }
}
