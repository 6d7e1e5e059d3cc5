/*
 * Binds the sys_dyna_diagram layout: a ConstraintLayout root holding a battery view, several
 * direction animation views, image icons, a warning row, a Lottie animation, a round progress bar
 * and text views. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks each required
 * child up by id in a fixed order and hands them all to the private constructor, so an instance
 * exists only once every view was found. The fields are final and keep pointing at the same views
 * for the life of the binding.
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

/**
 * Each instance wraps one inflated view tree; the public fields refer to views inside that tree
 * and getRoot returns its top.
 */
public final class SysDynaDiagramBinding implements ViewBinding {
  /**
   * The layout's top ConstraintLayout, reachable from outside only through getRoot; sysDynaGroup
   * refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryView bvBat;

  @NonNull
  public final DirectionAnimView divBat1;

  @NonNull
  public final DirectionAnimView divBat11;

  @NonNull
  public final DirectionAnimView divBat2;

  @NonNull
  public final DirectionAnimView divDynamo;

  @NonNull
  public final DirectionAnimView divGrid;

  @NonNull
  public final DirectionAnimView divLoad1;

  @NonNull
  public final DirectionAnimView divLoad11;

  @NonNull
  public final DirectionAnimView divLoad2;

  @NonNull
  public final DirectionAnimView divPpv;

  @NonNull
  public final ImageView ivBatIcon;

  @NonNull
  public final ImageView ivOil;

  @NonNull
  public final ImageView ivSysCircle;

  @NonNull
  public final ImageView ivSysGrid;

  @NonNull
  public final ImageView ivSysIcon;

  @NonNull
  public final ImageView ivSysLoad;

  @NonNull
  public final ImageView ivSysPop;

  @NonNull
  public final ImageView ivSysPv;

  @NonNull
  public final ImageView ivSysWarn;

  @NonNull
  public final LinearLayout llWarn;

  @NonNull
  public final LottieAnimationView lottSys;

  @NonNull
  public final RoundProgressBar pbBat;

  /**
   * Not a child lookup: bind sets this to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout sysDynaGroup;

  @NonNull
  public final TextView tvBatNum;

  @NonNull
  public final TextView tvBatPower;

  @NonNull
  public final TextView tvBatSoc;

  @NonNull
  public final TextView tvDynamo;

  @NonNull
  public final TextView tvGridPower;

  @NonNull
  public final TextView tvLoadPower;

  @NonNull
  public final TextView tvSolarPower;

  @NonNull
  public final TextView tvSysWarn;

  private SysDynaDiagramBinding(@NonNull ConstraintLayout rootView, @NonNull BatteryView bvBat,
      @NonNull DirectionAnimView divBat1, @NonNull DirectionAnimView divBat11,
      @NonNull DirectionAnimView divBat2, @NonNull DirectionAnimView divDynamo,
      @NonNull DirectionAnimView divGrid, @NonNull DirectionAnimView divLoad1,
      @NonNull DirectionAnimView divLoad11, @NonNull DirectionAnimView divLoad2,
      @NonNull DirectionAnimView divPpv, @NonNull ImageView ivBatIcon, @NonNull ImageView ivOil,
      @NonNull ImageView ivSysCircle, @NonNull ImageView ivSysGrid, @NonNull ImageView ivSysIcon,
      @NonNull ImageView ivSysLoad, @NonNull ImageView ivSysPop, @NonNull ImageView ivSysPv,
      @NonNull ImageView ivSysWarn, @NonNull LinearLayout llWarn,
      @NonNull LottieAnimationView lottSys, @NonNull RoundProgressBar pbBat,
      @NonNull ConstraintLayout sysDynaGroup, @NonNull TextView tvBatNum,
      @NonNull TextView tvBatPower, @NonNull TextView tvBatSoc, @NonNull TextView tvDynamo,
      @NonNull TextView tvGridPower, @NonNull TextView tvLoadPower,
      @NonNull TextView tvSolarPower, @NonNull TextView tvSysWarn) {
    this.rootView = rootView;
    this.bvBat = bvBat;
    this.divBat1 = divBat1;
    this.divBat11 = divBat11;
    this.divBat2 = divBat2;
    this.divDynamo = divDynamo;
    this.divGrid = divGrid;
    this.divLoad1 = divLoad1;
    this.divLoad11 = divLoad11;
    this.divLoad2 = divLoad2;
    this.divPpv = divPpv;
    this.ivBatIcon = ivBatIcon;
    this.ivOil = ivOil;
    this.ivSysCircle = ivSysCircle;
    this.ivSysGrid = ivSysGrid;
    this.ivSysIcon = ivSysIcon;
    this.ivSysLoad = ivSysLoad;
    this.ivSysPop = ivSysPop;
    this.ivSysPv = ivSysPv;
    this.ivSysWarn = ivSysWarn;
    this.llWarn = llWarn;
    this.lottSys = lottSys;
    this.pbBat = pbBat;
    this.sysDynaGroup = sysDynaGroup;
    this.tvBatNum = tvBatNum;
    this.tvBatPower = tvBatPower;
    this.tvBatSoc = tvBatSoc;
    this.tvDynamo = tvDynamo;
    this.tvGridPower = tvGridPower;
    this.tvLoadPower = tvLoadPower;
    this.tvSolarPower = tvSolarPower;
    this.tvSysWarn = tvSysWarn;
  }

  /**
   * Returns the ConstraintLayout that inflate created or that was passed to bind; the caller adds
   * it to a parent unless inflate already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached, so
   * the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static SysDynaDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysDynaDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but still passes parent, so LayoutInflater can build the root's
    // layout params from it; attaching by hand below means bind always receives the layout's own
    // root, since inflating with attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.sys_dyna_diagram, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its root is a ConstraintLayout and every
   * id below is found under it; otherwise it throws instead of returning a partly filled binding.
   */
  @NonNull
  public static SysDynaDiagramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so when any break fires, id still holds the id
    // that failed; a successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.bv_bat;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // sends control to the throw after the block; a view of the wrong type fails at this
      // assignment with ClassCastException instead.
      BatteryView bvBat = ViewBindings.findChildViewById(rootView, id);
      if (bvBat == null) {
        break missingId;
      }

