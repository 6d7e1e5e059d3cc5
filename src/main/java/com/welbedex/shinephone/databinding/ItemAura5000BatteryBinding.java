/*
 * Binds the item_aura5000_battery layout, a LinearLayout root with four TextViews, to typed
 * fields, and exposes the root a second time as llBackground. The inflate overloads build the tree
 * and pass its root to bind. bind casts the root, resolves the four children by id in order, and
 * constructs the binding only when all are present.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemAura5000BatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, so it and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSoc;

  @NonNull
  public final TextView tvTemperature;

  private ItemAura5000BatteryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvMaster, @NonNull TextView tvSn,
      @NonNull TextView tvSoc, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvMaster = tvMaster;
    this.tvSn = tvSn;
    this.tvSoc = tvSoc;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAura5000BatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAura5000BatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the returned view is the new root because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.item_aura5000_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAura5000BatteryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Obtained by casting the root, so it needs no lookup and cannot cause the missing-view
      // exception. A non-LinearLayout root throws ClassCastException here first.
      LinearLayout llBackground = (LinearLayout) rootView;

      // tv_master is checked first and tv_temperature last; with both missing, the message names
      // tv_master.
      id = R.id.tv_master;
      TextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_soc;
      TextView tvSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSoc == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Every lookup returned non-null, so all fields are set. llBackground and the first argument
      // are the same object.
      return new ItemAura5000BatteryBinding((LinearLayout) rootView, llBackground, tvMaster, tvSn,
          tvSoc, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, with id holding the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
