/*
 * Binds the layout's views into the activity's fields and wires two clickable views to
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each required view
 * under the given root and stores the two clickable ones, so unbind can detach their listeners and
 * clear every field.
 */
package com.welbedex.shinephone.dataloger.ap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class APConfig3ConnetActivity_ViewBinding implements Unbinder {
  private APConfig3ConnetActivity target;

  private View cardOkView;

  private View tvFreshView;

  public APConfig3ConnetActivity_ViewBinding(APConfig3ConnetActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public APConfig3ConnetActivity_ViewBinding(final APConfig3ConnetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field it was meant
    // for.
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
    // DebouncingOnClickListener drops rapid repeat taps, so one press sends one query.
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
  public void unbind() {
    APConfig3ConnetActivity target = this.target;
    // Unbinding is one-shot; a second call throws because target is already null.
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

    // Removing the listeners stops the views from keeping references to the activity.
    cardOkView.setOnClickListener(null);
    cardOkView = null;
    tvFreshView.setOnClickListener(null);
    tvFreshView = null;
  }
}
