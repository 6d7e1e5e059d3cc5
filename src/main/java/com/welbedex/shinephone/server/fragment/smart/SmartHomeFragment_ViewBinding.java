/*
 * Connects SmartHomeFragment to its layout: each field is looked up by id in the source view and
 * checked against its declared class. Twelve views get a debounced click listener that passes the
 * clicked view to the fragment's single onViewClicked. Each clickable view is also kept here,
 * since four of them have no fragment field. unbind() first clears target, then nulls every
 * fragment field it set, then detaches the twelve listeners, and it can run only once per binding.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

/**
 * Binds SmartHomeFragment's views and click handlers, and releases them in unbind().
 */
public class SmartHomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; nulled at the start of unbind, which is how a repeated unbind is detected.
   */
  private SmartHomeFragment target;

  /**
   * Each view_ field keeps one clickable view for unbind, independent of the fragment's own field,
   * which unbind nulls earlier.
   */
  private View view_ivRight;

  private View view_iv_room_img;

  private View view_tv_device;

  private View view_tv_room;

  private View view_v_income_background;

  /**
   * This view and the next three have no field on the fragment, so these references are the only
   * way unbind can reach them.
   */
  private View view_iv_room_img_edit;

  private View view_ll_scenecs_more;

  private View view_ll_linkage_more;

  private View view_ll_power_more;

  private View view_v_more_device;

  private View view_tv_look_more;

  private View view_ll_setting_income;

  @UiThread
  public SmartHomeFragment_ViewBinding(final SmartHomeFragment target, View source) {
    // target is stored first; unbind reads it to know what to clear.
    this.target = target;

    // Reused for every clickable view below; it only carries the found view to the cast and the
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not an instance of the given class; the quoted text names the field in that message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    target.rvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'rvRoomDevice'", RecyclerView.class);
    // iv_anim1 to iv_anim4 feed ppvAnimView, gridAnimView, linkageAnimView and otherAnimView in
    // that order; swapping ids in the layout swaps which field each view lands in without any
    // error, since all four share one class.
    target.ppvAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim1, "field 'ppvAnimView'", DirectionAnimView.class);
    target.gridAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim2, "field 'gridAnimView'", DirectionAnimView.class);
    target.linkageAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim3, "field 'linkageAnimView'", DirectionAnimView.class);
    target.otherAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim4, "field 'otherAnimView'", DirectionAnimView.class);
    // The four value texts follow the same ppv, grid, linkage, other order as the animation views.
    target.tvPpvValue = Utils.findRequiredViewAsType(source, R.id.tv_ppv_value, "field 'tvPpvValue'", TextView.class);
    target.tvGridValue = Utils.findRequiredViewAsType(source, R.id.tv_grid_value, "field 'tvGridValue'", TextView.class);
    target.tvLinkageValue = Utils.findRequiredViewAsType(source, R.id.tv_linkage_value, "field 'tvLinkageValue'", TextView.class);
    target.tvOtherValue = Utils.findRequiredViewAsType(source, R.id.tv_other_value, "field 'tvOtherValue'", TextView.class);
    // The field tvEcuteTask reads the id tv_excute_device; renaming either one means changing this
    // line too.
    target.tvEcuteTask = Utils.findRequiredViewAsType(source, R.id.tv_excute_device, "field 'tvEcuteTask'", TextView.class);
    target.tvIncomeYear = Utils.findRequiredViewAsType(source, R.id.tv_income_year, "field 'tvIncomeYear'", TextView.class);
    // The month and today texts must be AutofitTextViewThree, while the year texts are plain
    // TextView; a layout giving another class fails the check.
    target.tvIncomeMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_month_title, "field 'tvIncomeMonthTitle'", AutofitTextViewThree.class);
    target.tvIncomeMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_income_month_value, "field 'tvIncomeMonthValue'", AutofitTextViewThree.class);
    target.tvIncomeTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_today_title, "field 'tvIncomeTodayTitle'", AutofitTextViewThree.class);
    target.tvIncomeTodayValue = Utils.findRequiredViewAsType(source, R.id.tv_income_today_value, "field 'tvIncomeTodayValue'", AutofitTextViewThree.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'tvRoomDeviceNum'", TextView.class);
    target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tvRoomTemp, "field 'tvRoomTemp'", TextView.class);
    target.tvRoomHum = Utils.findRequiredViewAsType(source, R.id.tvRoomHum, "field 'tvRoomHum'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    // ivRing is bound as a plain View, so any view class with this id passes.
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'ivRing'", View.class);
    target.lineVertical2 = Utils.findRequiredViewAsType(source, R.id.line_vertical_2, "field 'lineVertical2'", View.class);
    target.lineVertical3 = Utils.findRequiredViewAsType(source, R.id.line_vertical_3, "field 'lineVertical3'", View.class);
    target.tvIncomeYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_year_title, "field 'tvIncomeYearTitle'", TextView.class);
    // These four are ConstraintLayout Group views, which set visibility for the views they
    // reference together.
    target.groupDevice = Utils.findRequiredViewAsType(source, R.id.group_device, "field 'groupDevice'", Group.class);
    target.groupRoom = Utils.findRequiredViewAsType(source, R.id.group_room, "field 'groupRoom'", Group.class);
    target.gpIncome = Utils.findRequiredViewAsType(source, R.id.gp_income, "field 'gpIncome'", Group.class);
    target.gpSystem = Utils.findRequiredViewAsType(source, R.id.gp_system, "field 'gpSystem'", Group.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // vDivider, ivMore, rvDevice and vMoreDevice use the same ids and field names as
    // SmarDeviceFragment_ViewBinding.
    target.vDivider = Utils.findRequiredViewAsType(source, R.id.v_divider, "field 'vDivider'", View.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.rvLinkage = Utils.findRequiredViewAsType(source, R.id.rv_linkage, "field 'rvLinkage'", RecyclerView.class);
    target.rvScenecs = Utils.findRequiredViewAsType(source, R.id.rv_scenecs, "field 'rvScenecs'", RecyclerView.class);
    target.tvLinkagePower = Utils.findRequiredViewAsType(source, R.id.tv_linkage_power, "field 'tvLinkagePower'", TextView.class);
    target.tvMyLinkage = Utils.findRequiredViewAsType(source, R.id.tv_my_linkage, "field 'tvMyLinkage'", TextView.class);
    // Views with a click handler are found with findRequiredView and then cast, so one View both
    // fills the fragment field and is kept in view_ivRight.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view_ivRight = view;
    // The anonymous listener captures target, which is why unbind must detach it; each of the
    // twelve forwards the clicked view p0 to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, keep and listen steps as ivRight, here for the room image.
    view = Utils.findRequiredView(source, R.id.iv_room_img, "field 'ivRoomImg' and method 'onViewClicked'");
    target.ivRoomImg = Utils.castView(view, R.id.iv_room_img, "field 'ivRoomImg'", ImageView.class);
    view_iv_room_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    view_tv_device = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view_tv_room = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The income background is clickable as a whole and is also stored as a View field.
    view = Utils.findRequiredView(source, R.id.v_income_background, "field 'vIncomeBackground' and method 'onViewClicked'");
    target.vIncomeBackground = Utils.castView(view, R.id.v_income_background, "field 'vIncomeBackground'", View.class);
    view_v_income_background = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found only to attach the listener; there is no fragment field, yet a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_room_img_edit, "method 'onViewClicked'");
    view_iv_room_img_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scene more row: no field, only a click listener forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_scenecs_more, "method 'onViewClicked'");
    view_ll_scenecs_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps for the linkage more row.
    view = Utils.findRequiredView(source, R.id.ll_linkage_more, "method 'onViewClicked'");
    view_ll_linkage_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps for the power more row.
    view = Utils.findRequiredView(source, R.id.ll_power_more, "method 'onViewClicked'");
    view_ll_power_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_more_device, "field 'vMoreDevice' and method 'onViewClicked'");
    target.vMoreDevice = Utils.castView(view, R.id.v_more_device, "field 'vMoreDevice'", View.class);
    view_v_more_device = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvLinkageLookMore reads the id tv_look_more; its debounced click goes to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLinkageLookMore' and method 'onViewClicked'");
    target.tvLinkageLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLinkageLookMore'", TextView.class);
    view_tv_look_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; llSettingIncome must be a LinearLayout for the cast to pass.
    view = Utils.findRequiredView(source, R.id.ll_setting_income, "field 'llSettingIncome' and method 'onViewClicked'");
    target.llSettingIncome = Utils.castView(view, R.id.ll_setting_income, "field 'llSettingIncome'", LinearLayout.class);
    view_ll_setting_income = view;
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
    SmartHomeFragment target = this.target;
    // Throws on a second call, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is nulled, in an order unlike the binding order; the
    // assignments are independent, so their order carries no meaning.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headerView = null;
    target.vIncomeBackground = null;
    target.rvRoom = null;
    target.rvRoomDevice = null;
    target.ppvAnimView = null;
    target.gridAnimView = null;
    target.linkageAnimView = null;
    target.otherAnimView = null;
    target.tvPpvValue = null;
    target.tvGridValue = null;
    target.tvLinkageValue = null;
    target.tvOtherValue = null;
    target.tvEcuteTask = null;
    target.tvIncomeYear = null;
    target.tvIncomeMonthTitle = null;
    target.tvIncomeMonthValue = null;
    target.tvIncomeTodayTitle = null;
    target.tvIncomeTodayValue = null;
    target.tvLinkageLookMore = null;
    target.llSettingIncome = null;
    target.tvIncomeTitle = null;
    target.ivRoomImg = null;
    target.tvRoomDeviceNum = null;
    target.tvRoomTemp = null;
    target.tvRoomHum = null;
    target.tvOnline = null;
    target.ivRing = null;
    target.lineVertical2 = null;
    target.lineVertical3 = null;
    target.tvIncomeYearTitle = null;
    target.groupDevice = null;
    target.groupRoom = null;
    target.gpIncome = null;
    target.gpSystem = null;
    target.swipeRefresh = null;
    target.vDivider = null;
    target.tvRoom = null;
    target.tvDevice = null;
    target.ivMore = null;
    target.rvDevice = null;
    target.rvLinkage = null;
    target.rvScenecs = null;
    target.tvLinkagePower = null;
    target.tvMyLinkage = null;
    target.vMoreDevice = null;

    // Detaching each listener removes the view's hold on the listener and, through it, on the
    // fragment.
    view_ivRight.setOnClickListener(null);
    // The reference is dropped after detaching, so this binding no longer holds the view.
    view_ivRight = null;

    view_iv_room_img.setOnClickListener(null);
    view_iv_room_img = null;

    view_tv_device.setOnClickListener(null);
    view_tv_device = null;

    view_tv_room.setOnClickListener(null);
    view_tv_room = null;

    view_v_income_background.setOnClickListener(null);
    view_v_income_background = null;

    view_iv_room_img_edit.setOnClickListener(null);
    view_iv_room_img_edit = null;

    view_ll_scenecs_more.setOnClickListener(null);
    view_ll_scenecs_more = null;

    view_ll_linkage_more.setOnClickListener(null);
    view_ll_linkage_more = null;

    view_ll_power_more.setOnClickListener(null);
    view_ll_power_more = null;

    view_v_more_device.setOnClickListener(null);
    view_v_more_device = null;

    view_tv_look_more.setOnClickListener(null);
    view_tv_look_more = null;

    // The last of the twelve; every view_ field set in the constructor is detached and nulled by
    // here.
    view_ll_setting_income.setOnClickListener(null);
    view_ll_setting_income = null;
  }
}
