/*
 * Gives typed access to the views of the item_fragment1v3_sys_sph10000 layout, whose root is a
 * LinearLayout: 37 child views including sixteen DirectionAnimView instances, a
 * LottieAnimationView, a BatteryView, a RoundProgressBar, a plain View and many ImageView and
 * TextView fields. Both inflate overloads finish in bind, which looks up every child id from the
 * root in a fixed order and passes all of them to the private constructor only if none is missing.
 * A missing id stops binding at that point with a NullPointerException that names it, and the
 * fields, once set, are final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;

/**
 * Binding for item_fragment1v3_sys_sph10000.
 */
public final class ItemFragment1v3SysSph10000Binding implements ViewBinding {
  /**
   * Stored after bind casts its argument to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPvPowerTip;

  @NonNull
  public final ImageView ivSysSph10kDetail;

  /**
   * Typed as TextView like tvSysSph10kWarn below; the element under v_sys_sph10k_warn must be a
   * TextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView vSysSph10kWarn;

  @NonNull
  public final TextView tvSysSph10kWarn;

  /**
   * Animation view from the Lottie library; bind requires it like every other child.
   */
  @NonNull
  public final LottieAnimationView lottSysSph10k;

  @NonNull
  public final ImageView ivSysSph10kCircle;

  @NonNull
  public final TextView tvSph10kVol;

  @NonNull
  public final TextView tvSph10kSoc;

  /**
   * Held as plain View rather than a widget subclass, so code using it gets only View methods
   * without casting.
   */
  @NonNull
  public final View sphSysGroup;

  @NonNull
  public final TextView tvAcCouplePower;

  @NonNull
  public final ImageView ivInverter;

  /**
   * First of sixteen DirectionAnimView fields, all from the app's own view package; each is found
   * by its own id, so the layout must keep all sixteen ids.
   */
  @NonNull
  public final DirectionAnimView divWn;

  @NonNull
  public final DirectionAnimView divWn1;

  @NonNull
  public final DirectionAnimView divWn2;

  @NonNull
  public final DirectionAnimView divWn3;

  @NonNull
  public final DirectionAnimView divWn4;

  @NonNull
  public final DirectionAnimView divGridSph10k;

  @NonNull
  public final ImageView ivSysDyna;

  @NonNull
  public final DirectionAnimView divDynamoPower;

  @NonNull
  public final DirectionAnimView divBatSph10k1;

  @NonNull
  public final DirectionAnimView divLoadSph10k1;

  @NonNull
  public final DirectionAnimView divLoadSph10k2;

  @NonNull
  public final DirectionAnimView divBatNoDyna1;

  @NonNull
  public final DirectionAnimView divBatNoDyna2;

  @NonNull
  public final DirectionAnimView divLoadNoDyna1;

  @NonNull
  public final DirectionAnimView divLoadNoDyna2;

  @NonNull
  public final DirectionAnimView divBatSph10k2;

  @NonNull
  public final TextView tvAcPower;

  @NonNull
  public final ImageView ivSysSph10kIcon;

  @NonNull
  public final DirectionAnimView divPpvSph10k;

  @NonNull
  public final TextView tvSph10kSolarPower;

  @NonNull
  public final TextView tvSph10kGridPower;

  @NonNull
  public final TextView tvSph10kBatPower;

  /**
   * BatteryView comes from the app's own view package, so the element under bv_sph10k_bat must be
   * that class or a subclass.
   */
  @NonNull
  public final BatteryView bvSph10kBat;

  @NonNull
  public final RoundProgressBar pbSph10kBat;

  @NonNull
  public final TextView tvSph10kLoadPower;

  @NonNull
  public final TextView tvDynamo;

