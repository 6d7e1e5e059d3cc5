/*
 * Holds the views of activity_ble_charge_config, found once by id when the layout is inflated: a
 * nested header binding for the title bar, three animation images and the Bluetooth state icon.
 * The fields are final, so the same views are used for the life of the binding.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

/**
 * Binds activity_ble_charge_config: a charger's Bluetooth setup in progress (title bar, the
 * searching animations and the Bluetooth state icon).
 */
public final class ActivityBleChargeConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding title;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivAnimation1;

  @NonNull
  public final ImageView ivAnimation2;

  @NonNull
  public final ImageView ivBleState;

  private ActivityBleChargeConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The title bar is an included layout, bound through its own binding class.
    this.title = HeaderViewTitleV4Binding.bind(rootView.findViewById(R.id.title));
    this.ivAnimation = rootView.findViewById(R.id.iv_animation);
    this.ivAnimation1 = rootView.findViewById(R.id.iv_animation1);
    this.ivAnimation2 = rootView.findViewById(R.id.iv_animation2);
    this.ivBleState = rootView.findViewById(R.id.iv_ble_state);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleChargeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() itself, for example
    // with setContentView.
    return new ActivityBleChargeConfigBinding((LinearLayout) inflater.inflate(R.layout.activity_ble_charge_config, null, false));
  }
}
