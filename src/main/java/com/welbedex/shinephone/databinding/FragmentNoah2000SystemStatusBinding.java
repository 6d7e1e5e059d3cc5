/*
 * Connects the fragment_noah2000_system_status layout to typed references. The inflate methods
 * build the view tree from that layout and hand its root to bind. bind looks up thirty-four child
 * views by id and passes them, with the root, to the private constructor. The result exposes each
 * child as a public final field and the root through getRoot, so callers read views without
 * repeated lookups. bind stops at the first id it cannot find and throws, so a binding is returned
 * only when every listed view exists beneath a LinearLayout root.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;

/**
 * Instances come only from bind, because the constructor is private, and the class is final.
 */
public final class FragmentNoah2000SystemStatusBinding implements ViewBinding {
  /**
   * Holds the root handed to bind, exposed only through getRoot. bind casts it to LinearLayout, so
   * any other root type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found under the id with the matching snake_case name
   * (cl_flow_graph here). All are set once in the constructor and never reassigned, so each refers
   * to the same view for the life of this binding.
   */
  @NonNull
  public final ConstraintLayout clFlowGraph;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still looked up like any other view, so a layout without gl_center makes bind throw.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivGroplug;

  @NonNull
  public final ImageView ivInverter;

  @NonNull
  public final ImageView ivNoahBattery;

  @NonNull
  public final ImageView ivNoahInverterOffline;

  @NonNull
  public final ImageView ivPv;

  /**
   * The three lav fields are Lottie animation views. The binding only holds the references, so
   * loading, starting or stopping an animation is left to the caller.
   */
  @NonNull
  public final LottieAnimationView lavNoahBattery;

  @NonNull
  public final LottieAnimationView lavNoahInverter;

  @NonNull
  public final LottieAnimationView lavPv;

  /**
   * Typed only as View, so callers get base View methods such as visibility and background and
   * nothing narrower.
   */
  @NonNull
  public final View lineNoahBatteryOffline;

  @NonNull
  public final View linePvOffline;

  @NonNull
  public final LinearLayout llGroplugPower;

  @NonNull
  public final LinearLayout llNoahBatteryPower;

  @NonNull
  public final LinearLayout llPvPower;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvBatteryNum;

  @NonNull
  public final TextView tvGroplugNum;

  @NonNull
  public final TextView tvGroplugPowerValue;

  @NonNull
  public final TextView tvInverterOutputPowerValue;

  @NonNull
  public final TextView tvNoahPowerType;

  @NonNull
  public final TextView tvNoahPowerValue;

  @NonNull
  public final TextView tvNoahSocUnit;

  @NonNull
  public final TextView tvNoahSocValue;

  @NonNull
  public final TextView tvPvPowerValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTodayPower;

  @NonNull
  public final TextView tvTodayRevenue;

  @NonNull
  public final TextView tvTotalPower;

  @NonNull
  public final TextView tvTotalRevenue;

  @NonNull
  public final TextView tvWorkModeRich;

  @NonNull
  public final View viewDashLineGroplug;

