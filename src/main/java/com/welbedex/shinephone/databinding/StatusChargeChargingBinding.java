/*
 * Binds the status_charge_charging layout, a LinearLayout root with one required FrameLayout,
 * fl_connected_mode, exposed as a field. inflate creates the root unattached, adds it to the
 * parent if asked, and passes it to bind. bind builds the binding only when the frame is found.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class StatusChargeChargingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flConnectedMode;

  private StatusChargeChargingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flConnectedMode) {
    this.rootView = rootView;
    this.flConnectedMode = flConnectedMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusChargeChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusChargeChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the new root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.status_charge_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusChargeChargingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // Only one ID is looked up, so a failure always names fl_connected_mode; if rootView is not a
    // LinearLayout, the cast below throws ClassCastException instead.
    missingId: {
      id = R.id.fl_connected_mode;
      FrameLayout flConnectedMode = ViewBindings.findChildViewById(rootView, id);
      if (flConnectedMode == null) {
        break missingId;
      }

      return new StatusChargeChargingBinding((LinearLayout) rootView, flConnectedMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
