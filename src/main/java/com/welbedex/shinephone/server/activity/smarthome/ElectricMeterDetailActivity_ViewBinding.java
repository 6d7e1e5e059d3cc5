/*
 * Connects ElectricMeterDetailActivity to its layout. Nineteen views are looked up only to fill
 * fields, four (ivLeft, tvRight, txData, ll_power) are both stored and clickable, and three
 * (btnback, fl_full, btnadvance) are clickable only. All seven clickable views share one
 * onViewClicked(View), so the activity tells them apart by id. unbind() nulls all 23 fields,
 * detaches the seven listeners and throws if called again.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds ElectricMeterDetailActivity's views and click handlers, and releases them in unbind().
 */
public class ElectricMeterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), so a later call sees null and fails at once.
   */
  private ElectricMeterDetailActivity target;

  /**
   * The seven view_ fields exist so unbind() can remove click listeners, including from the three
   * views with no activity field.
   */
  private View view_ivLeft;

  private View view_tvRight;

  private View view_txData;

  private View view_btnback;

  private View view_ll_power;

  private View view_fl_full;

  private View view_btnadvance;

  @UiThread
  public ElectricMeterDetailActivity_ViewBinding(ElectricMeterDetailActivity target) {
    // The decor view is the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricMeterDetailActivity_ViewBinding(final ElectricMeterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws an exception naming the
    // field. A layout edit that drops or retypes one of these views therefore fails as soon as the
    // views are bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    // Field names do not always match ids: tvName is bound to tv_type, tabs to tl_tab and tvUnit
    // to power_units, so go by the id when editing the layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.tvAllEnergy = Utils.findRequiredViewAsType(source, R.id.tv_all_energy, "field 'tvAllEnergy'", TextView.class);
    target.tvEnegy = Utils.findRequiredViewAsType(source, R.id.tv_enegy, "field 'tvEnegy'", TextView.class);
    // Typed binding means the layout element must be a material TabLayout or a subclass of it.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tabs'", TabLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.power_units, "field 'tvUnit'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", View.class);
    // The radio group and its three buttons are bound separately, so the activity can reach each
    // button directly.
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
    target.mRadioButton22 = Utils.findRequiredViewAsType(source, R.id.radio_button22, "field 'mRadioButton22'", RadioButton.class);
    target.mRadioButton33 = Utils.findRequiredViewAsType(source, R.id.radio_button33, "field 'mRadioButton33'", RadioButton.class);
    target.mRadioButton44 = Utils.findRequiredViewAsType(source, R.id.radio_button44, "field 'mRadioButton44'", RadioButton.class);
    target.chartsview = Utils.findRequiredViewAsType(source, R.id.chartsview, "field 'chartsview'", LinearLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // For views that are both stored and clickable, the view is found once, cast for the field,
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // Each listener is debounced, so rapid repeat taps on one control reach onViewClicked only
    // once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view_tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txData, "field 'txData' and method 'onViewClicked'");
    target.txData = Utils.castView(view, R.id.txData, "field 'txData'", TextView.class);
    view_txData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnback, fl_full and btnadvance are wired for clicks only; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnback, "method 'onViewClicked'");
    view_btnback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_power, "field 'llPower' and method 'onViewClicked'");
    target.llPower = Utils.castView(view, R.id.ll_power, "field 'llPower'", LinearLayout.class);
    view_ll_power = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_full, "method 'onViewClicked'");
    view_fl_full = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnadvance, "method 'onViewClicked'");
    view_btnadvance = view;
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
    ElectricMeterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding released before the fields are cleared.
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs after unbind()
    // cannot use them.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvOnlineStatus = null;
    target.rlStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvActive = null;
    target.tvAllEnergy = null;
    target.tvEnegy = null;
    target.tabs = null;
    target.tvPower = null;
    target.tvUnit = null;
    target.view4 = null;
    target.llPower = null;
    target.rgDate = null;
    target.mRadioButton22 = null;
    target.mRadioButton33 = null;
    target.mRadioButton44 = null;
    target.txData = null;
    target.chartsview = null;
    target.llDate = null;

    // Detaching listeners drops their references to the activity, so views held elsewhere do not
    // keep it.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;

    view_txData.setOnClickListener(null);
    view_txData = null;

    view_btnback.setOnClickListener(null);
    view_btnback = null;

    view_ll_power.setOnClickListener(null);
    view_ll_power = null;

    view_fl_full.setOnClickListener(null);
    view_fl_full = null;

    view_btnadvance.setOnClickListener(null);
    view_btnadvance = null;
  }
}
