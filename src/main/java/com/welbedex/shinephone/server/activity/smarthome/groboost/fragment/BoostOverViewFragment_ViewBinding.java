/*
 * Binds the boost overview fragment's view fields to views in its inflated layout, and clears them
 * again later. The constructor looks up each view by id, casts it to the field's declared type and
 * writes it straight into the fragment. unbind sets the same fields back to null. The fragment's
 * fields are only usable after construction, and unbind may run only once.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomSwipeRefreshLayout;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;
import com.welbedex.shinephone.view.ImageTextView;

public class BoostOverViewFragment_ViewBinding implements Unbinder {
  private BoostOverViewFragment target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is absent or the view has another class,
   * and the error text names the field. So a layout lacking any of these ids fails right here, not
   * at first use.
   */
  public BoostOverViewFragment_ViewBinding(BoostOverViewFragment target, View source) {
    this.target = target;

    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", CustomSwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", ImageTextView.class);
    target.tvTodayEle = Utils.findRequiredViewAsType(source, R.id.tv_today_ele, "field 'tvTodayEle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", ImageTextView.class);
    target.tvTotalEle = Utils.findRequiredViewAsType(source, R.id.tv_total_ele, "field 'tvTotalEle'", TextView.class);
    target.rvBoostInfo = Utils.findRequiredViewAsType(source, R.id.rv_boost_info, "field 'rvBoostInfo'", RecyclerView.class);
    target.dateTypeView = Utils.findRequiredViewAsType(source, R.id.date_type_view, "field 'dateTypeView'", DateTypeView.class);
    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.date_choose_view, "field 'dateChooseView'", DateChooseView.class);
    target.fvChart = Utils.findRequiredViewAsType(source, R.id.fv_chart, "field 'fvChart'", FragmentContainerView.class);
    target.tvAllTotal = Utils.findRequiredViewAsType(source, R.id.tv_all_total, "field 'tvAllTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // is nulled.
    BoostOverViewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, and each field
    // must be null-checked after this.
    target.srlPull = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvSn = null;
    target.tvToday = null;
    target.tvTodayEle = null;
    target.tvTotal = null;
    target.tvTotalEle = null;
    target.rvBoostInfo = null;
    target.dateTypeView = null;
    target.dateChooseView = null;
    target.fvChart = null;
    target.tvAllTotal = null;
  }
}
