/*
 * Wires a GroboostLoadDetailActivity to its layout. Each bound field of the activity is set to the
 * view found under its id, and six views get click listeners that all forward to the activity's
 * onViewClicked. A binding is built once per activity, either from the window's decor view or from
 * a given root, and stays live until unbind runs. unbind undoes both halves by nulling every view
 * field and detaching every listener, and it may be called only once. The private target field
 * records whether the binding is still active.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;
import com.welbedex.shinephone.view.ThermometerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroboostLoadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are gone, and a
   * second unbind then throws.
   */
  private GroboostLoadDetailActivity target;

  /**
   * This field and the five like it below keep the clickable views because unbind must reach them
   * again to remove their listeners; two of them, for iv_edit_name and tv_switch_model, exist only
   * here with no matching activity field.
   */
  private View view7f0908dd;

  private View view7f09080a;

  private View view7f0917e1;

  private View view7f0917e0;

  private View view7f090814;

  private View view7f091b67;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below fail.
   */
  public GroboostLoadDetailActivity_ViewBinding(GroboostLoadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first missing view or wrong type, since each required
   * lookup throws; the quoted text names the field or method in that error.
   */
  public GroboostLoadDetailActivity_ViewBinding(final GroboostLoadDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // iv_onoff is needed for both a field and a click, so it is found once as a plain View, cast
    // for the field, then kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_onoff, "field 'ivOnoff' and method 'onViewClicked'");
    target.ivOnoff = Utils.castView(view, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    view7f0908dd = view;
    // The listener passes the clicked view on, so onViewClicked must tell the six sources apart by
    // the view's id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast here: vMask, linkage and smart are held as plain View.
    target.vMask = Utils.findRequiredView(source, R.id.view_mask, "field 'vMask'");
    view = Utils.findRequiredView(source, R.id.iv_device_icon, "field 'ivDeviceIcon' and method 'onViewClicked'");
    target.ivDeviceIcon = Utils.castView(view, R.id.iv_device_icon, "field 'ivDeviceIcon'", CircleImageView.class);
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onViewClicked'");
    target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", AppCompatTextView.class);
    view7f0917e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_mode, "field 'tvDeviceMode' and method 'onViewClicked'");
    target.tvDeviceMode = Utils.castView(view, R.id.tv_device_mode, "field 'tvDeviceMode'", TextView.class);
    view7f0917e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linkage = Utils.findRequiredView(source, R.id.linkage, "field 'linkage'");
    target.llMaxTemp = Utils.findRequiredViewAsType(source, R.id.ll_max_temp, "field 'llMaxTemp'", LinearLayout.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tv_max_temp, "field 'tvMaxTemp'", AppCompatTextView.class);
    target.tvtThermometer = Utils.findRequiredViewAsType(source, R.id.tv_thermometer, "field 'tvtThermometer'", ThermometerView.class);
    target.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'tvPowerValue'", AppCompatTextView.class);
    target.tvEleValue = Utils.findRequiredViewAsType(source, R.id.tv_ele_value, "field 'tvEleValue'", AppCompatTextView.class);
    target.tvRatedValue = Utils.findRequiredViewAsType(source, R.id.tv_rated_value, "field 'tvRatedValue'", AppCompatTextView.class);
    // Ids and field names differ here (ll_rate to cardRatedPower, card_smart_rate_power to
    // smartRatePower); the cast type must match the class of the layout element.
    target.cardRatedPower = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'cardRatedPower'", LinearLayout.class);
    target.tvDeviceRoom = Utils.findRequiredViewAsType(source, R.id.tv_device_room, "field 'tvDeviceRoom'", TextView.class);
    target.smartRatePower = Utils.findRequiredViewAsType(source, R.id.card_smart_rate_power, "field 'smartRatePower'", CardView.class);
    target.smart = Utils.findRequiredView(source, R.id.smart, "field 'smart'");
    target.tvSmartCurPower = Utils.findRequiredViewAsType(source, R.id.tv_smart_cur_power, "field 'tvSmartCurPower'", AppCompatTextView.class);
    target.tvSmartE = Utils.findRequiredViewAsType(source, R.id.tv_smart_e, "field 'tvSmartE'", AppCompatTextView.class);
    target.tvSmartRated = Utils.findRequiredViewAsType(source, R.id.tv_smart_rated, "field 'tvSmartRated'", AppCompatTextView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.dateTypeView = Utils.findRequiredViewAsType(source, R.id.date_type_view, "field 'dateTypeView'", DateTypeView.class);
    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.date_choose_view, "field 'dateChooseView'", DateChooseView.class);
    target.fvChart = Utils.findRequiredViewAsType(source, R.id.fv_chart, "field 'fvChart'", FragmentContainerView.class);
    target.tvAllTotal = Utils.findRequiredViewAsType(source, R.id.tv_all_total, "field 'tvAllTotal'", TextView.class);
    // Click-only views are found for the listener alone, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "method 'onViewClicked'");
    view7f090814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_model, "method 'onViewClicked'");
    view7f091b67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the field can be cleared before the rest of the work;
    // clearing it early is what makes any later call throw.
    GroboostLoadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivOnoff = null;
    target.vMask = null;
    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceMode = null;
    target.linkage = null;
    target.llMaxTemp = null;
    target.tvMaxTemp = null;
    target.tvtThermometer = null;
    target.tvPowerValue = null;
    target.tvEleValue = null;
    target.tvRatedValue = null;
    target.cardRatedPower = null;
    target.tvDeviceRoom = null;
    target.smartRatePower = null;
    target.smart = null;
    target.tvSmartCurPower = null;
    target.tvSmartE = null;
    target.tvSmartRated = null;
    target.srlPull = null;
    target.dateTypeView = null;
    target.dateChooseView = null;
    target.fvChart = null;
    target.tvAllTotal = null;

    // Each listener captures the activity, so it is removed from its view before the field is
    // dropped; leaving it would keep the activity reachable from the views.
    view7f0908dd.setOnClickListener(null);
    view7f0908dd = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
    view7f0917e1.setOnClickListener(null);
    view7f0917e1 = null;
    view7f0917e0.setOnClickListener(null);
    view7f0917e0 = null;
    view7f090814.setOnClickListener(null);
    view7f090814 = null;
    view7f091b67.setOnClickListener(null);
    view7f091b67 = null;
  }
}
