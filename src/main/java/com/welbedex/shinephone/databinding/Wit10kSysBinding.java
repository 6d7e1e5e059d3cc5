/*
 * Binds the wit10k_sys layout, a ConstraintLayout with PV, battery, grid, load and oil areas, each
 * paired with a DirectionAnimView. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every required child by ID and wraps the two included groups in their own
 * bindings. Callers then reach the views through the public fields. A lookup that finds no view
 * ends bind with a NullPointerException that names the missing ID, so a binding that is returned
 * has every field set.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Binding for wit10k_sys.
 */
public final class Wit10kSysBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSysMixIconCircle;

  @NonNull
  public final LottieAnimationView lottSysMix;

  @NonNull
  public final TextView tvSysMixWarn;

  @NonNull
  public final View vSysMixWarn;

  @NonNull
  public final TextView tvSysMixPV;

  @NonNull
  public final ImageView ivPvPowerTip;

  @NonNull
  public final DirectionAnimView ivPpvAnim;

  @NonNull
  public final TextView tvSysMixBat;

  @NonNull
  public final TextView tvSysMixBatSoc;

  /**
   * Round progress bar shown with the battery state-of-charge text next to it.
   */
  @NonNull
  public final RoundProgressBar rpBarSysMixCircle;

  @NonNull
  public final TextView tvSysMixBatPower;

  @NonNull
  public final DirectionAnimView ivBatAnim;

  @NonNull
  public final ImageView ivSysMixGrid;

  @NonNull
  public final TextView tvSysMixGrid;

  @NonNull
  public final ImageView ivGridPowerTip;

  @NonNull
  public final TextView tvTl3hGridStatus;

  @NonNull
  public final DirectionAnimView ivGridAnim;

  /**
   * Binding of the included load group, built from the view with ID cl_load_target rather than
   * looked up field by field here.
   */
  @NonNull
  public final WitLoadTargetGroupBinding clLoadTarget;

  @NonNull
  public final DirectionAnimView ivHomeAnim;

  /**
   * Binding of the included oil group, built the same way from the view with ID cl_oil_target.
   */
  @NonNull
  public final WitOilTargetGroupBinding clOilTarget;

  @NonNull
  public final DirectionAnimView davOilAnim;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private Wit10kSysBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSysMixIconCircle, @NonNull LottieAnimationView lottSysMix, @NonNull TextView tvSysMixWarn, @NonNull View vSysMixWarn, @NonNull TextView tvSysMixPV, @NonNull ImageView ivPvPowerTip, @NonNull DirectionAnimView ivPpvAnim, @NonNull TextView tvSysMixBat, @NonNull TextView tvSysMixBatSoc, @NonNull RoundProgressBar rpBarSysMixCircle, @NonNull TextView tvSysMixBatPower, @NonNull DirectionAnimView ivBatAnim, @NonNull ImageView ivSysMixGrid, @NonNull TextView tvSysMixGrid, @NonNull ImageView ivGridPowerTip, @NonNull TextView tvTl3hGridStatus, @NonNull DirectionAnimView ivGridAnim, @NonNull WitLoadTargetGroupBinding clLoadTarget, @NonNull DirectionAnimView ivHomeAnim, @NonNull WitOilTargetGroupBinding clOilTarget, @NonNull DirectionAnimView davOilAnim) {
    this.rootView = rootView;
    this.ivSysMixIconCircle = ivSysMixIconCircle;
    this.lottSysMix = lottSysMix;
    this.tvSysMixWarn = tvSysMixWarn;
    this.vSysMixWarn = vSysMixWarn;
    this.tvSysMixPV = tvSysMixPV;
    this.ivPvPowerTip = ivPvPowerTip;
    this.ivPpvAnim = ivPpvAnim;
    this.tvSysMixBat = tvSysMixBat;
    this.tvSysMixBatSoc = tvSysMixBatSoc;
    this.rpBarSysMixCircle = rpBarSysMixCircle;
    this.tvSysMixBatPower = tvSysMixBatPower;
    this.ivBatAnim = ivBatAnim;
    this.ivSysMixGrid = ivSysMixGrid;
    this.tvSysMixGrid = tvSysMixGrid;
    this.ivGridPowerTip = ivGridPowerTip;
    this.tvTl3hGridStatus = tvTl3hGridStatus;
    this.ivGridAnim = ivGridAnim;
    this.clLoadTarget = clLoadTarget;
    this.ivHomeAnim = ivHomeAnim;
    this.clOilTarget = clOilTarget;
    this.davOilAnim = davOilAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Wit10kSysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Wit10kSysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Inflating with
    // attach set returns the parent instead of the layout's root, and bind needs the root. The
    // parent still supplies layout params, and the root is added by hand below. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.wit10k_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Wit10kSysBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after leaving the labelled block it names
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this block. A full success returns from inside it, so code
    // after the block runs only when a view is missing.
    missingId: {
      id = R.id.ivSysMixIconCircle;
      // findChildViewById searches the descendants of rootView for the ID.
      ImageView ivSysMixIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixIconCircle == null) {
        break missingId;
      }

      id = R.id.lottSysMix;
      LottieAnimationView lottSysMix = ViewBindings.findChildViewById(rootView, id);
      if (lottSysMix == null) {
        break missingId;
      }

      id = R.id.tvSysMixWarn;
      TextView tvSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixWarn == null) {
        break missingId;
      }

      id = R.id.vSysMixWarn;
      View vSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (vSysMixWarn == null) {
        break missingId;
      }

      id = R.id.tvSysMixPV;
      TextView tvSysMixPV = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixPV == null) {
        break missingId;
      }

      id = R.id.iv_pv_power_tip;
      ImageView ivPvPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPvPowerTip == null) {
        break missingId;
      }

      id = R.id.iv_ppv_anim;
      DirectionAnimView ivPpvAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivPpvAnim == null) {
        break missingId;
      }

      id = R.id.tvSysMixBat;
      TextView tvSysMixBat = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixBat == null) {
        break missingId;
      }

      id = R.id.tvSysMixBatSoc;
      TextView tvSysMixBatSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixBatSoc == null) {
        break missingId;
      }

      id = R.id.rpBarSysMixCircle;
      RoundProgressBar rpBarSysMixCircle = ViewBindings.findChildViewById(rootView, id);
      if (rpBarSysMixCircle == null) {
        break missingId;
      }

      id = R.id.tvSysMixBatPower;
      TextView tvSysMixBatPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixBatPower == null) {
        break missingId;
      }

      id = R.id.iv_bat_anim;
      DirectionAnimView ivBatAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivBatAnim == null) {
        break missingId;
      }

      id = R.id.ivSysMixGrid;
      ImageView ivSysMixGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixGrid == null) {
        break missingId;
      }

      id = R.id.tvSysMixGrid;
      TextView tvSysMixGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixGrid == null) {
        break missingId;
      }

      id = R.id.iv_grid_power_tip;
      ImageView ivGridPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGridPowerTip == null) {
        break missingId;
      }

      id = R.id.tv_tl3h_grid_status;
      TextView tvTl3hGridStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3hGridStatus == null) {
        break missingId;
      }

      id = R.id.iv_grid_anim;
      DirectionAnimView ivGridAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGridAnim == null) {
        break missingId;
      }

      id = R.id.cl_load_target;
      View clLoadTargetView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadTargetView == null) {
        break missingId;
      }
      // The included group's root view is handed to its own binding, which does that group's
      // lookups.
      WitLoadTargetGroupBinding clLoadTarget = WitLoadTargetGroupBinding.bind(clLoadTargetView);

      id = R.id.iv_home_anim;
      DirectionAnimView ivHomeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAnim == null) {
        break missingId;
      }

      id = R.id.cl_oil_target;
      View clOilTargetView = ViewBindings.findChildViewById(rootView, id);
      if (clOilTargetView == null) {
        break missingId;
      }
      // Same pattern as the load group: the included view's root is passed to
      // WitOilTargetGroupBinding.bind.
      WitOilTargetGroupBinding clOilTarget = WitOilTargetGroupBinding.bind(clOilTargetView);

      id = R.id.dav_oil_anim;
      DirectionAnimView davOilAnim = ViewBindings.findChildViewById(rootView, id);
      if (davOilAnim == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new Wit10kSysBinding((ConstraintLayout) rootView, ivSysMixIconCircle, lottSysMix, tvSysMixWarn, vSysMixWarn, tvSysMixPV, ivPvPowerTip, ivPpvAnim, tvSysMixBat, tvSysMixBatSoc, rpBarSysMixCircle, tvSysMixBatPower, ivBatAnim, ivSysMixGrid, tvSysMixGrid, ivGridPowerTip, tvTl3hGridStatus, ivGridAnim, clLoadTarget, ivHomeAnim, clOilTarget, davOilAnim);
    }
    // Converts the numeric ID into its resource name for the message. For example, if lottSysMix
    // is missing, the message ends with id/lottSysMix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