      id = R.id.div_bat_1;
      DirectionAnimView divBat1 = ViewBindings.findChildViewById(rootView, id);
      if (divBat1 == null) {
        break missingId;
      }

      id = R.id.div_bat_1_1;
      DirectionAnimView divBat11 = ViewBindings.findChildViewById(rootView, id);
      if (divBat11 == null) {
        break missingId;
      }

      id = R.id.div_bat_2;
      DirectionAnimView divBat2 = ViewBindings.findChildViewById(rootView, id);
      if (divBat2 == null) {
        break missingId;
      }

      id = R.id.div_dynamo;
      DirectionAnimView divDynamo = ViewBindings.findChildViewById(rootView, id);
      if (divDynamo == null) {
        break missingId;
      }

      id = R.id.div_grid;
      DirectionAnimView divGrid = ViewBindings.findChildViewById(rootView, id);
      if (divGrid == null) {
        break missingId;
      }

      id = R.id.div_load_1;
      DirectionAnimView divLoad1 = ViewBindings.findChildViewById(rootView, id);
      if (divLoad1 == null) {
        break missingId;
      }

      id = R.id.div_load_1_1;
      DirectionAnimView divLoad11 = ViewBindings.findChildViewById(rootView, id);
      if (divLoad11 == null) {
        break missingId;
      }

      id = R.id.div_load_2;
      DirectionAnimView divLoad2 = ViewBindings.findChildViewById(rootView, id);
      if (divLoad2 == null) {
        break missingId;
      }

      id = R.id.div_ppv;
      DirectionAnimView divPpv = ViewBindings.findChildViewById(rootView, id);
      if (divPpv == null) {
        break missingId;
      }

      id = R.id.iv_bat_icon;
      ImageView ivBatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBatIcon == null) {
        break missingId;
      }

      id = R.id.iv_oil;
      ImageView ivOil = ViewBindings.findChildViewById(rootView, id);
      if (ivOil == null) {
        break missingId;
      }

      id = R.id.iv_sys_circle;
      ImageView ivSysCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysCircle == null) {
        break missingId;
      }

      id = R.id.iv_sys_grid;
      ImageView ivSysGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSysGrid == null) {
        break missingId;
      }

      id = R.id.iv_sys_icon;
      ImageView ivSysIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSysIcon == null) {
        break missingId;
      }

      id = R.id.iv_sys_load;
      ImageView ivSysLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivSysLoad == null) {
        break missingId;
      }

      id = R.id.iv_sys_pop;
      ImageView ivSysPop = ViewBindings.findChildViewById(rootView, id);
      if (ivSysPop == null) {
        break missingId;
      }

      id = R.id.iv_sys_pv;
      ImageView ivSysPv = ViewBindings.findChildViewById(rootView, id);
      if (ivSysPv == null) {
        break missingId;
      }

      id = R.id.iv_sys_warn;
      ImageView ivSysWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivSysWarn == null) {
        break missingId;
      }

      id = R.id.ll_warn;
      LinearLayout llWarn = ViewBindings.findChildViewById(rootView, id);
      if (llWarn == null) {
        break missingId;
      }

      id = R.id.lott_sys;
      LottieAnimationView lottSys = ViewBindings.findChildViewById(rootView, id);
      if (lottSys == null) {
        break missingId;
      }

      id = R.id.pb_bat;
      RoundProgressBar pbBat = ViewBindings.findChildViewById(rootView, id);
      if (pbBat == null) {
        break missingId;
      }

      // Cast rather than lookup, done between pbBat and tvBatNum: a root that is not a
      // ConstraintLayout fails here with ClassCastException before the remaining text views are
      // checked.
      ConstraintLayout sysDynaGroup = (ConstraintLayout) rootView;

      id = R.id.tv_bat_num;
      TextView tvBatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBatNum == null) {
        break missingId;
      }

      id = R.id.tv_bat_power;
      TextView tvBatPower = ViewBindings.findChildViewById(rootView, id);
      if (tvBatPower == null) {
        break missingId;
      }

      id = R.id.tv_bat_soc;
      TextView tvBatSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatSoc == null) {
        break missingId;
      }

      id = R.id.tv_dynamo;
      TextView tvDynamo = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamo == null) {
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

      id = R.id.tv_solar_power;
      TextView tvSolarPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarPower == null) {
        break missingId;
      }

      id = R.id.tv_sys_warn;
      TextView tvSysWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysWarn == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so it and sysDynaGroup end up as
      // the same object.
      return new SysDynaDiagramBinding((ConstraintLayout) rootView, bvBat, divBat1, divBat11,
          divBat2, divDynamo, divGrid, divLoad1, divLoad11, divLoad2, divPpv, ivBatIcon, ivOil,
          ivSysCircle, ivSysGrid, ivSysIcon, ivSysLoad, ivSysPop, ivSysPv, ivSysWarn, llWarn,
          lottSys, pbBat, sysDynaGroup, tvBatNum, tvBatPower, tvBatSoc, tvDynamo, tvGridPower,
          tvLoadPower, tvSolarPower, tvSysWarn);
    }
    // Turns the numeric id into its full resource name for the message. Example: if both div_bat_1
    // and tv_sys_warn are absent, the break happens at div_bat_1, so only it is named, as a name
    // of the form package:id/div_bat_1; the error is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
