/*
 * Gives typed access to the widgets of a layout whose root is a ConstraintLayout: a battery view,
 * direction animation views, image and text views, a Lottie animation view and a round progress
 * bar. inflate builds the tree and calls bind. bind looks up thirty-four children by id in a fixed
 * order and passes them, with the root, to the private constructor. The first lookup that finds
 * nothing aborts binding with a NullPointerException naming that id. The finished object holds
 * only final references and does no work after construction.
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
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;

public final class Spf6000SysBinding implements ViewBinding {
  /**
   * rootView and the spf6000Sys field refer to the same ConstraintLayout object, and getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in the same order that bind checks their ids, and that order decides which
   * id a failure reports.
   */
  @NonNull
  public final BatteryView bvSpf6kBat;

  @NonNull
  public final ConstraintLayout clLoadDual;

  @NonNull
  public final ConstraintLayout clLoadPowerArea;

  /**
   * The seven DirectionAnimView fields share one type, so only the ids decide which view lands in
   * which field. Two of these ids swapped in the layout would still bind without any error.
   */
  @NonNull
  public final DirectionAnimView divBatSpf6k1;

  @NonNull
  public final DirectionAnimView divBatSpf6k2;

  @NonNull
  public final DirectionAnimView divDynamoPower;

  @NonNull
  public final DirectionAnimView divGridSpf6k;

  @NonNull
  public final DirectionAnimView divLoadSpf6k1;

  @NonNull
  public final DirectionAnimView divLoadSpf6k2;

  @NonNull
  public final DirectionAnimView divPpvSpf6k;

  /**
   * The ImageView and TextView fields are matched purely by id. A view of an unrelated class under
   * one of these ids fails the cast in bind with ClassCastException, not with the
   * NullPointerException used for absent ids.
   */
  @NonNull
  public final ImageView ivPvPowerTip;

  @NonNull
  public final ImageView ivSysBackupLoad;

  @NonNull
  public final ImageView ivSysHome;

  @NonNull
  public final ImageView ivSysLoad;

  @NonNull
  public final ImageView ivSysOngridLoad;

  @NonNull
  public final ImageView ivSysSpf6kCircle;

  @NonNull
  public final ImageView ivSysSpf6kDetail;

  @NonNull
  public final ImageView ivSysSpf6kIcon;

  @NonNull
  public final ImageView ivSysSpf6kPv;

  @NonNull
  public final ImageView ivSysSpf6kWarn;

  @NonNull
  public final ImageView ivSysSph10Grid;

  @NonNull
  public final LinearLayout llLoadPowerDual;

  @NonNull
  public final LottieAnimationView lottSysSpf6k;

  @NonNull
  public final RoundProgressBar pbSpf6kBat;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout spf6000Sys;

  @NonNull
  public final TextView tvDynamo;

  @NonNull
  public final TextView tvSpf6kBackupLoadPower;

  @NonNull
  public final TextView tvSpf6kBatPower;

  @NonNull
  public final TextView tvSpf6kGridPower;

  @NonNull
  public final TextView tvSpf6kLoadPower;

  @NonNull
  public final TextView tvSpf6kOngridLoadPower;

  @NonNull
  public final TextView tvSpf6kSoc;

  @NonNull
  public final TextView tvSpf6kSolarPower;

  @NonNull
  public final TextView tvSysSpf6kWarn;

  /**
   * Declared as a plain View, so a widget of any class under this id binds without a cast failure.
   */
  @NonNull
  public final View vSysSpf6kWarn;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private Spf6000SysBinding(@NonNull ConstraintLayout rootView, @NonNull BatteryView bvSpf6kBat,
      @NonNull ConstraintLayout clLoadDual, @NonNull ConstraintLayout clLoadPowerArea,
      @NonNull DirectionAnimView divBatSpf6k1, @NonNull DirectionAnimView divBatSpf6k2,
      @NonNull DirectionAnimView divDynamoPower, @NonNull DirectionAnimView divGridSpf6k,
      @NonNull DirectionAnimView divLoadSpf6k1, @NonNull DirectionAnimView divLoadSpf6k2,
      @NonNull DirectionAnimView divPpvSpf6k, @NonNull ImageView ivPvPowerTip,
      @NonNull ImageView ivSysBackupLoad, @NonNull ImageView ivSysHome, @NonNull ImageView ivSysLoad,
      @NonNull ImageView ivSysOngridLoad, @NonNull ImageView ivSysSpf6kCircle,
      @NonNull ImageView ivSysSpf6kDetail, @NonNull ImageView ivSysSpf6kIcon,
      @NonNull ImageView ivSysSpf6kPv, @NonNull ImageView ivSysSpf6kWarn,
      @NonNull ImageView ivSysSph10Grid, @NonNull LinearLayout llLoadPowerDual,
      @NonNull LottieAnimationView lottSysSpf6k, @NonNull RoundProgressBar pbSpf6kBat,
      @NonNull ConstraintLayout spf6000Sys, @NonNull TextView tvDynamo,
      @NonNull TextView tvSpf6kBackupLoadPower, @NonNull TextView tvSpf6kBatPower,
      @NonNull TextView tvSpf6kGridPower, @NonNull TextView tvSpf6kLoadPower,
      @NonNull TextView tvSpf6kOngridLoadPower, @NonNull TextView tvSpf6kSoc,
      @NonNull TextView tvSpf6kSolarPower, @NonNull TextView tvSysSpf6kWarn,
      @NonNull View vSysSpf6kWarn) {
    this.rootView = rootView;
    this.bvSpf6kBat = bvSpf6kBat;
    this.clLoadDual = clLoadDual;
    this.clLoadPowerArea = clLoadPowerArea;
    this.divBatSpf6k1 = divBatSpf6k1;
    this.divBatSpf6k2 = divBatSpf6k2;
    this.divDynamoPower = divDynamoPower;
    this.divGridSpf6k = divGridSpf6k;
    this.divLoadSpf6k1 = divLoadSpf6k1;
    this.divLoadSpf6k2 = divLoadSpf6k2;
    this.divPpvSpf6k = divPpvSpf6k;
    this.ivPvPowerTip = ivPvPowerTip;
    this.ivSysBackupLoad = ivSysBackupLoad;
    this.ivSysHome = ivSysHome;
    this.ivSysLoad = ivSysLoad;
    this.ivSysOngridLoad = ivSysOngridLoad;
    this.ivSysSpf6kCircle = ivSysSpf6kCircle;
    this.ivSysSpf6kDetail = ivSysSpf6kDetail;
    this.ivSysSpf6kIcon = ivSysSpf6kIcon;
    this.ivSysSpf6kPv = ivSysSpf6kPv;
    this.ivSysSpf6kWarn = ivSysSpf6kWarn;
    this.ivSysSph10Grid = ivSysSph10Grid;
    this.llLoadPowerDual = llLoadPowerDual;
    this.lottSysSpf6k = lottSysSpf6k;
    this.pbSpf6kBat = pbSpf6kBat;
    this.spf6000Sys = spf6000Sys;
    this.tvDynamo = tvDynamo;
    this.tvSpf6kBackupLoadPower = tvSpf6kBackupLoadPower;
    this.tvSpf6kBatPower = tvSpf6kBatPower;
    this.tvSpf6kGridPower = tvSpf6kGridPower;
    this.tvSpf6kLoadPower = tvSpf6kLoadPower;
    this.tvSpf6kOngridLoadPower = tvSpf6kOngridLoadPower;
    this.tvSpf6kSoc = tvSpf6kSoc;
    this.tvSpf6kSolarPower = tvSpf6kSolarPower;
    this.tvSysSpf6kWarn = tvSysSpf6kWarn;
    this.vSysSpf6kWarn = vSysSpf6kWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spf6000SysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spf6000SysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but the inflater is told not to attach. This
    // way bind always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.spf6000_sys, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spf6000SysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break.
    // Because id is set just before each lookup, after a break it names the missing view. Lookups
    // stop at the first absence: if both iv_sys_home and tv_spf6k_soc are missing, only
    // iv_sys_home is reported.
    missingId: {
      id = R.id.bv_spf6k_bat;
      // findChildViewById returns a generic type, so the result is cast to BatteryView on
      // assignment. A view of another class under this id throws ClassCastException here.
      BatteryView bvSpf6kBat = ViewBindings.findChildViewById(rootView, id);
      if (bvSpf6kBat == null) {
        break missingId;
      }

      id = R.id.cl_load_dual;
      ConstraintLayout clLoadDual = ViewBindings.findChildViewById(rootView, id);
      if (clLoadDual == null) {
        break missingId;
      }

      id = R.id.cl_load_power_area;
      ConstraintLayout clLoadPowerArea = ViewBindings.findChildViewById(rootView, id);
      if (clLoadPowerArea == null) {
        break missingId;
      }

      id = R.id.div_bat_spf6k_1;
      DirectionAnimView divBatSpf6k1 = ViewBindings.findChildViewById(rootView, id);
      if (divBatSpf6k1 == null) {
        break missingId;
      }

      id = R.id.div_bat_spf6k_2;
      DirectionAnimView divBatSpf6k2 = ViewBindings.findChildViewById(rootView, id);
      if (divBatSpf6k2 == null) {
        break missingId;
      }

      id = R.id.div_dynamo_power;
      DirectionAnimView divDynamoPower = ViewBindings.findChildViewById(rootView, id);
      if (divDynamoPower == null) {
        break missingId;
      }

      id = R.id.div_grid_spf6k;
      DirectionAnimView divGridSpf6k = ViewBindings.findChildViewById(rootView, id);
      if (divGridSpf6k == null) {
        break missingId;
      }

      id = R.id.div_load_spf6k_1;
      DirectionAnimView divLoadSpf6k1 = ViewBindings.findChildViewById(rootView, id);
      if (divLoadSpf6k1 == null) {
        break missingId;
      }

      id = R.id.div_load_spf6k_2;
      DirectionAnimView divLoadSpf6k2 = ViewBindings.findChildViewById(rootView, id);
      if (divLoadSpf6k2 == null) {
        break missingId;
      }

      id = R.id.div_ppv_spf6k;
      DirectionAnimView divPpvSpf6k = ViewBindings.findChildViewById(rootView, id);
      if (divPpvSpf6k == null) {
        break missingId;
      }

      id = R.id.iv_pv_power_tip;
      ImageView ivPvPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPvPowerTip == null) {
        break missingId;
      }

      id = R.id.iv_sys_backup_load;
      ImageView ivSysBackupLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivSysBackupLoad == null) {
        break missingId;
      }

      id = R.id.iv_sys_home;
      ImageView ivSysHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSysHome == null) {
        break missingId;
      }

      id = R.id.iv_sys_load;
      ImageView ivSysLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivSysLoad == null) {
        break missingId;
      }

      id = R.id.iv_sys_ongrid_load;
      ImageView ivSysOngridLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivSysOngridLoad == null) {
        break missingId;
      }

      id = R.id.iv_sys_spf6k_circle;
      ImageView ivSysSpf6kCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSpf6kCircle == null) {
        break missingId;
      }

      id = R.id.iv_sys_spf6k_detail;
      ImageView ivSysSpf6kDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSpf6kDetail == null) {
        break missingId;
      }

      id = R.id.iv_sys_spf6k_icon;
      ImageView ivSysSpf6kIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSpf6kIcon == null) {
        break missingId;
      }

      id = R.id.iv_sys_spf6k_pv;
      ImageView ivSysSpf6kPv = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSpf6kPv == null) {
        break missingId;
      }

      id = R.id.iv_sys_spf6k_warn;
      ImageView ivSysSpf6kWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSpf6kWarn == null) {
        break missingId;
      }

      id = R.id.iv_sys_sph10_grid;
      ImageView ivSysSph10Grid = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSph10Grid == null) {
        break missingId;
      }

      id = R.id.ll_load_power_dual;
      LinearLayout llLoadPowerDual = ViewBindings.findChildViewById(rootView, id);
      if (llLoadPowerDual == null) {
        break missingId;
      }

      id = R.id.lott_sys_spf6k;
      LottieAnimationView lottSysSpf6k = ViewBindings.findChildViewById(rootView, id);
      if (lottSysSpf6k == null) {
        break missingId;
      }

      id = R.id.pb_spf6k_bat;
      RoundProgressBar pbSpf6kBat = ViewBindings.findChildViewById(rootView, id);
      if (pbSpf6kBat == null) {
        break missingId;
      }

      // No lookup happens here; the root itself fills this field. The cast runs before the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException even
      // when tv_dynamo or a later id is also missing.
      ConstraintLayout spf6000Sys = (ConstraintLayout) rootView;

      id = R.id.tv_dynamo;
      TextView tvDynamo = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamo == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_backup_load_power;
      TextView tvSpf6kBackupLoadPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kBackupLoadPower == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_bat_power;
      TextView tvSpf6kBatPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kBatPower == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_grid_power;
      TextView tvSpf6kGridPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kGridPower == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_load_power;
      TextView tvSpf6kLoadPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kLoadPower == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_ongrid_load_power;
      TextView tvSpf6kOngridLoadPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kOngridLoadPower == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_soc;
      TextView tvSpf6kSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kSoc == null) {
        break missingId;
      }

      id = R.id.tv_spf6k_solar_power;
      TextView tvSpf6kSolarPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSpf6kSolarPower == null) {
        break missingId;
      }

      id = R.id.tv_sys_spf6k_warn;
      TextView tvSysSpf6kWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysSpf6kWarn == null) {
        break missingId;
      }

      id = R.id.v_sys_spf6k_warn;
      View vSysSpf6kWarn = ViewBindings.findChildViewById(rootView, id);
      if (vSysSpf6kWarn == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeed. rootView is passed twice: once as the
      // root and once as spf6000Sys.
      return new Spf6000SysBinding((ConstraintLayout) rootView, bvSpf6kBat, clLoadDual,
          clLoadPowerArea, divBatSpf6k1, divBatSpf6k2, divDynamoPower, divGridSpf6k, divLoadSpf6k1,
          divLoadSpf6k2, divPpvSpf6k, ivPvPowerTip, ivSysBackupLoad, ivSysHome, ivSysLoad,
          ivSysOngridLoad, ivSysSpf6kCircle, ivSysSpf6kDetail, ivSysSpf6kIcon, ivSysSpf6kPv,
          ivSysSpf6kWarn, ivSysSph10Grid, llLoadPowerDual, lottSysSpf6k, pbSpf6kBat, spf6000Sys,
          tvDynamo, tvSpf6kBackupLoadPower, tvSpf6kBatPower, tvSpf6kGridPower, tvSpf6kLoadPower,
          tvSpf6kOngridLoadPower, tvSpf6kSoc, tvSpf6kSolarPower, tvSysSpf6kWarn, vSysSpf6kWarn);
    }
    // Reached only through a break. getResourceName gives the full name, for example
    // "com.welbedex.shinephone:id/tv_spf6k_soc", which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though nothing was dereferenced. The resource
    // name in the message is the only thing that identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
