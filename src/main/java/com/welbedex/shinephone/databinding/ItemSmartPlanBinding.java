/*
 * Binds the item_smart_plan layout: a LinearLayout root with thirteen required descendants. Those
 * are a nested ConstraintLayout, three ImageViews, three nested LinearLayouts and six TextViews.
 * inflate creates the view and passes the root to bind. bind finds each descendant by ID and
 * stores it in a public final field. A layout that lacks any of these IDs fails once, in bind, and
 * other code never sees a partly filled binding.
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

import com.welbedex.shinephone.R;

/**
 * Stores view references only. It sets no text, visibility or listeners; those are left to the
 * code that uses the fields.
 */
public final class ItemSmartPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout nested under the LinearLayout root, found by the cl_smart_schedule ID. It
   * is not the root.
   */
  @NonNull
  public final ConstraintLayout clSmartSchedule;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMode;

  /**
   * llEnable, llNegativeElectricityPrice and llSn are nested LinearLayouts found by ID and are
   * distinct from the root.
   */
  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llNegativeElectricityPrice;

  @NonNull
  public final LinearLayout llSn;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeText;

  @NonNull
  public final TextView tvNegativeElectricityPriceMode;

  @NonNull
  public final TextView tvSn;

  /**
   * Fourteen positional parameters, many of the same type; six are TextViews in a row. A wrong
   * order still compiles and binds fields to the wrong views, so keep the order in step with the
   * call in bind.
   */
  private ItemSmartPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSmartSchedule, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMode, @NonNull LinearLayout llEnable,
      @NonNull LinearLayout llNegativeElectricityPrice, @NonNull LinearLayout llSn,
      @NonNull TextView tvDeviceList, @NonNull TextView tvEnable, @NonNull TextView tvMode,
      @NonNull TextView tvModeText, @NonNull TextView tvNegativeElectricityPriceMode,
      @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.clSmartSchedule = clSmartSchedule;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivMode = ivMode;
    this.llEnable = llEnable;
    this.llNegativeElectricityPrice = llNegativeElectricityPrice;
    this.llSn = llSn;
    this.tvDeviceList = tvDeviceList;
    this.tvEnable = tvEnable;
    this.tvMode = tvMode;
    this.tvModeText = tvModeText;
    this.tvNegativeElectricityPriceMode = tvNegativeElectricityPriceMode;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_smart_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartPlanBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The thirteen lookups run in alphabetical order of ID, and each sets id first. Only the first
    // missing view in that order is named. For example, if ll_sn and tv_sn are both absent, the
    // break happens at ll_sn, so id is R.id.ll_sn and tv_sn is never checked.
    missingId: {
      id = R.id.cl_smart_schedule;
      // findChildViewById returns the type of the receiving variable, so a view with this ID of
      // another type fails with ClassCastException, not a null result.
      ConstraintLayout clSmartSchedule = ViewBindings.findChildViewById(rootView, id);
      if (clSmartSchedule == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.ll_negative_electricity_price;
      LinearLayout llNegativeElectricityPrice = ViewBindings.findChildViewById(rootView, id);
      if (llNegativeElectricityPrice == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.tv_device_list;
      TextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_text;
      TextView tvModeText = ViewBindings.findChildViewById(rootView, id);
      if (tvModeText == null) {
        break missingId;
      }

      id = R.id.tv_negative_electricity_price_mode;
      TextView tvNegativeElectricityPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeElectricityPriceMode == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order exactly.
      return new ItemSmartPlanBinding((LinearLayout) rootView, clSmartSchedule, ivCheck, ivIcon,
          ivMode, llEnable, llNegativeElectricityPrice, llSn, tvDeviceList, tvEnable, tvMode,
          tvModeText, tvNegativeElectricityPriceMode, tvSn);
    }
    // Turns the numeric ID left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
