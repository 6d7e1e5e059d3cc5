/*
 * Wires a BoostUpdataActivity to its layout. The constructor fills the toolbar, title, version and
 * progress fields and the five boost panels, then attaches a debounced listener to each of four
 * buttons. All four listeners call the same onViewClicked and pass it the clicked view, so the
 * handler must tell them apart from that argument. unbind() nulls the fields, detaches the four
 * listeners, and throws if called a second time. Both constructors and unbind() are marked for the
 * UI thread.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds BoostUpdataActivity's views and click handlers, and releases them in unbind().
 */
public class BoostUpdataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null here marks the binding as already released.
   */
  private BoostUpdataActivity target;

  /**
   * The four view_* fields hold the clickable views so unbind() can detach their listeners. Only
   * btn_ok is also exposed to the activity, as btnOk.
   */
  private View view_btn_ok;

  private View view_tv_ok;

  private View view_btn_success;

  private View view_tv_cancel;

  @UiThread
  public BoostUpdataActivity_ViewBinding(BoostUpdataActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostUpdataActivity_ViewBinding(final BoostUpdataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout missing one of these ids makes binding throw instead of
    // leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvUpdateOnline = Utils.findRequiredViewAsType(source, R.id.tv_update_online, "field 'tvUpdateOnline'", TextView.class);
    // The five boost* panels are bound as plain View, so the layout may use any view class for
    // them.
    target.boostVersion = Utils.findRequiredViewAsType(source, R.id.boost_version, "field 'boostVersion'", View.class);
    target.boostUpgrade = Utils.findRequiredViewAsType(source, R.id.boost_upgrade, "field 'boostUpgrade'", View.class);
    target.boostUpgrading = Utils.findRequiredViewAsType(source, R.id.boost_upgrading, "field 'boostUpgrading'", View.class);
    target.boostUpgradeSuccess = Utils.findRequiredViewAsType(source, R.id.boost_upgrade_success, "field 'boostUpgradeSuccess'", View.class);
    target.boostUpgradeFail = Utils.findRequiredViewAsType(source, R.id.boost_upgrade_fail, "field 'boostUpgradeFail'", View.class);
    // btn_ok is both a field and a click target. It is found once as a View for the listener and
    // then cast to TextView for the field; the description string names both uses so an error
    // message identifies them.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view_btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ok, btn_success and tv_cancel are click targets only; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view_tv_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_success, "method 'onViewClicked'");
    view_btn_success = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view_tv_cancel = view;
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
    BoostUpdataActivity target = this.target;
    // A second unbind() stops here, before dereferencing the view_* fields, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binding no longer refers to the activity.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.headerView = null;
    target.tvVersion = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvCurrent = null;
    target.tvNewVersion = null;
    target.tvUpdateOnline = null;
    target.boostVersion = null;
    target.btnOk = null;
    target.boostUpgrade = null;
    target.boostUpgrading = null;
    target.boostUpgradeSuccess = null;
    target.boostUpgradeFail = null;

    // Each listener is an anonymous class that captured the activity. Clearing it keeps the views
    // from holding the activity alive.
    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;

    view_tv_ok.setOnClickListener(null);
    view_tv_ok = null;

    view_btn_success.setOnClickListener(null);
    view_btn_success = null;

    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
