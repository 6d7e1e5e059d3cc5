/*
 * Binds the dialog_ems layout into a holder with typed fields for two TextSeekBar controls, the
 * charge upper limit and discharge lower limit texts, a tip, a restore-default row with its icon
 * and text, and cancel, confirm and title texts. Both inflate overloads route into bind, which
 * resolves the children in a fixed order and constructs the holder only once all of them are
 * found. The first missing id ends the walk and is named in a NullPointerException. The root must
 * be a LinearLayout, and llBackground is that same root object rather than a separate child.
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

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;

/**
 * Only bind constructs this class, so every instance has all twelve public fields non-null.
 */
public final class DialogEmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRestoreDefault;

  /**
   * This is the same object as rootView, so changing its background or padding changes the whole
   * dialog.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llRestoreDefault;

  @NonNull
  public final TextSeekBar tskCharge;

  @NonNull
  public final TextSeekBar tskDischarge;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChargeUpperLimit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDischargeLowerLimit;

  @NonNull
  public final TextView tvDischargeTip;

  @NonNull
  public final TextView tvRestoreDefault;

  @NonNull
  public final TextView tvTitle;

  private DialogEmsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRestoreDefault,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llRestoreDefault,
      @NonNull TextSeekBar tskCharge, @NonNull TextSeekBar tskDischarge,
      @NonNull TextView tvCancel, @NonNull TextView tvChargeUpperLimit,
      @NonNull TextView tvConfirm, @NonNull TextView tvDischargeLowerLimit,
      @NonNull TextView tvDischargeTip, @NonNull TextView tvRestoreDefault,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRestoreDefault = ivRestoreDefault;
    this.llBackground = llBackground;
    this.llRestoreDefault = llRestoreDefault;
    this.tskCharge = tskCharge;
    this.tskDischarge = tskDischarge;
    this.tvCancel = tvCancel;
    this.tvChargeUpperLimit = tvChargeUpperLimit;
    this.tvConfirm = tvConfirm;
    this.tvDischargeLowerLimit = tvDischargeLowerLimit;
    this.tvDischargeTip = tvDischargeTip;
    this.tvRestoreDefault = tvRestoreDefault;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false gives the root the parent's kind of
    // LayoutParams without attaching it. addView then attaches it only when asked, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field's declared type at assignment, so an id placed on a
   * different view class throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public static DialogEmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_restore_default;
      ImageView ivRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreDefault == null) {
        break missingId;
      }

      // The root needs no lookup, so this step never breaks out. A root that is not a LinearLayout
      // throws ClassCastException here, after iv_restore_default has already been found.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.ll_restore_default;
      LinearLayout llRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreDefault == null) {
        break missingId;
      }

      // If tsk_charge is found but tsk_discharge is not, id is left as R.id.tsk_discharge, and
      // that name is what the exception reports.
      id = R.id.tsk_charge;
      TextSeekBar tskCharge = ViewBindings.findChildViewById(rootView, id);
      if (tskCharge == null) {
        break missingId;
      }

      id = R.id.tsk_discharge;
      TextSeekBar tskDischarge = ViewBindings.findChildViewById(rootView, id);
      if (tskDischarge == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_charge_upper_limit;
      TextView tvChargeUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeUpperLimit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_discharge_lower_limit;
      TextView tvDischargeLowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowerLimit == null) {
        break missingId;
      }

      id = R.id.tv_discharge_tip;
      TextView tvDischargeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeTip == null) {
        break missingId;
      }

      id = R.id.tv_restore_default;
      TextView tvRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreDefault == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView fills both the root and the llBackground slots, so getRoot() and llBackground
      // return the same view.
      return new DialogEmsBinding((LinearLayout) rootView, ivRestoreDefault, llBackground,
          llRestoreDefault, tskCharge, tskDischarge, tvCancel, tvChargeUpperLimit, tvConfirm,
          tvDischargeLowerLimit, tvDischargeTip, tvRestoreDefault, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the last id set, which is the
    // first one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
