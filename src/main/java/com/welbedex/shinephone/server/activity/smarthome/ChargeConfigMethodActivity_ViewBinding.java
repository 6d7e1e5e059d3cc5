/*
 * Connects ChargeConfigMethodActivity to its layout: the constructor looks up each view by id,
 * assigns it to the activity's fields, and gives the four clickable views listeners that forward
 * to onViewClicked. Those clickable views are also kept in this binder's own fields so unbind can
 * detach their listeners and null every activity field, after which the binder cannot be used
 * again.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeConfigMethodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private ChargeConfigMethodActivity target;

  private View viewWifiBackground;

  private View viewCableBackground;

  private View viewSkip;

  private View viewSkipIcon;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's content.
   */
  public ChargeConfigMethodActivity_ViewBinding(ChargeConfigMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeConfigMethodActivity_ViewBinding(final ChargeConfigMethodActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // Clickable views are fetched once into view, stored both on the activity and in this binder,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.v_wifi_background, "field 'vWifiBackground' and method 'onViewClicked'");
    target.vWifiBackground = view;
    viewWifiBackground = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap cannot start the request chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWifiIcon = Utils.findRequiredViewAsType(source, R.id.iv_wifi_icon, "field 'ivWifiIcon'", ImageView.class);
    target.tvWifiTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_title, "field 'tvWifiTitle'", AppCompatTextView.class);
    target.ivWifiRight = Utils.findRequiredViewAsType(source, R.id.iv_wifi_right, "field 'ivWifiRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_cable_bacground, "field 'vCableBacground' and method 'onViewClicked'");
    target.vCableBacground = view;
    viewCableBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCableIcon = Utils.findRequiredViewAsType(source, R.id.iv_cable_icon, "field 'ivCableIcon'", ImageView.class);
    target.tvCableTitle = Utils.findRequiredViewAsType(source, R.id.tv_cable_title, "field 'tvCableTitle'", AppCompatTextView.class);
    target.ivCableRight = Utils.findRequiredViewAsType(source, R.id.iv_cable_right, "field 'ivCableRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it, failing with the
    // quoted field name otherwise.
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_icon, "field 'tvSkipIcon' and method 'onViewClicked'");
    target.tvSkipIcon = Utils.castView(view, R.id.tv_skip_icon, "field 'tvSkipIcon'", TextView.class);
    viewSkipIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeConfigMethodActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvSubTitle = null;
    target.vWifiBackground = null;
    target.ivWifiIcon = null;
    target.tvWifiTitle = null;
    target.ivWifiRight = null;
    target.vCableBacground = null;
    target.ivCableIcon = null;
    target.tvCableTitle = null;
    target.ivCableRight = null;
    target.tvSkip = null;
    target.tvSkipIcon = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewWifiBackground.setOnClickListener(null);
    viewWifiBackground = null;
    viewCableBackground.setOnClickListener(null);
    viewCableBackground = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewSkipIcon.setOnClickListener(null);
    viewSkipIcon = null;
  }
}
