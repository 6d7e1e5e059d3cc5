/*
 * Holds typed references to every view of the item_wit_model_time layout, so callers can reach its
 * controls without repeated lookups. Either inflate overload builds the view tree and hands the
 * root to bind. bind resolves each required child by id, in declaration order, and passes all of
 * them to the private constructor. The first absent id stops the process with a
 * NullPointerException that names it. The resulting object only stores these references and
 * exposes the root through getRoot.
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
 * Instances are immutable holders: every field is final and set once, and the constructor is
 * private, so bind (directly or through inflate) is the only way to obtain one.
 */
public final class ItemWitModelTimeBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached through getRoot, which is the single method the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only editable view in this binding; every other field is a LinearLayout container,
   * an ImageView or a TextView.
   */
  @NonNull
  public final EditText etBatPowerValue;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivItemInfo;

  @NonNull
  public final LinearLayout llBatPowerItem;

  @NonNull
  public final LinearLayout llChooseModel;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final LinearLayout llEnableItem;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final LinearLayout llWeekItem;

  @NonNull
  public final TextView tvBatPower;

  @NonNull
  public final TextView tvBatPowerRange;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvEnableItem;

  @NonNull
  public final TextView tvEnableRange;

  @NonNull
  public final TextView tvEndHh;

  @NonNull
  public final TextView tvEndMm;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvModelUnit;

  @NonNull
  public final TextView tvSelectModel;

  @NonNull
  public final TextView tvStartHh;

  @NonNull
  public final TextView tvStartMm;

  @NonNull
  public final TextView tvWeekItem;

  @NonNull
  public final TextView tvWeekRange;

  @NonNull
  public final TextView tvWeekTitle;

  /**
   * Takes views that bind has already resolved and null-checked. The parameter order must match
   * the argument list in bind, so adding a view means changing the field, this signature and that
   * call together.
   */
  private ItemWitModelTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText etBatPowerValue,
      @NonNull ImageView ivCheck, @NonNull ImageView ivItemInfo,
      @NonNull LinearLayout llBatPowerItem, @NonNull LinearLayout llChooseModel,
      @NonNull LinearLayout llEnable, @NonNull LinearLayout llEnableItem,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llStart, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llWeek, @NonNull LinearLayout llWeekItem, @NonNull TextView tvBatPower,
      @NonNull TextView tvBatPowerRange, @NonNull TextView tvEnable,
      @NonNull TextView tvEnableItem, @NonNull TextView tvEnableRange, @NonNull TextView tvEndHh,
      @NonNull TextView tvEndMm, @NonNull TextView tvItemTitle, @NonNull TextView tvModelTitle,
      @NonNull TextView tvModelUnit, @NonNull TextView tvSelectModel, @NonNull TextView tvStartHh,
      @NonNull TextView tvStartMm, @NonNull TextView tvWeekItem, @NonNull TextView tvWeekRange,
      @NonNull TextView tvWeekTitle) {
    this.rootView = rootView;
    this.etBatPowerValue = etBatPowerValue;
    this.ivCheck = ivCheck;
    this.ivItemInfo = ivItemInfo;
    this.llBatPowerItem = llBatPowerItem;
    this.llChooseModel = llChooseModel;
    this.llEnable = llEnable;
    this.llEnableItem = llEnableItem;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.llTitle = llTitle;
    this.llWeek = llWeek;
    this.llWeekItem = llWeekItem;
    this.tvBatPower = tvBatPower;
    this.tvBatPowerRange = tvBatPowerRange;
    this.tvEnable = tvEnable;
    this.tvEnableItem = tvEnableItem;
    this.tvEnableRange = tvEnableRange;
    this.tvEndHh = tvEndHh;
    this.tvEndMm = tvEndMm;
    this.tvItemTitle = tvItemTitle;
    this.tvModelTitle = tvModelTitle;
    this.tvModelUnit = tvModelUnit;
    this.tvSelectModel = tvSelectModel;
    this.tvStartHh = tvStartHh;
    this.tvStartMm = tvStartMm;
    this.tvWeekItem = tvWeekItem;
    this.tvWeekRange = tvWeekRange;
    this.tvWeekTitle = tvWeekTitle;
  }

  /**
   * Returns the same object bind received, narrowed to LinearLayout; the covariant return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater creates no LayoutParams from the root's layout_
   * attributes, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemWitModelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWitModelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to build the root's LayoutParams,
    // and inflate returns the layout root itself rather than the parent it would return when
    // attaching.
    View root = inflater.inflate(R.layout.item_wit_model_time, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails in bind, the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, whether inflated here or elsewhere.
   * rootView itself must be a LinearLayout, because it is cast only when the binding is
   * constructed, after all child checks pass.
   */
  @NonNull
  public static ItemWitModelTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step sets id before its search, so after a break id still holds the id that failed. The
    // lookups stop at the first miss, so only one absent view is reported even when several are
    // gone.
    missingId: {
      id = R.id.et_bat_power_value;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If the id belongs to a view of another type, the cast throws a ClassCastException
      // instead of the missing-view error.
      EditText etBatPowerValue = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBatPowerValue == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_info;
      ImageView ivItemInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemInfo == null) {
        break missingId;
      }

      id = R.id.ll_bat_power_item;
      LinearLayout llBatPowerItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBatPowerItem == null) {
        break missingId;
      }

      id = R.id.ll_choose_model;
      LinearLayout llChooseModel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChooseModel == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.ll_enable_item;
      LinearLayout llEnableItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnableItem == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      // Example: if ll_start is absent, the checks from et_bat_power_value through ll_end pass.
      // The break here leaves id equal to R.id.ll_start, and the message ends with that id's
      // resource name.
      id = R.id.ll_start;
      LinearLayout llStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.ll_week_item;
      LinearLayout llWeekItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeekItem == null) {
        break missingId;
      }

      id = R.id.tv_bat_power;
      TextView tvBatPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatPower == null) {
        break missingId;
      }

      id = R.id.tv_bat_power_range;
      TextView tvBatPowerRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatPowerRange == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_enable_item;
      TextView tvEnableItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableItem == null) {
        break missingId;
      }

      id = R.id.tv_enable_range;
      TextView tvEnableRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableRange == null) {
        break missingId;
      }

      id = R.id.tv_end_hh;
      TextView tvEndHh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndHh == null) {
        break missingId;
      }

      id = R.id.tv_end_mm;
      TextView tvEndMm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndMm == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      TextView tvModelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_model_unit;
      TextView tvModelUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModelUnit == null) {
        break missingId;
      }

      id = R.id.tv_select_model;
      TextView tvSelectModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModel == null) {
        break missingId;
      }

      id = R.id.tv_start_hh;
      TextView tvStartHh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartHh == null) {
        break missingId;
      }

      id = R.id.tv_start_mm;
      TextView tvStartMm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartMm == null) {
        break missingId;
      }

      id = R.id.tv_week_item;
      TextView tvWeekItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeekItem == null) {
        break missingId;
      }

      id = R.id.tv_week_range;
      TextView tvWeekRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRange == null) {
        break missingId;
      }

      id = R.id.tv_week_title;
      TextView tvWeekTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      // This line is reached only when all 28 lookups found a view, so each constructor argument
      // is non-null, as the @NonNull fields promise.
      return new ItemWitModelTimeBinding((LinearLayout) rootView, etBatPowerValue, ivCheck,
          ivItemInfo, llBatPowerItem, llChooseModel, llEnable, llEnableItem, llEnd, llStart,
          llTitle, llWeek, llWeekItem, tvBatPower, tvBatPowerRange, tvEnable, tvEnableItem,
          tvEnableRange, tvEndHh, tvEndMm, tvItemTitle, tvModelTitle, tvModelUnit, tvSelectModel,
          tvStartHh, tvStartMm, tvWeekItem, tvWeekRange, tvWeekTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows the id's name rather than a number. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and an absent view fails here at
    // bind time instead of later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
