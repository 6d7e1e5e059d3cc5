/*
 * Wraps one inflated item_tou_period_time layout, whose root must be a LinearLayout, and exposes
 * 35 of its descendant views as final, non-null public fields. Both inflate overloads end in bind.
 * bind looks each view up by its id in a fixed order and calls the private constructor only once
 * every lookup has succeeded. A binding is therefore either complete or never created: the first
 * absent id aborts with a NullPointerException naming that id. The fields are set once in the
 * constructor and never reassigned, so one binding stays tied to the single view tree it was built
 * from.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Every reference here is final and assigned exactly once, so code that needs a different view
 * tree must bind again rather than update this object.
 */
public final class ItemTouPeriodTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields are the only editable view types in this binding; all other public
   * fields are ImageView, LinearLayout or TextView references.
   */
  @NonNull
  public final EditText etBatSocContent;

  @NonNull
  public final EditText etBatVolContent;

  @NonNull
  public final EditText etMaxPowerContent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTitleInfo;

  @NonNull
  public final LinearLayout llBatSell;

  @NonNull
  public final LinearLayout llBatSoc;

  @NonNull
  public final LinearLayout llBatSocContent;

  @NonNull
  public final LinearLayout llBatVol;

  @NonNull
  public final LinearLayout llBatVolContent;

  @NonNull
  public final LinearLayout llChooseBatSell;

  @NonNull
  public final LinearLayout llChooseGridCharge;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llGridCharge;

  @NonNull
  public final LinearLayout llMaxPower;

  @NonNull
  public final LinearLayout llMaxPowerContent;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBatSellTitle;

  @NonNull
  public final TextView tvBatSellUnit;

  @NonNull
  public final TextView tvBatSoc;

  @NonNull
  public final TextView tvBatSocUnit;

  @NonNull
  public final TextView tvBatVol;

  @NonNull
  public final TextView tvBatVolUnit;

  @NonNull
  public final TextView tvEndHh;

  @NonNull
  public final TextView tvEndMm;

  @NonNull
  public final TextView tvGridChargeTitle;

  @NonNull
  public final TextView tvGridChargeUnit;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvMaxPowerTitle;

  @NonNull
  public final TextView tvMaxPowerUnit;

  @NonNull
  public final TextView tvSelectBatSell;

  @NonNull
  public final TextView tvSelectGridCharge;

  @NonNull
  public final TextView tvStartHh;

  @NonNull
  public final TextView tvStartMm;

  /**
   * Only bind calls this, after checking that every argument is non-null. The argument order must
   * match the call at the end of bind: many parameters share a type, so a swapped pair would still
   * compile and silently exchange two fields.
   */
  private ItemTouPeriodTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText etBatSocContent,
      @NonNull EditText etBatVolContent, @NonNull EditText etMaxPowerContent,
      @NonNull ImageView ivCheck, @NonNull ImageView ivTitleInfo, @NonNull LinearLayout llBatSell,
      @NonNull LinearLayout llBatSoc, @NonNull LinearLayout llBatSocContent,
      @NonNull LinearLayout llBatVol, @NonNull LinearLayout llBatVolContent,
      @NonNull LinearLayout llChooseBatSell, @NonNull LinearLayout llChooseGridCharge,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llGridCharge, @NonNull LinearLayout llMaxPower,
      @NonNull LinearLayout llMaxPowerContent, @NonNull LinearLayout llStart,
      @NonNull LinearLayout llTitle, @NonNull TextView tvBatSellTitle,
      @NonNull TextView tvBatSellUnit, @NonNull TextView tvBatSoc, @NonNull TextView tvBatSocUnit,
      @NonNull TextView tvBatVol, @NonNull TextView tvBatVolUnit, @NonNull TextView tvEndHh,
      @NonNull TextView tvEndMm, @NonNull TextView tvGridChargeTitle,
      @NonNull TextView tvGridChargeUnit, @NonNull TextView tvItemTitle,
      @NonNull TextView tvMaxPowerTitle, @NonNull TextView tvMaxPowerUnit,
      @NonNull TextView tvSelectBatSell, @NonNull TextView tvSelectGridCharge,
      @NonNull TextView tvStartHh, @NonNull TextView tvStartMm) {
    this.rootView = rootView;
    this.etBatSocContent = etBatSocContent;
    this.etBatVolContent = etBatVolContent;
    this.etMaxPowerContent = etMaxPowerContent;
    this.ivCheck = ivCheck;
    this.ivTitleInfo = ivTitleInfo;
    this.llBatSell = llBatSell;
    this.llBatSoc = llBatSoc;
    this.llBatSocContent = llBatSocContent;
    this.llBatVol = llBatVol;
    this.llBatVolContent = llBatVolContent;
    this.llChooseBatSell = llChooseBatSell;
    this.llChooseGridCharge = llChooseGridCharge;
    this.llEnd = llEnd;
    this.llGridCharge = llGridCharge;
    this.llMaxPower = llMaxPower;
    this.llMaxPowerContent = llMaxPowerContent;
    this.llStart = llStart;
    this.llTitle = llTitle;
    this.tvBatSellTitle = tvBatSellTitle;
    this.tvBatSellUnit = tvBatSellUnit;
    this.tvBatSoc = tvBatSoc;
    this.tvBatSocUnit = tvBatSocUnit;
    this.tvBatVol = tvBatVol;
    this.tvBatVolUnit = tvBatVolUnit;
    this.tvEndHh = tvEndHh;
    this.tvEndMm = tvEndMm;
    this.tvGridChargeTitle = tvGridChargeTitle;
    this.tvGridChargeUnit = tvGridChargeUnit;
    this.tvItemTitle = tvItemTitle;
    this.tvMaxPowerTitle = tvMaxPowerTitle;
    this.tvMaxPowerUnit = tvMaxPowerUnit;
    this.tvSelectBatSell = tvSelectBatSell;
    this.tvSelectGridCharge = tvSelectGridCharge;
    this.tvStartHh = tvStartHh;
    this.tvStartMm = tvStartMm;
  }

  /**
   * Returns the root view bind received, typed as LinearLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no LayoutParams
   * from a parent.
   */
  @NonNull
  public static ItemTouPeriodTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets LayoutParams generated by that parent.
   * Attaching is done separately with addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemTouPeriodTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_tou_period_time, parent, false);
    // Attaching happens before bind, so if bind then throws, the inflated view stays added to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes this throw after the view has already been inflated.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. rootView must be the item_tou_period_time root: it
   * is cast to LinearLayout only after all 35 lookups succeed. A wrong root fails either with the
   * NullPointerException below or with a ClassCastException at the constructor call.
   */
  @NonNull
  public static ItemTouPeriodTimeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // id is declared outside the labeled block so its last value survives the break. Each found
    // view is a local inside the block and exists only on the success path, so the lookup order
    // decides which id is reported when several are absent.
    missingId: {
      // Example: if et_bat_soc_content is found but et_bat_vol_content is not, the second check
      // breaks out with id still set to R.id.et_bat_vol_content, and none of the later 33 lookups
      // run.
      id = R.id.et_bat_soc_content;
      EditText etBatSocContent = ViewBindings.findChildViewById(rootView, id);
      if (etBatSocContent == null) {
        break missingId;
      }

      id = R.id.et_bat_vol_content;
      EditText etBatVolContent = ViewBindings.findChildViewById(rootView, id);
      if (etBatVolContent == null) {
        break missingId;
      }

      id = R.id.et_max_power_content;
      EditText etMaxPowerContent = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPowerContent == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_title_info;
      ImageView ivTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleInfo == null) {
        break missingId;
      }

      id = R.id.ll_bat_sell;
      LinearLayout llBatSell = ViewBindings.findChildViewById(rootView, id);
      if (llBatSell == null) {
        break missingId;
      }

      id = R.id.ll_bat_soc;
      LinearLayout llBatSoc = ViewBindings.findChildViewById(rootView, id);
      if (llBatSoc == null) {
        break missingId;
      }

      id = R.id.ll_bat_soc_content;
      LinearLayout llBatSocContent = ViewBindings.findChildViewById(rootView, id);
      if (llBatSocContent == null) {
        break missingId;
      }

      id = R.id.ll_bat_vol;
      LinearLayout llBatVol = ViewBindings.findChildViewById(rootView, id);
      if (llBatVol == null) {
        break missingId;
      }

      id = R.id.ll_bat_vol_content;
      LinearLayout llBatVolContent = ViewBindings.findChildViewById(rootView, id);
      if (llBatVolContent == null) {
        break missingId;
      }

      id = R.id.ll_choose_bat_sell;
      LinearLayout llChooseBatSell = ViewBindings.findChildViewById(rootView, id);
      if (llChooseBatSell == null) {
        break missingId;
      }

      id = R.id.ll_choose_grid_charge;
      LinearLayout llChooseGridCharge = ViewBindings.findChildViewById(rootView, id);
      if (llChooseGridCharge == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_grid_charge;
      LinearLayout llGridCharge = ViewBindings.findChildViewById(rootView, id);
      if (llGridCharge == null) {
        break missingId;
      }

      id = R.id.ll_max_power;
      LinearLayout llMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (llMaxPower == null) {
        break missingId;
      }

      id = R.id.ll_max_power_content;
      LinearLayout llMaxPowerContent = ViewBindings.findChildViewById(rootView, id);
      if (llMaxPowerContent == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_bat_sell_title;
      TextView tvBatSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatSellTitle == null) {
        break missingId;
      }

      id = R.id.tv_bat_sell_unit;
      TextView tvBatSellUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBatSellUnit == null) {
        break missingId;
      }

      id = R.id.tv_bat_soc;
      TextView tvBatSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatSoc == null) {
        break missingId;
      }

      id = R.id.tv_bat_soc_unit;
      TextView tvBatSocUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBatSocUnit == null) {
        break missingId;
      }

      id = R.id.tv_bat_vol;
      TextView tvBatVol = ViewBindings.findChildViewById(rootView, id);
      if (tvBatVol == null) {
        break missingId;
      }

      id = R.id.tv_bat_vol_unit;
      TextView tvBatVolUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBatVolUnit == null) {
        break missingId;
      }

      id = R.id.tv_end_hh;
      TextView tvEndHh = ViewBindings.findChildViewById(rootView, id);
      if (tvEndHh == null) {
        break missingId;
      }

      id = R.id.tv_end_mm;
      TextView tvEndMm = ViewBindings.findChildViewById(rootView, id);
      if (tvEndMm == null) {
        break missingId;
      }

      id = R.id.tv_grid_charge_title;
      TextView tvGridChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGridChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_grid_charge_unit;
      TextView tvGridChargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGridChargeUnit == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_power_title;
      TextView tvMaxPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_power_unit;
      TextView tvMaxPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_select_bat_sell;
      TextView tvSelectBatSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBatSell == null) {
        break missingId;
      }

      id = R.id.tv_select_grid_charge;
      TextView tvSelectGridCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGridCharge == null) {
        break missingId;
      }

      id = R.id.tv_start_hh;
      TextView tvStartHh = ViewBindings.findChildViewById(rootView, id);
      if (tvStartHh == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 35 views were found, so the constructor
      // call below never receives a null.
      id = R.id.tv_start_mm;
      TextView tvStartMm = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMm == null) {
        break missingId;
      }

      // The cast runs only here, after every child lookup succeeded, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error. Arguments follow
      // the constructor's parameter order.
      return new ItemTouPeriodTimeBinding((LinearLayout) rootView, etBatSocContent, etBatVolContent,
          etMaxPowerContent, ivCheck, ivTitleInfo, llBatSell, llBatSoc, llBatSocContent, llBatVol,
          llBatVolContent, llChooseBatSell, llChooseGridCharge, llEnd, llGridCharge, llMaxPower,
          llMaxPowerContent, llStart, llTitle, tvBatSellTitle, tvBatSellUnit, tvBatSoc,
          tvBatSocUnit, tvBatVol, tvBatVolUnit, tvEndHh, tvEndMm, tvGridChargeTitle,
          tvGridChargeUnit, tvItemTitle, tvMaxPowerTitle, tvMaxPowerUnit, tvSelectBatSell,
          tvSelectGridCharge, tvStartHh, tvStartMm);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout id, such as one ending in
    // id/et_bat_vol_content, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads never return null, matching their
    // @NonNull declarations; the failure shows at bind time rather than later, when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