  /**
   * Takes 38 views by position; with sixteen DirectionAnimView and eleven TextView parameters side
   * by side, swapping two in bind's call compiles yet binds the wrong views, so keep it aligned
   * with the field order.
   */
  private ItemFragment1v3SysSph10000Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivPvPowerTip, @NonNull ImageView ivSysSph10kDetail, @NonNull TextView vSysSph10kWarn, @NonNull TextView tvSysSph10kWarn, @NonNull LottieAnimationView lottSysSph10k, @NonNull ImageView ivSysSph10kCircle, @NonNull TextView tvSph10kVol, @NonNull TextView tvSph10kSoc, @NonNull View sphSysGroup, @NonNull TextView tvAcCouplePower, @NonNull ImageView ivInverter, @NonNull DirectionAnimView divWn, @NonNull DirectionAnimView divWn1, @NonNull DirectionAnimView divWn2, @NonNull DirectionAnimView divWn3, @NonNull DirectionAnimView divWn4, @NonNull DirectionAnimView divGridSph10k, @NonNull ImageView ivSysDyna, @NonNull DirectionAnimView divDynamoPower, @NonNull DirectionAnimView divBatSph10k1, @NonNull DirectionAnimView divLoadSph10k1, @NonNull DirectionAnimView divLoadSph10k2, @NonNull DirectionAnimView divBatNoDyna1, @NonNull DirectionAnimView divBatNoDyna2, @NonNull DirectionAnimView divLoadNoDyna1, @NonNull DirectionAnimView divLoadNoDyna2, @NonNull DirectionAnimView divBatSph10k2, @NonNull TextView tvAcPower, @NonNull ImageView ivSysSph10kIcon, @NonNull DirectionAnimView divPpvSph10k, @NonNull TextView tvSph10kSolarPower, @NonNull TextView tvSph10kGridPower, @NonNull TextView tvSph10kBatPower, @NonNull BatteryView bvSph10kBat, @NonNull RoundProgressBar pbSph10kBat, @NonNull TextView tvSph10kLoadPower, @NonNull TextView tvDynamo) {
    this.rootView = rootView;
    this.ivPvPowerTip = ivPvPowerTip;
    this.ivSysSph10kDetail = ivSysSph10kDetail;
    this.vSysSph10kWarn = vSysSph10kWarn;
    this.tvSysSph10kWarn = tvSysSph10kWarn;
    this.lottSysSph10k = lottSysSph10k;
    this.ivSysSph10kCircle = ivSysSph10kCircle;
    this.tvSph10kVol = tvSph10kVol;
    this.tvSph10kSoc = tvSph10kSoc;
    this.sphSysGroup = sphSysGroup;
    this.tvAcCouplePower = tvAcCouplePower;
    this.ivInverter = ivInverter;
    this.divWn = divWn;
    this.divWn1 = divWn1;
    this.divWn2 = divWn2;
    this.divWn3 = divWn3;
    this.divWn4 = divWn4;
    this.divGridSph10k = divGridSph10k;
    this.ivSysDyna = ivSysDyna;
    this.divDynamoPower = divDynamoPower;
    this.divBatSph10k1 = divBatSph10k1;
    this.divLoadSph10k1 = divLoadSph10k1;
    this.divLoadSph10k2 = divLoadSph10k2;
    this.divBatNoDyna1 = divBatNoDyna1;
    this.divBatNoDyna2 = divBatNoDyna2;
    this.divLoadNoDyna1 = divLoadNoDyna1;
    this.divLoadNoDyna2 = divLoadNoDyna2;
    this.divBatSph10k2 = divBatSph10k2;
    this.tvAcPower = tvAcPower;
    this.ivSysSph10kIcon = ivSysSph10kIcon;
    this.divPpvSph10k = divPpvSph10k;
    this.tvSph10kSolarPower = tvSph10kSolarPower;
    this.tvSph10kGridPower = tvSph10kGridPower;
    this.tvSph10kBatPower = tvSph10kBatPower;
    this.bvSph10kBat = bvSph10kBat;
    this.pbSph10kBat = pbSph10kBat;
    this.tvSph10kLoadPower = tvSph10kLoadPower;
    this.tvDynamo = tvDynamo;
  }

  /**
   * Returns LinearLayout, a covariant narrowing of ViewBinding.getRoot's View type, so callers get
   * the layout type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragment1v3SysSph10000Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored at inflation; the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragment1v3SysSph10000Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the inflater returns the root itself
    // and a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_fragment1v3_sys_sph10000, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragment1v3SysSph10000Binding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so the error path after the labeled block can name
    // it.
    int id;
    missingId: {
      // First of 37 lookups, each searched from rootView; the first one that comes back null
      // breaks out, so later ids are not checked at all.
      id = R.id.iv_pv_power_tip;
      ImageView ivPvPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPvPowerTip == null) {
        break missingId;
      }
      id = R.id.iv_sys_sph10k_detail;
      ImageView ivSysSph10kDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSph10kDetail == null) {
        break missingId;
      }
      id = R.id.v_sys_sph10k_warn;
      TextView vSysSph10kWarn = ViewBindings.findChildViewById(rootView, id);
      if (vSysSph10kWarn == null) {
        break missingId;
      }
      id = R.id.tv_sys_sph10k_warn;
      TextView tvSysSph10kWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysSph10kWarn == null) {
        break missingId;
      }
      id = R.id.lott_sys_sph10k;
      LottieAnimationView lottSysSph10k = ViewBindings.findChildViewById(rootView, id);
      if (lottSysSph10k == null) {
        break missingId;
      }
      id = R.id.iv_sys_sph10k_circle;
      ImageView ivSysSph10kCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSph10kCircle == null) {
        break missingId;
      }
      id = R.id.tv_sph10k_vol;
      TextView tvSph10kVol = ViewBindings.findChildViewById(rootView, id);
      if (tvSph10kVol == null) {
        break missingId;
      }
      id = R.id.tv_sph10k_soc;
      TextView tvSph10kSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSph10kSoc == null) {
        break missingId;
      }
      // The target type here is View, so any class under sph_sys_group passes; only its absence
      // can break out at this step.
      id = R.id.sph_sys_group;
      View sphSysGroup = ViewBindings.findChildViewById(rootView, id);
      if (sphSysGroup == null) {
        break missingId;
      }
      id = R.id.tv_ac_couple_power;
      TextView tvAcCouplePower = ViewBindings.findChildViewById(rootView, id);
      if (tvAcCouplePower == null) {
        break missingId;
      }
      id = R.id.iv_inverter;
      ImageView ivInverter = ViewBindings.findChildViewById(rootView, id);
      if (ivInverter == null) {
        break missingId;
      }
      // The five div_wn lookups differ only by suffix; if div_wn3 is absent, the break leaves id
      // at R.id.div_wn3 and the message names div_wn3 even if div_wn4 is absent too.
      id = R.id.div_wn;
      DirectionAnimView divWn = ViewBindings.findChildViewById(rootView, id);
      if (divWn == null) {
        break missingId;
      }
      id = R.id.div_wn1;
      DirectionAnimView divWn1 = ViewBindings.findChildViewById(rootView, id);
      if (divWn1 == null) {
        break missingId;
      }
      id = R.id.div_wn2;
      DirectionAnimView divWn2 = ViewBindings.findChildViewById(rootView, id);
      if (divWn2 == null) {
        break missingId;
      }
      id = R.id.div_wn3;
      DirectionAnimView divWn3 = ViewBindings.findChildViewById(rootView, id);
      if (divWn3 == null) {
        break missingId;
      }
      id = R.id.div_wn4;
      DirectionAnimView divWn4 = ViewBindings.findChildViewById(rootView, id);
      if (divWn4 == null) {
        break missingId;
      }
      // Like every DirectionAnimView lookup, the generic call casts at this assignment, so a
      // different view class under this id throws ClassCastException instead of breaking.
      id = R.id.div_grid_sph10k;
      DirectionAnimView divGridSph10k = ViewBindings.findChildViewById(rootView, id);
      if (divGridSph10k == null) {
        break missingId;
      }
      id = R.id.iv_sys_dyna;
      ImageView ivSysDyna = ViewBindings.findChildViewById(rootView, id);
      if (ivSysDyna == null) {
        break missingId;
      }
      id = R.id.div_dynamo_power;
      DirectionAnimView divDynamoPower = ViewBindings.findChildViewById(rootView, id);
      if (divDynamoPower == null) {
        break missingId;
      }
      // Ids here mix underscore placements, such as div_bat_sph10k_1 versus div_bat_no_dyna1; R.id
      // keeps each exactly as declared in the layout.
      id = R.id.div_bat_sph10k_1;
      DirectionAnimView divBatSph10k1 = ViewBindings.findChildViewById(rootView, id);
      if (divBatSph10k1 == null) {
        break missingId;
      }
      id = R.id.div_load_sph10k_1;
      DirectionAnimView divLoadSph10k1 = ViewBindings.findChildViewById(rootView, id);
      if (divLoadSph10k1 == null) {
        break missingId;
      }
      id = R.id.div_load_sph10k_2;
      DirectionAnimView divLoadSph10k2 = ViewBindings.findChildViewById(rootView, id);
      if (divLoadSph10k2 == null) {
        break missingId;
      }
      // The no_dyna and sph10k view pairs are bound one after another with no condition between
      // them; bind requires both sets regardless of what the screen later shows.
      id = R.id.div_bat_no_dyna1;
      DirectionAnimView divBatNoDyna1 = ViewBindings.findChildViewById(rootView, id);
      if (divBatNoDyna1 == null) {
        break missingId;
      }
      id = R.id.div_bat_no_dyna2;
      DirectionAnimView divBatNoDyna2 = ViewBindings.findChildViewById(rootView, id);
      if (divBatNoDyna2 == null) {
        break missingId;
      }
      id = R.id.div_load_no_dyna1;
      DirectionAnimView divLoadNoDyna1 = ViewBindings.findChildViewById(rootView, id);
      if (divLoadNoDyna1 == null) {
        break missingId;
      }
      id = R.id.div_load_no_dyna2;
      DirectionAnimView divLoadNoDyna2 = ViewBindings.findChildViewById(rootView, id);
      if (divLoadNoDyna2 == null) {
        break missingId;
      }
      id = R.id.div_bat_sph10k_2;
      DirectionAnimView divBatSph10k2 = ViewBindings.findChildViewById(rootView, id);
      if (divBatSph10k2 == null) {
        break missingId;
      }
      // tv_ac_power is a separate id from tv_ac_couple_power above; both are required and bound to
      // distinct fields.
      id = R.id.tv_ac_power;
      TextView tvAcPower = ViewBindings.findChildViewById(rootView, id);
      if (tvAcPower == null) {
        break missingId;
      }
      id = R.id.iv_sys_sph10k_icon;
      ImageView ivSysSph10kIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSysSph10kIcon == null) {
        break missingId;
      }
      id = R.id.div_ppv_sph10k;
      DirectionAnimView divPpvSph10k = ViewBindings.findChildViewById(rootView, id);
      if (divPpvSph10k == null) {
        break missingId;
      }
      // These lookups follow the constructor's parameter order, which keeps the field list, this
      // sequence and the final call easy to check against each other.
      id = R.id.tv_sph10k_solar_power;
      TextView tvSph10kSolarPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSph10kSolarPower == null) {
        break missingId;
      }
      id = R.id.tv_sph10k_grid_power;
      TextView tvSph10kGridPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSph10kGridPower == null) {
        break missingId;
      }
      id = R.id.tv_sph10k_bat_power;
      TextView tvSph10kBatPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSph10kBatPower == null) {
        break missingId;
      }
      id = R.id.bv_sph10k_bat;
      BatteryView bvSph10kBat = ViewBindings.findChildViewById(rootView, id);
      if (bvSph10kBat == null) {
        break missingId;
      }
      // RoundProgressBar comes from the app's tool package, not android.widget, so a stock
      // ProgressBar under pb_sph10k_bat would fail the cast.
      id = R.id.pb_sph10k_bat;
      RoundProgressBar pbSph10kBat = ViewBindings.findChildViewById(rootView, id);
      if (pbSph10kBat == null) {
        break missingId;
      }
      id = R.id.tv_sph10k_load_power;
      TextView tvSph10kLoadPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSph10kLoadPower == null) {
        break missingId;
      }
      // Last lookup; reaching past it means all 37 children were found and only the root cast
      // remains.
      id = R.id.tv_dynamo;
      TextView tvDynamo = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamo == null) {
        break missingId;
      }
      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after every child lookup has succeeded.
      return new ItemFragment1v3SysSph10000Binding((LinearLayout) rootView, ivPvPowerTip, ivSysSph10kDetail, vSysSph10kWarn, tvSysSph10kWarn, lottSysSph10k, ivSysSph10kCircle, tvSph10kVol, tvSph10kSoc, sphSysGroup, tvAcCouplePower, ivInverter, divWn, divWn1, divWn2, divWn3, divWn4, divGridSph10k, ivSysDyna, divDynamoPower, divBatSph10k1, divLoadSph10k1, divLoadSph10k2, divBatNoDyna1, divBatNoDyna2, divLoadNoDyna1, divLoadNoDyna2, divBatSph10k2, tvAcPower, ivSysSph10kIcon, divPpvSph10k, tvSph10kSolarPower, tvSph10kGridPower, tvSph10kBatPower, bvSph10kBat, pbSph10kBat, tvSph10kLoadPower, tvDynamo);
    }
    // Reached only through a break; getResourceName gives a name of the form package:id/entry,
    // e.g. package:id/div_grid_sph10k if that view is absent, and throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout without a required view as NullPointerException, with the resource name
    // appended via String.concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
