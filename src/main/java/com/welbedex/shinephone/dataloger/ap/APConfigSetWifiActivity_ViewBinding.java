/*
 * Binds the Wi-Fi setting screen's layout views to fields of APConfigSetWifiActivity and sends
 * clicks from six views to the activity's single onViewClicked method, using Butterknife's
 * Unbinder contract. The constructor looks up each view by ID, casts it where the field has a
 * narrower type, and keeps every clicked view in its own field. unbind later clears the activity's
 * view fields and detaches those listeners. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.welbedex.shinephone.dataloger.ap;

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

public class APConfigSetWifiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private APConfigSetWifiActivity target;

  /**
   * Kept only so unbind can remove the listener later; the five fields below serve the same
   * purpose for the other clicked views.
   */
  private View view7f09096b;

  private View view7f09017c;

  private View view7f090166;

  private View view7f09096d;

  private View view7f091aec;

  private View view7f090269;

  public APConfigSetWifiActivity_ViewBinding(APConfigSetWifiActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description passed to each lookup is used in Butterknife's error text when a
   * required view is missing or has the wrong type, so a layout change fails here rather than
   * later.
   */
  public APConfigSetWifiActivity_ViewBinding(final APConfigSetWifiActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.viewSelectedBackground = Utils.findRequiredView(source, R.id.view_selected_background, "field 'viewSelectedBackground'");
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvStepTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_step_title3, "field 'tvStepTitle3'", TextView.class);
    target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // One local is reused for each view that needs both a field and a click listener, so it can be
    // stored, cast and wired in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
    target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
    view7f09096b = view;
    // Butterknife's debouncing listener drops a click that comes right after another one. All six
    // listeners pass the clicked view to the same handler, which has to tell the sources apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_wifi, "field 'tvCurrentWifi'", TextView.class);
    target.ssidView = Utils.findRequiredView(source, R.id.view_ssid_background, "field 'ssidView'");
    view = Utils.findRequiredView(source, R.id.iv_switch_wifi, "field 'ivSwitchWifi' and method 'onViewClicked'");
    target.ivSwitchWifi = Utils.castView(view, R.id.iv_switch_wifi, "field 'ivSwitchWifi'", ImageView.class);
    view7f09096d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpecialChar = Utils.findRequiredViewAsType(source, R.id.tv_special_char, "field 'tvSpecialChar'", TextView.class);
    // This view and cl_parent get a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_setwifi_guide, "method 'onViewClicked'");
    view7f091aec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_parent, "method 'onViewClicked'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    APConfigSetWifiActivity target = this.target;
    // Reads the target into a local before clearing it, so the rest of unbind still works and any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.viewSelectedBackground = null;
    target.tvSelected = null;
    target.tvStepTitle3 = null;
    target.tvUnselected = null;
    target.etSsid = null;
    target.etPassword = null;
    target.ivSwitchPassword = null;
    target.btnNext = null;
    target.btnAdd = null;
    target.tvCurrentWifi = null;
    target.ssidView = null;
    target.ivSwitchWifi = null;
    target.tvSpecialChar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f09096b.setOnClickListener(null);
    view7f09096b = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f09096d.setOnClickListener(null);
    view7f09096d = null;
    view7f091aec.setOnClickListener(null);
    view7f091aec = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
