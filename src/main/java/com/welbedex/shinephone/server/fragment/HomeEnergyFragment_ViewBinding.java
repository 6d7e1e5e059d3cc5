/*
 * Wires HomeEnergyFragment to its layout in ButterKnife style. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the fragment. It gives six views a
 * debounced click listener, and all six route to target.onViewClicked. Those six views are also
 * kept in their own fields, so unbind() can detach the listeners. unbind() clears every field the
 * constructor set and may run only once per binding; a second call throws.
 */
package com.welbedex.shinephone.server.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

/**
 * Binds HomeEnergyFragment's views and click handlers, and releases them in unbind().
 */
public class HomeEnergyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null in unbind(), which is how a repeated unbind is detected.
   */
  private HomeEnergyFragment target;

  /**
   * Click targets are held here even when the fragment has no field for them, as with
   * iv_income_more, tv_linkage_all and ll_power_more, so their listeners can still be removed.
   */
  private View view_tv_look_more;

  private View view_ll_setting_income;

  private View view_iv_income_more;

  private View view_tv_linkage_all;

  private View view_ivRight;

  private View view_ll_power_more;

  @UiThread
  public HomeEnergyFragment_ViewBinding(final HomeEnergyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // type; the quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvIncomeMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_income_month_value, "field 'tvIncomeMonthValue'", TextView.class);
    target.tvIncomeTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_today_title, "field 'tvIncomeTodayTitle'", TextView.class);
    target.tvIncomeTodayValue = Utils.findRequiredViewAsType(source, R.id.tv_income_today_value, "field 'tvIncomeTodayValue'", TextView.class);
    target.tvIncomeYear = Utils.findRequiredViewAsType(source, R.id.tv_income_year, "field 'tvIncomeYear'", TextView.class);
    target.tvIncomeYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_year_title, "field 'tvIncomeYearTitle'", TextView.class);
    target.tvLinkagePower = Utils.findRequiredViewAsType(source, R.id.tv_linkage_power, "field 'tvLinkagePower'", TextView.class);
    // Ids iv_anim1 to iv_anim4 fill the four DirectionAnimView fields in the order ppv, grid,
    // linkage, other, each followed by its value text.
    target.ppvAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim1, "field 'ppvAnimView'", DirectionAnimView.class);
    target.tvPpvValue = Utils.findRequiredViewAsType(source, R.id.tv_ppv_value, "field 'tvPpvValue'", TextView.class);
    target.gridAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim2, "field 'gridAnimView'", DirectionAnimView.class);
    target.tvGridValue = Utils.findRequiredViewAsType(source, R.id.tv_grid_value, "field 'tvGridValue'", TextView.class);
    target.linkageAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim3, "field 'linkageAnimView'", DirectionAnimView.class);
    target.tvLinkageValue = Utils.findRequiredViewAsType(source, R.id.tv_linkage_value, "field 'tvLinkageValue'", TextView.class);
    target.otherAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim4, "field 'otherAnimView'", DirectionAnimView.class);
    target.tvOtherValue = Utils.findRequiredViewAsType(source, R.id.tv_other_value, "field 'tvOtherValue'", TextView.class);
    target.tvIncomeMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_month_title, "field 'tvIncomeMonthTitle'", TextView.class);
    target.tvMyLinkage = Utils.findRequiredViewAsType(source, R.id.tv_my_linkage, "field 'tvMyLinkage'", TextView.class);
    // ivRing and the two lines are typed as plain View, so any view class in the layout satisfies
    // the cast.
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'ivRing'", View.class);
    target.tvEcuteTask = Utils.findRequiredViewAsType(source, R.id.tv_excute_device, "field 'tvEcuteTask'", TextView.class);
    target.lineVertical2 = Utils.findRequiredViewAsType(source, R.id.line_vertical_2, "field 'lineVertical2'", View.class);
    target.lineVertical3 = Utils.findRequiredViewAsType(source, R.id.line_vertical_3, "field 'lineVertical3'", View.class);
    target.rvLinkage = Utils.findRequiredViewAsType(source, R.id.rv_linkage, "field 'rvLinkage'", RecyclerView.class);
    target.moduleSmart = Utils.findRequiredViewAsType(source, R.id.module_smart, "field 'moduleSmart'", View.class);
    target.rlIncomeData = Utils.findRequiredViewAsType(source, R.id.rl_income_data, "field 'rlIncomeData'", RelativeLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    // The field viewPager2 is checked against FragmentContainerView, the type bound to id fcv_drs.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.fcv_drs, "field 'viewPager2'", FragmentContainerView.class);
    target.moduleIncome = Utils.findRequiredViewAsType(source, R.id.module_income, "field 'moduleIncome'", View.class);
    // A view that is both a field and a click target is found once. The same instance is cast for
    // the field, kept for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLinkageLookMore' and method 'onViewClicked'");
    target.tvLinkageLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLinkageLookMore'", TextView.class);
    view_tv_look_more = view;
    // The debouncing wrapper filters rapid repeat clicks before doClick. Every target passes
    // itself as p0, so onViewClicked must tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_income, "field 'llSettingIncome' and method 'onViewClicked'");
    target.llSettingIncome = Utils.castView(view, R.id.ll_setting_income, "field 'llSettingIncome'", LinearLayout.class);
    view_ll_setting_income = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the fragment; only the holder field and the listener refer to it.
    view = Utils.findRequiredView(source, R.id.iv_income_more, "method 'onViewClicked'");
    view_iv_income_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only like the view above; the fragment cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.tv_linkage_all, "method 'onViewClicked'");
    view_tv_linkage_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight is bound last among the fields, but the order of these independent lookups does not
    // matter.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view_ivRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target; unbind() removes its listener along with the other five.
    view = Utils.findRequiredView(source, R.id.ll_power_more, "method 'onViewClicked'");
    view_ll_power_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind() must call this one so every field is still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a second call then finds
    // null and throws IllegalStateException.
    HomeEnergyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected once the fragment's view is destroyed,
    // even if the fragment lives on. Fragment code that reads these fields after unbind gets null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.swipeRefresh = null;
    target.tvIncomeTitle = null;
    target.tvIncomeMonthValue = null;
    target.tvIncomeTodayTitle = null;
    target.tvIncomeTodayValue = null;
    target.tvIncomeYear = null;
    target.tvIncomeYearTitle = null;
    target.tvLinkagePower = null;
    target.ppvAnimView = null;
    target.tvPpvValue = null;
    target.gridAnimView = null;
    target.tvGridValue = null;
    target.linkageAnimView = null;
    target.tvLinkageValue = null;
    target.otherAnimView = null;
    target.tvOtherValue = null;
    target.tvIncomeMonthTitle = null;
    target.tvMyLinkage = null;
    target.ivRing = null;
    target.tvEcuteTask = null;
    target.tvLinkageLookMore = null;
    target.lineVertical2 = null;
    target.lineVertical3 = null;
    target.rvLinkage = null;
    target.moduleSmart = null;
    target.rlIncomeData = null;
    target.llSettingIncome = null;
    target.tlTab = null;
    target.viewPager2 = null;
    target.moduleIncome = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target fragment.
    view_tv_look_more.setOnClickListener(null);
    view_tv_look_more = null;

    view_ll_setting_income.setOnClickListener(null);
    view_ll_setting_income = null;

    view_iv_income_more.setOnClickListener(null);
    view_iv_income_more = null;

    view_tv_linkage_all.setOnClickListener(null);
    view_tv_linkage_all = null;

    view_ivRight.setOnClickListener(null);
    view_ivRight = null;

    view_ll_power_more.setOnClickListener(null);
    view_ll_power_more = null;
  }
}
