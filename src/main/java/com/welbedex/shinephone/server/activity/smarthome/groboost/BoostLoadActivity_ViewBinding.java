/*
 * ButterKnife binding for BoostLoadActivity. It finds the required views, stores them in the
 * activity's fields, and routes clicks on five views to onViewClicked through debouncing
 * listeners. It keeps its own references to those clicked views so that unbind can detach their
 * listeners and clear every field it set.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class BoostLoadActivity_ViewBinding implements Unbinder {
  private BoostLoadActivity target;

  private View tvLoadDevicesView;

  private View llModeTipsView;

  private View tvLoadView;

  private View ivPullView;

  private View btnRebootView;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set when
   * this runs.
   */
  public BoostLoadActivity_ViewBinding(BoostLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a view id that is absent from the layout fails here instead of
   * leaving the field null.
   */
  public BoostLoadActivity_ViewBinding(final BoostLoadActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    View view;
    // tv_load_devices is both a field and a click target; its listener is debounced, so rapid
    // repeat taps are not all delivered to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_load_devices, "field 'tvLoadDevices' and method 'onViewClicked'");
    target.tvLoadDevices = Utils.castView(view, R.id.tv_load_devices, "field 'tvLoadDevices'", AppCompatTextView.class);
    tvLoadDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoadAdd = Utils.findRequiredViewAsType(source, R.id.ll_load_add, "field 'llLoadAdd'", LinearLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mode_tips, "field 'llModeTips' and method 'onViewClicked'");
    target.llModeTips = Utils.castView(view, R.id.ll_mode_tips, "field 'llModeTips'", LinearLayout.class);
    llModeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_load, iv_pull and btn_reboot are bound only for clicks, so the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_load, "method 'onViewClicked'");
    tvLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pull, "method 'onViewClicked'");
    ivPullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reboot, "method 'onViewClicked'");
    btnRebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes every click listener set in the constructor.
   */
  @Override
  public void unbind() {
    BoostLoadActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvLoadDevices = null;
    target.llLoadAdd = null;
    target.srlPull = null;
    target.tvTips = null;
    target.llModeTips = null;

    tvLoadDevicesView.setOnClickListener(null);
    tvLoadDevicesView = null;
    llModeTipsView.setOnClickListener(null);
    llModeTipsView = null;
    tvLoadView.setOnClickListener(null);
    tvLoadView = null;
    ivPullView.setOnClickListener(null);
    ivPullView = null;
    btnRebootView.setOnClickListener(null);
    btnRebootView = null;
  }
}
