/*
 * Binds the views of ChargeConnetActivity through Butterknife. It looks up required views by id
 * under a root view, stores them in the activity's fields, and sends clicks on four views to the
 * activity's onViewClicked through debouncing listeners. The bound fields stay set until unbind
 * clears them and detaches the listeners. unbind works once per binding; a second call throws.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeConnetActivity_ViewBinding implements Unbinder {
  private ChargeConnetActivity target;

  /**
   * These four fields exist only so unbind can detach each click listener; card_ok, tv_fresh and
   * card_next have no activity field of their own.
   */
  private View view7f091775;

  private View view7f0901ae;

  private View view7f09187d;

  private View view7f0901ad;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ChargeConnetActivity_ViewBinding(ChargeConnetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeConnetActivity_ViewBinding(final ChargeConnetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvChargeSn = Utils.findRequiredViewAsType(source, R.id.tv_charge_sn, "field 'tvChargeSn'", TextView.class);
    target.tvWifiSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tvWifiSsid'", TextView.class);
    View view;
    // tv_connect fills a field and also gets a listener, so it is found untyped first, then cast
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onViewClicked'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    view7f091775 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_ok, "method 'onViewClicked'");
    view7f0901ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh, "method 'onViewClicked'");
    view7f09187d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_next, "method 'onViewClicked'");
    view7f0901ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeConnetActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvChargeSn = null;
    target.tvWifiSsid = null;
    target.tvConnect = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    view7f091775.setOnClickListener(null);
    view7f091775 = null;
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f09187d.setOnClickListener(null);
    view7f09187d = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
  }
}
