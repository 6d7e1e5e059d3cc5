/*
 * Binds the activity's fields to views found by id in its layout and routes clicks on the confirm
 * card and the refresh text to onViewClicked. The constructor fills the fields and sets the
 * listeners; unbind clears both and may run only once.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DatalogStep3ApConnetActivity_ViewBinding implements Unbinder {
  private DatalogStep3ApConnetActivity target;

  private View cardOkView;
  private View tvFreshView;

  @UiThread
  public DatalogStep3ApConnetActivity_ViewBinding(DatalogStep3ApConnetActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatalogStep3ApConnetActivity_ViewBinding(final DatalogStep3ApConnetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted name identifies the field in
    // that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.viewSelectedBackground = Utils.findRequiredView(source, R.id.view_selected_background, "field 'viewSelectedBackground'");
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
    target.tvSerialnumValue = Utils.findRequiredViewAsType(source, R.id.tv_serialnum_value, "field 'tvSerialnumValue'", AppCompatTextView.class);
    target.tvWifiSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tvWifiSsid'", AppCompatTextView.class);
    target.tvStepTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_step_title3, "field 'tvStepTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_ok, "method 'onViewClicked'");
    cardOkView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh, "method 'onViewClicked'");
    tvFreshView = view;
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
    DatalogStep3ApConnetActivity target = this.target;
    // A second unbind throws, because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.viewSelectedBackground = null;
    target.tvSelected = null;
    target.tvUnselected = null;
    target.tvSerialnumValue = null;
    target.tvWifiSsid = null;
    target.tvStepTitle3 = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    cardOkView.setOnClickListener(null);
    cardOkView = null;
    tvFreshView.setOnClickListener(null);
    tvFreshView = null;
  }
}
