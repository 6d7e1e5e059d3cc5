/*
 * Holds typed references to 27 views of the fragment_storage_sync_system_operation layout, so
 * callers read them as fields instead of looking each one up. An instance comes from one of the
 * two inflate methods, which both end in bind, or from passing an already inflated root straight
 * to bind. bind checks the 27 ids in a fixed order and fails on the first one that is absent, so a
 * returned binding never holds a null field. The root itself must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;

/**
 * Instances cannot change after creation: every field is final and is set once in the private
 * constructor, which only bind calls.
 */
public final class FragmentStorageSyncSystemOperationBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBatteryPoint;

  @NonNull
  public final ConstraintLayout clGridPoint;

  @NonNull
  public final ConstraintLayout clLoadPoint;

  @NonNull
  public final ConstraintLayout clPvPoint;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryPowerTip;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivInverter;

  @NonNull
  public final ImageView ivInverterOffline;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivLoadPowerTip;

  @NonNull
  public final ImageView ivPv;

  @NonNull
  public final LottieAnimationView lavBattery;

  @NonNull
  public final LottieAnimationView lavGrid;

  @NonNull
  public final LottieAnimationView lavInverter;

  @NonNull
  public final LottieAnimationView lavLoad;

  @NonNull
  public final LottieAnimationView lavPv;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llError;

  /**
   * This is a custom view from the app's home setup package, looked up by id like the others. The
   * layout must declare that class at qst_setup, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final QuickSetupView qstSetup;

  @NonNull
  public final TextView tvBatteryPower;

  @NonNull
  public final TextView tvBatterySoc;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvGridPower;

  @NonNull
  public final TextView tvLoadPower;

  @NonNull
  public final TextView tvPvPower;

  /**
   * The parameter order must match the argument list in bind. Many neighbouring parameters share a
   * type (nine ImageViews, five LottieAnimationViews, six TextViews), so a swap would still
   * compile and would quietly wire a field to the wrong view.
   */
  private FragmentStorageSyncSystemOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBatteryPoint, @NonNull ConstraintLayout clGridPoint,
      @NonNull ConstraintLayout clLoadPoint, @NonNull ConstraintLayout clPvPoint,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryPowerTip, @NonNull ImageView ivError,
      @NonNull ImageView ivGrid, @NonNull ImageView ivInverter,
      @NonNull ImageView ivInverterOffline, @NonNull ImageView ivLoad,
      @NonNull ImageView ivLoadPowerTip, @NonNull ImageView ivPv,
      @NonNull LottieAnimationView lavBattery, @NonNull LottieAnimationView lavGrid,
      @NonNull LottieAnimationView lavInverter, @NonNull LottieAnimationView lavLoad,
      @NonNull LottieAnimationView lavPv, @NonNull View lineBottom, @NonNull LinearLayout llError,
      @NonNull QuickSetupView qstSetup, @NonNull TextView tvBatteryPower,
      @NonNull TextView tvBatterySoc, @NonNull TextView tvErrorNum, @NonNull TextView tvGridPower,
      @NonNull TextView tvLoadPower, @NonNull TextView tvPvPower) {
    this.rootView = rootView;
    this.clBatteryPoint = clBatteryPoint;
    this.clGridPoint = clGridPoint;
    this.clLoadPoint = clLoadPoint;
    this.clPvPoint = clPvPoint;
    this.ivBattery = ivBattery;
    this.ivBatteryPowerTip = ivBatteryPowerTip;
    this.ivError = ivError;
    this.ivGrid = ivGrid;
    this.ivInverter = ivInverter;
    this.ivInverterOffline = ivInverterOffline;
    this.ivLoad = ivLoad;
    this.ivLoadPowerTip = ivLoadPowerTip;
    this.ivPv = ivPv;
    this.lavBattery = lavBattery;
    this.lavGrid = lavGrid;
    this.lavInverter = lavInverter;
    this.lavLoad = lavLoad;
    this.lavPv = lavPv;
    this.lineBottom = lineBottom;
    this.llError = llError;
    this.qstSetup = qstSetup;
    this.tvBatteryPower = tvBatteryPower;
    this.tvBatterySoc = tvBatterySoc;
    this.tvErrorNum = tvErrorNum;
    this.tvGridPower = tvGridPower;
    this.tvLoadPower = tvLoadPower;
    this.tvPvPower = tvPvPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout rather than a plain View, which narrows the return
    // type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentStorageSyncSystemOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and nothing
    // is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageSyncSystemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // for the root, and attaching is done separately below, so inflate returns the root view, not
    // the parent, and that is what bind receives.
    View root = inflater.inflate(R.layout.fragment_storage_sync_system_operation, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, because parent is
    // used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id is reported only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each id is stored in id before ViewBindings.findChildViewById searches under rootView, so when
   * a result is null the break leaves id naming the missing view. Example: if iv_error is absent,
   * the first six lookups succeed, the seventh breaks out, the message names iv_error, and the
   * later ids are never checked.
   */
  @NonNull
  public static FragmentStorageSyncSystemOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_battery_point;
      ConstraintLayout clBatteryPoint = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryPoint == null) {
        break missingId;
      }

      id = R.id.cl_grid_point;
      ConstraintLayout clGridPoint = ViewBindings.findChildViewById(rootView, id);
      if (clGridPoint == null) {
        break missingId;
      }

      id = R.id.cl_load_point;
      ConstraintLayout clLoadPoint = ViewBindings.findChildViewById(rootView, id);
      if (clLoadPoint == null) {
        break missingId;
      }

      id = R.id.cl_pv_point;
      ConstraintLayout clPvPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPvPoint == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_battery_power_tip;
      ImageView ivBatteryPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryPowerTip == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_inverter;
      ImageView ivInverter = ViewBindings.findChildViewById(rootView, id);
      if (ivInverter == null) {
        break missingId;
      }

      id = R.id.iv_inverter_offline;
      ImageView ivInverterOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivInverterOffline == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_load_power_tip;
      ImageView ivLoadPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadPowerTip == null) {
        break missingId;
      }

      id = R.id.iv_pv;
      ImageView ivPv = ViewBindings.findChildViewById(rootView, id);
      if (ivPv == null) {
        break missingId;
      }

      id = R.id.lav_battery;
      LottieAnimationView lavBattery = ViewBindings.findChildViewById(rootView, id);
      if (lavBattery == null) {
        break missingId;
      }

      id = R.id.lav_grid;
      LottieAnimationView lavGrid = ViewBindings.findChildViewById(rootView, id);
      if (lavGrid == null) {
        break missingId;
      }

      id = R.id.lav_inverter;
      LottieAnimationView lavInverter = ViewBindings.findChildViewById(rootView, id);
      if (lavInverter == null) {
        break missingId;
      }

      id = R.id.lav_load;
      LottieAnimationView lavLoad = ViewBindings.findChildViewById(rootView, id);
      if (lavLoad == null) {
        break missingId;
      }

      id = R.id.lav_pv;
      LottieAnimationView lavPv = ViewBindings.findChildViewById(rootView, id);
      if (lavPv == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.qst_setup;
      QuickSetupView qstSetup = ViewBindings.findChildViewById(rootView, id);
      if (qstSetup == null) {
        break missingId;
      }

      id = R.id.tv_battery_power;
      TextView tvBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPower == null) {
        break missingId;
      }

      id = R.id.tv_battery_soc;
      TextView tvBatterySoc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySoc == null) {
        break missingId;
      }

      id = R.id.tv_error_num;
      TextView tvErrorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNum == null) {
        break missingId;
      }

      id = R.id.tv_grid_power;
      TextView tvGridPower = ViewBindings.findChildViewById(rootView, id);
      if (tvGridPower == null) {
        break missingId;
      }

      id = R.id.tv_load_power;
      TextView tvLoadPower = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadPower == null) {
        break missingId;
      }

      id = R.id.tv_pv_power;
      TextView tvPvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPvPower == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout, and no lookup checks this
      // beforehand.
      return new FragmentStorageSyncSystemOperationBinding((ConstraintLayout) rootView,
          clBatteryPoint, clGridPoint, clLoadPoint, clPvPoint, ivBattery, ivBatteryPowerTip,
          ivError, ivGrid, ivInverter, ivInverterOffline, ivLoad, ivLoadPowerTip, ivPv,
          lavBattery, lavGrid, lavInverter, lavLoad, lavPv, lineBottom, llError, qstSetup,
          tvBatteryPower, tvBatterySoc, tvErrorNum, tvGridPower, tvLoadPower, tvPvPower);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id is not among the app's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so any caller catching that type also
    // catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
