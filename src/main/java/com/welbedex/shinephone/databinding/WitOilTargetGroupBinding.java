/*
 * Wraps the wit_oil_target_group layout, whose root ConstraintLayout is also exposed as
 * clOilTarget, together with three required children. inflate builds the layout and passes its
 * root to bind. bind looks up each child in order and either returns the holder or throws a
 * NullPointerException naming the first absent id.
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

import com.welbedex.shinephone.R;

public final class WitOilTargetGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout clOilTarget;

  @NonNull
  public final ImageView ivOilAnim;

  @NonNull
  public final ImageView ivOilPowerTip;

  @NonNull
  public final TextView tvOilPower;

  private WitOilTargetGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOilTarget, @NonNull ImageView ivOilAnim,
      @NonNull ImageView ivOilPowerTip, @NonNull TextView tvOilPower) {
    this.rootView = rootView;
    this.clOilTarget = clOilTarget;
    this.ivOilAnim = ivOilAnim;
    this.ivOilPowerTip = ivOilPowerTip;
    this.tvOilPower = tvOilPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WitOilTargetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WitOilTargetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.wit_oil_target_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WitOilTargetGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any id is set. A root of another type throws ClassCastException, not
      // the missing-view error, and id is never read on that path.
      ConstraintLayout clOilTarget = (ConstraintLayout) rootView;

      // Recording the id first lets the throw below report iv_oil_anim when that view is absent,
      // without checking iv_oil_power_tip or tv_oil_power.
      id = R.id.iv_oil_anim;
      ImageView ivOilAnim = ViewBindings.findChildViewById(rootView, R.id.iv_oil_anim);
      if (ivOilAnim == null) {
        break missingId;
      }

      id = R.id.iv_oil_power_tip;
      ImageView ivOilPowerTip = ViewBindings.findChildViewById(rootView, R.id.iv_oil_power_tip);
      if (ivOilPowerTip == null) {
        break missingId;
      }

      id = R.id.tv_oil_power;
      TextView tvOilPower = ViewBindings.findChildViewById(rootView, R.id.tv_oil_power);
      if (tvOilPower == null) {
        break missingId;
      }

      return new WitOilTargetGroupBinding((ConstraintLayout) rootView,
          clOilTarget, ivOilAnim, ivOilPowerTip, tvOilPower);
    }
    // The numeric id becomes its full resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
