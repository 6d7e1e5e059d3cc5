/*
 * Gives typed access to the views of the mic_xh_sys layout, a ConstraintLayout holding 17 named
 * children. These are three DirectionAnimView instances, a LottieAnimationView, seven ImageViews,
 * four TextViews and two plain Views. inflate builds the layout and passes the root to bind, which
 * can also bind a root the caller already has. bind checks every child in a fixed order. It
 * returns a binding only if all 17 are found, and otherwise throws a NullPointerException naming
 * the first absent id. Each field is final, so one binding object always refers to one inflated
 * tree.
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
import com.welbedex.shinephone.view.animView.DirectionAnimView;

public final class MicXhSysBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view type from this app's view package; the three div fields all share it.
   */
  @NonNull
  public final DirectionAnimView divGridPower;

  @NonNull
  public final DirectionAnimView divLoad;

  @NonNull
  public final DirectionAnimView divPpvPower;

  @NonNull
  public final ImageView ivSysCircle;

  @NonNull
  public final ImageView ivSysDeviceWarn;

  @NonNull
  public final ImageView ivSysGrid;

  @NonNull
  public final ImageView ivSysLoad;

  @NonNull
  public final ImageView ivSysPop;

  @NonNull
  public final ImageView ivSysPpv;

  /**
   * This is the only field typed as LottieAnimationView. lottSysDeviceIcon, despite its prefix, is
   * typed ImageView, so animation calls are available only through this field.
   */
  @NonNull
  public final LottieAnimationView lottSysDevice;

  @NonNull
  public final ImageView lottSysDeviceIcon;

  @NonNull
  public final TextView tvSysDeviceWarn;

  @NonNull
  public final TextView tvSysGrid;

  @NonNull
  public final TextView tvSysLoad;

  @NonNull
  public final TextView tvSysPpv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vSysDeviceWarn;

  private MicXhSysBinding(@NonNull ConstraintLayout rootView,
      @NonNull DirectionAnimView divGridPower, @NonNull DirectionAnimView divLoad,
      @NonNull DirectionAnimView divPpvPower, @NonNull ImageView ivSysCircle,
      @NonNull ImageView ivSysDeviceWarn, @NonNull ImageView ivSysGrid,
      @NonNull ImageView ivSysLoad, @NonNull ImageView ivSysPop, @NonNull ImageView ivSysPpv,
      @NonNull LottieAnimationView lottSysDevice, @NonNull ImageView lottSysDeviceIcon,
      @NonNull TextView tvSysDeviceWarn, @NonNull TextView tvSysGrid, @NonNull TextView tvSysLoad,
      @NonNull TextView tvSysPpv, @NonNull View vBottom, @NonNull View vSysDeviceWarn) {
    this.rootView = rootView;
    this.divGridPower = divGridPower;
    this.divLoad = divLoad;
    this.divPpvPower = divPpvPower;
    this.ivSysCircle = ivSysCircle;
    this.ivSysDeviceWarn = ivSysDeviceWarn;
    this.ivSysGrid = ivSysGrid;
    this.ivSysLoad = ivSysLoad;
    this.ivSysPop = ivSysPop;
    this.ivSysPpv = ivSysPpv;
    this.lottSysDevice = lottSysDevice;
    this.lottSysDeviceIcon = lottSysDeviceIcon;
    this.tvSysDeviceWarn = tvSysDeviceWarn;
    this.tvSysGrid = tvSysGrid;
    this.tvSysLoad = tvSysLoad;
    this.tvSysPpv = tvSysPpv;
    this.vBottom = vBottom;
    this.vSysDeviceWarn = vSysDeviceWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicXhSysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicXhSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root for bind, with the
    // parent used only for layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.mic_xh_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicXhSysBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    // The check order fixes which id is reported when several are absent. For example, if
    // lott_sys_device_icon and v_bottom are both absent, the message names lott_sys_device_icon,
    // since it comes earlier and its break skips every later lookup.
    missingId: {
      id = R.id.div_grid_power;
      DirectionAnimView divGridPower = ViewBindings.findChildViewById(rootView, id);
      if (divGridPower == null) {
        break missingId;
      }

      id = R.id.div_load;
      DirectionAnimView divLoad = ViewBindings.findChildViewById(rootView, id);
      if (divLoad == null) {
        break missingId;
      }

      id = R.id.div_ppv_power;
      DirectionAnimView divPpvPower = ViewBindings.findChildViewById(rootView, id);
      if (divPpvPower == null) {
        break missingId;
      }

      id = R.id.iv_sys_circle;
      ImageView ivSysCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysCircle == null) {
        break missingId;
      }

      id = R.id.iv_sys_device_warn;
      ImageView ivSysDeviceWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivSysDeviceWarn == null) {
        break missingId;
      }

      id = R.id.iv_sys_grid;
      ImageView ivSysGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSysGrid == null) {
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

      id = R.id.iv_sys_ppv;
      ImageView ivSysPpv = ViewBindings.findChildViewById(rootView, id);
      if (ivSysPpv == null) {
        break missingId;
      }

      id = R.id.lott_sys_device;
      LottieAnimationView lottSysDevice = ViewBindings.findChildViewById(rootView, id);
      if (lottSysDevice == null) {
        break missingId;
      }

      id = R.id.lott_sys_device_icon;
      ImageView lottSysDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottSysDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_sys_device_warn;
      TextView tvSysDeviceWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysDeviceWarn == null) {
        break missingId;
      }

      id = R.id.tv_sys_grid;
      TextView tvSysGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvSysGrid == null) {
        break missingId;
      }

      id = R.id.tv_sys_load;
      TextView tvSysLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvSysLoad == null) {
        break missingId;
      }

      id = R.id.tv_sys_ppv;
      TextView tvSysPpv = ViewBindings.findChildViewById(rootView, id);
      if (tvSysPpv == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_sys_device_warn;
      View vSysDeviceWarn = ViewBindings.findChildViewById(rootView, id);
      if (vSysDeviceWarn == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MicXhSysBinding((ConstraintLayout) rootView, divGridPower, divLoad, divPpvPower,
          ivSysCircle, ivSysDeviceWarn, ivSysGrid, ivSysLoad, ivSysPop, ivSysPpv, lottSysDevice,
          lottSysDeviceIcon, tvSysDeviceWarn, tvSysGrid, tvSysLoad, tvSysPpv, vBottom,
          vSysDeviceWarn);
    }
    // Reached only by a break. id still holds the failing lookup's value, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
