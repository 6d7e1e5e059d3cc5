/*
 * Maps the views of activity_spf6000_device to typed fields: a title bar wrapped in its own
 * binding, refresh and scroll containers, serial and model values with a copy icon, a status text,
 * a battery display with its percentage and charge texts, today and total energy rows, and
 * containers for parameters, control, editing and logs. Callers inflate the layout, which passes
 * the root to bind, or call bind on an existing root. bind resolves all twenty-one child views in
 * a fixed order and throws on the first absent id. Only after every lookup succeeds does it build
 * the instance through the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomBattaryView;

/**
 * Binding for activity_spf6000_device.
 */
public final class ActivitySpf6000DeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title bar; reach its children through this object rather than through
   * this class.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvSnValue;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvModelValue;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final CustomBattaryView battaryView;

  @NonNull
  public final TextView tvBattaryPercent;

  @NonNull
  public final LinearLayout llBatPower;

  @NonNull
  public final TextView tvChargingStatus;

  @NonNull
  public final TextView tvChargePower;

  @NonNull
  public final LinearLayout llNobat;

  @NonNull
  public final LinearLayout llEleToday;

  @NonNull
  public final TextView tvEleToday;

  @NonNull
  public final LinearLayout llEleTotal;

  @NonNull
  public final TextView tvEleTotal;

  @NonNull
  public final LinearLayout llAllParams;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llLog;

  /**
   * Stores the references bind has already checked; the constructor is private, so bind, which
   * both inflate methods call, is the only path that builds an instance.
   */
  private ActivitySpf6000DeviceBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV3Binding headerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvSnValue, @NonNull ImageView ivCopy, @NonNull TextView tvModelValue, @NonNull TextView tvDeviceStatus, @NonNull CustomBattaryView battaryView, @NonNull TextView tvBattaryPercent, @NonNull LinearLayout llBatPower, @NonNull TextView tvChargingStatus, @NonNull TextView tvChargePower, @NonNull LinearLayout llNobat, @NonNull LinearLayout llEleToday, @NonNull TextView tvEleToday, @NonNull LinearLayout llEleTotal, @NonNull TextView tvEleTotal, @NonNull LinearLayout llAllParams, @NonNull LinearLayout llControl, @NonNull LinearLayout llEdit, @NonNull LinearLayout llLog) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.swipeRefresh = swipeRefresh;
    this.nestedScrollView = nestedScrollView;
    this.tvSnValue = tvSnValue;
    this.ivCopy = ivCopy;
    this.tvModelValue = tvModelValue;
    this.tvDeviceStatus = tvDeviceStatus;
    this.battaryView = battaryView;
    this.tvBattaryPercent = tvBattaryPercent;
    this.llBatPower = llBatPower;
    this.tvChargingStatus = tvChargingStatus;
    this.tvChargePower = tvChargePower;
    this.llNobat = llNobat;
    this.llEleToday = llEleToday;
    this.tvEleToday = tvEleToday;
    this.llEleTotal = llEleTotal;
    this.tvEleTotal = tvEleTotal;
    this.llAllParams = llAllParams;
    this.llControl = llControl;
    this.llEdit = llEdit;
    this.llLog = llLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed more narrowly than the View declared
    // by the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static ActivitySpf6000DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpf6000DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, not parent; parent, if given, only contributes
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_spf6000_device, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpf6000DeviceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: set id first, search, and break on null, so
    // that when control leaves the block id still names the view that was missing.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view is found as a plain View and handed to HeaderViewTitleV3Binding, so its
      // own children are resolved by that binding rather than here.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The order of the lookups only decides which id is reported when several are missing, since
      // the first missing one ends the search.
      id = R.id.tv_sn_value;
      TextView tvSnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnValue == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_model_value;
      TextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelValue == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to CustomBattaryView on assignment; if
      // the layout puts a different view type under battary_view, this line throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.battary_view;
      CustomBattaryView battaryView = ViewBindings.findChildViewById(rootView, id);
      if (battaryView == null) {
        break missingId;
      }

      id = R.id.tv_battary_percent;
      TextView tvBattaryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBattaryPercent == null) {
        break missingId;
      }

      id = R.id.ll_bat_power;
      LinearLayout llBatPower = ViewBindings.findChildViewById(rootView, id);
      if (llBatPower == null) {
        break missingId;
      }

      id = R.id.tv_charging_status;
      TextView tvChargingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingStatus == null) {
        break missingId;
      }

      id = R.id.tv_charge_power;
      TextView tvChargePower = ViewBindings.findChildViewById(rootView, id);
      if (tvChargePower == null) {
        break missingId;
      }

      id = R.id.ll_nobat;
      LinearLayout llNobat = ViewBindings.findChildViewById(rootView, id);
      if (llNobat == null) {
        break missingId;
      }

      id = R.id.ll_ele_today;
      LinearLayout llEleToday = ViewBindings.findChildViewById(rootView, id);
      if (llEleToday == null) {
        break missingId;
      }

      id = R.id.tv_ele_today;
      TextView tvEleToday = ViewBindings.findChildViewById(rootView, id);
      if (tvEleToday == null) {
        break missingId;
      }

      id = R.id.ll_ele_total;
      LinearLayout llEleTotal = ViewBindings.findChildViewById(rootView, id);
      if (llEleTotal == null) {
        break missingId;
      }

      id = R.id.tv_ele_total;
      TextView tvEleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvEleTotal == null) {
        break missingId;
      }

      id = R.id.ll_all_params;
      LinearLayout llAllParams = ViewBindings.findChildViewById(rootView, id);
      if (llAllParams == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_log;
      LinearLayout llLog = ViewBindings.findChildViewById(rootView, id);
      if (llLog == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the layout root to
      // be a LinearLayout.
      return new ActivitySpf6000DeviceBinding((LinearLayout) rootView, binding_headerView, swipeRefresh, nestedScrollView, tvSnValue, ivCopy, tvModelValue, tvDeviceStatus, battaryView, tvBattaryPercent, llBatPower, tvChargingStatus, tvChargePower, llNobat, llEleToday, tvEleToday, llEleTotal, tvEleTotal, llAllParams, llControl, llEdit, llLog);
    }
    // Worked case: if ll_control is missing, the break leaves id equal to R.id.ll_control,
    // getResourceName expands it to its package:id/ll_control name, and the thrown
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
