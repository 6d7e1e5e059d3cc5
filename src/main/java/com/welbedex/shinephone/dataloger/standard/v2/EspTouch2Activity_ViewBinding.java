/*
 * Binds the views of the EspTouch2Activity window into that activity's fields with ButterKnife,
 * and sends clicks on the password toggle, next button and get-SSID button to the activity's
 * single onViewClicked handler through debouncing listeners. The constructor must run after the
 * layout is set, because every lookup is required and ButterKnife throws when an id is not found.
 * unbind undoes the work once: it nulls the fields and removes the three listeners so that the
 * views no longer hold the activity.
 */
package com.welbedex.shinephone.dataloger.standard.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class EspTouch2Activity_ViewBinding implements Unbinder {
  private EspTouch2Activity target;

  /**
   * Clickable views are kept here as well as in the activity, so that unbind can still remove
   * their listeners after it has nulled the activity fields.
   */
  private View viewIvSwitchPassword;

  private View viewBtnNext;

  /**
   * The get-SSID button has no activity field, so this reference is the only handle unbind has to
   * remove its listener.
   */
  private View viewBtnGetssid;

  public EspTouch2Activity_ViewBinding(EspTouch2Activity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EspTouch2Activity_ViewBinding(final EspTouch2Activity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.viewSelectedBackground = Utils.findRequiredView(source, R.id.view_selected_background, "field 'viewSelectedBackground'");
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvStepTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_step_title3, "field 'tvStepTitle3'", TextView.class);
    target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
    target.tvCurrentWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_wifi, "field 'tvCurrentWifi'", TextView.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // The message names both the field and the method because this one view serves both. castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
    target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
    viewIvSwitchPassword = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the previous click has been
    // dispatched, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this same handler, which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTipsTitle'", TextView.class);
    // Only the method is bound for this button, so nothing is cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_getssid, "method 'onViewClicked'");
    viewBtnGetssid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EspTouch2Activity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work makes the body run at most once.
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.viewSelectedBackground = null;
    target.tvSelected = null;
    target.tvStepTitle3 = null;
    target.tvUnselected = null;
    target.tvCurrentWifi = null;
    target.etSsid = null;
    target.etPassword = null;
    target.ivSwitchPassword = null;
    target.btnNext = null;
    target.tvTipsTitle = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewIvSwitchPassword.setOnClickListener(null);
    viewIvSwitchPassword = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnGetssid.setOnClickListener(null);
    viewBtnGetssid = null;
  }
}