  /**
   * The argument order must match the single call in bind exactly. Many parameters share a type
   * (fifteen TextViews, four LinearLayouts), so a swapped pair would still compile and bind the
   * wrong views.
   */
  private FragmentNoah2000SystemStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFlowGraph, @NonNull Guideline glCenter,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivGrid, @NonNull ImageView ivGroplug,
      @NonNull ImageView ivInverter, @NonNull ImageView ivNoahBattery,
      @NonNull ImageView ivNoahInverterOffline, @NonNull ImageView ivPv,
      @NonNull LottieAnimationView lavNoahBattery, @NonNull LottieAnimationView lavNoahInverter,
      @NonNull LottieAnimationView lavPv, @NonNull View lineNoahBatteryOffline,
      @NonNull View linePvOffline, @NonNull LinearLayout llGroplugPower,
      @NonNull LinearLayout llNoahBatteryPower, @NonNull LinearLayout llPvPower,
      @NonNull LinearLayout llStatus, @NonNull TextView tvBatteryNum,
      @NonNull TextView tvGroplugNum, @NonNull TextView tvGroplugPowerValue,
      @NonNull TextView tvInverterOutputPowerValue, @NonNull TextView tvNoahPowerType,
      @NonNull TextView tvNoahPowerValue, @NonNull TextView tvNoahSocUnit,
      @NonNull TextView tvNoahSocValue, @NonNull TextView tvPvPowerValue,
      @NonNull TextView tvStatus, @NonNull TextView tvTodayPower, @NonNull TextView tvTodayRevenue,
      @NonNull TextView tvTotalPower, @NonNull TextView tvTotalRevenue,
      @NonNull TextView tvWorkModeRich, @NonNull View viewDashLineGroplug) {
    this.rootView = rootView;
    this.clFlowGraph = clFlowGraph;
    this.glCenter = glCenter;
    this.ivAlarm = ivAlarm;
    this.ivGrid = ivGrid;
    this.ivGroplug = ivGroplug;
    this.ivInverter = ivInverter;
    this.ivNoahBattery = ivNoahBattery;
    this.ivNoahInverterOffline = ivNoahInverterOffline;
    this.ivPv = ivPv;
    this.lavNoahBattery = lavNoahBattery;
    this.lavNoahInverter = lavNoahInverter;
    this.lavPv = lavPv;
    this.lineNoahBatteryOffline = lineNoahBatteryOffline;
    this.linePvOffline = linePvOffline;
    this.llGroplugPower = llGroplugPower;
    this.llNoahBatteryPower = llNoahBatteryPower;
    this.llPvPower = llPvPower;
    this.llStatus = llStatus;
    this.tvBatteryNum = tvBatteryNum;
    this.tvGroplugNum = tvGroplugNum;
    this.tvGroplugPowerValue = tvGroplugPowerValue;
    this.tvInverterOutputPowerValue = tvInverterOutputPowerValue;
    this.tvNoahPowerType = tvNoahPowerType;
    this.tvNoahPowerValue = tvNoahPowerValue;
    this.tvNoahSocUnit = tvNoahSocUnit;
    this.tvNoahSocValue = tvNoahSocValue;
    this.tvPvPowerValue = tvPvPowerValue;
    this.tvStatus = tvStatus;
    this.tvTodayPower = tvTodayPower;
    this.tvTodayRevenue = tvTodayRevenue;
    this.tvTotalPower = tvTotalPower;
    this.tvTotalRevenue = tvTotalRevenue;
    this.tvWorkModeRich = tvWorkModeRich;
    this.viewDashLineGroplug = viewDashLineGroplug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoah2000SystemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoah2000SystemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. With true, LayoutInflater returns the parent rather than the
    // layout's own root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_noah2000_system_status, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoah2000SystemStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Example: if cl_flow_graph is found but gl_center is not, id already holds R.id.gl_center
      // when the break runs, and the code after the block reports gl_center.
      id = R.id.cl_flow_graph;
      ConstraintLayout clFlowGraph = ViewBindings.findChildViewById(rootView, id);
      if (clFlowGraph == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_groplug;
      ImageView ivGroplug = ViewBindings.findChildViewById(rootView, id);
      if (ivGroplug == null) {
        break missingId;
      }

      id = R.id.iv_inverter;
      ImageView ivInverter = ViewBindings.findChildViewById(rootView, id);
      if (ivInverter == null) {
        break missingId;
      }

      id = R.id.iv_noah_battery;
      ImageView ivNoahBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivNoahBattery == null) {
        break missingId;
      }

      id = R.id.iv_noah_inverter_offline;
      ImageView ivNoahInverterOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivNoahInverterOffline == null) {
        break missingId;
      }

      id = R.id.iv_pv;
      ImageView ivPv = ViewBindings.findChildViewById(rootView, id);
      if (ivPv == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to the local variable's type. If the
      // view under an id has a different class, the assignment throws ClassCastException rather
      // than breaking out of the block.
      id = R.id.lav_noah_battery;
      LottieAnimationView lavNoahBattery = ViewBindings.findChildViewById(rootView, id);
      if (lavNoahBattery == null) {
        break missingId;
      }

      id = R.id.lav_noah_inverter;
      LottieAnimationView lavNoahInverter = ViewBindings.findChildViewById(rootView, id);
      if (lavNoahInverter == null) {
        break missingId;
      }

      id = R.id.lav_pv;
      LottieAnimationView lavPv = ViewBindings.findChildViewById(rootView, id);
      if (lavPv == null) {
        break missingId;
      }

      id = R.id.line_noah_battery_offline;
      View lineNoahBatteryOffline = ViewBindings.findChildViewById(rootView, id);
      if (lineNoahBatteryOffline == null) {
        break missingId;
      }

      id = R.id.line_pv_offline;
      View linePvOffline = ViewBindings.findChildViewById(rootView, id);
      if (linePvOffline == null) {
        break missingId;
      }

      id = R.id.ll_groplug_power;
      LinearLayout llGroplugPower = ViewBindings.findChildViewById(rootView, id);
      if (llGroplugPower == null) {
        break missingId;
      }

      id = R.id.ll_noah_battery_power;
      LinearLayout llNoahBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (llNoahBatteryPower == null) {
        break missingId;
      }

      id = R.id.ll_pv_power;
      LinearLayout llPvPower = ViewBindings.findChildViewById(rootView, id);
      if (llPvPower == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_battery_num;
      TextView tvBatteryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNum == null) {
        break missingId;
      }

      id = R.id.tv_groplug_num;
      TextView tvGroplugNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroplugNum == null) {
        break missingId;
      }

      id = R.id.tv_groplug_power_value;
      TextView tvGroplugPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGroplugPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_inverter_output_power_value;
      TextView tvInverterOutputPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInverterOutputPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_noah_power_type;
      TextView tvNoahPowerType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoahPowerType == null) {
        break missingId;
      }

      id = R.id.tv_noah_power_value;
      TextView tvNoahPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoahPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_noah_soc_unit;
      TextView tvNoahSocUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoahSocUnit == null) {
        break missingId;
      }

      id = R.id.tv_noah_soc_value;
      TextView tvNoahSocValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoahSocValue == null) {
        break missingId;
      }

      id = R.id.tv_pv_power_value;
      TextView tvPvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_today_power;
      TextView tvTodayPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPower == null) {
        break missingId;
      }

      id = R.id.tv_today_revenue;
      TextView tvTodayRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRevenue == null) {
        break missingId;
      }

      id = R.id.tv_total_power;
      TextView tvTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPower == null) {
        break missingId;
      }

      id = R.id.tv_total_revenue;
      TextView tvTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenue == null) {
        break missingId;
      }

      id = R.id.tv_work_mode_rich;
      TextView tvWorkModeRich = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkModeRich == null) {
        break missingId;
      }

      id = R.id.view_dash_line_groplug;
      View viewDashLineGroplug = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLineGroplug == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null. If the layout's top element
      // is not a LinearLayout, the root cast throws ClassCastException here.
      return new FragmentNoah2000SystemStatusBinding((LinearLayout) rootView, clFlowGraph, glCenter,
          ivAlarm, ivGrid, ivGroplug, ivInverter, ivNoahBattery, ivNoahInverterOffline, ivPv,
          lavNoahBattery, lavNoahInverter, lavPv, lineNoahBatteryOffline, linePvOffline,
          llGroplugPower, llNoahBatteryPower, llPvPower, llStatus, tvBatteryNum, tvGroplugNum,
          tvGroplugPowerValue, tvInverterOutputPowerValue, tvNoahPowerType, tvNoahPowerValue,
          tvNoahSocUnit, tvNoahSocValue, tvPvPowerValue, tvStatus, tvTodayPower, tvTodayRevenue,
          tvTotalPower, tvTotalRevenue, tvWorkModeRich, viewDashLineGroplug);
    }
    // getResourceName turns the integer id into its full name of the form package:type/entry, for
    // example ending in id/gl_center, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers, whose fields are all @NonNull, never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
