/*
 * Binds R.layout.device_quick_setup, whose LinearLayout root is the only bound view. bind
 * therefore performs no child lookups and cannot fail with a missing-view error.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class DeviceQuickSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQuickSetup;

  private DeviceQuickSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQuickSetup) {
    this.rootView = rootView;
    this.llQuickSetup = llQuickSetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceQuickSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_quick_setup, parent, false);
    if (attachToParent) {
      // addView requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceQuickSetupBinding bind(@NonNull View rootView) {
    // This explicit null check throws a NullPointerException with the message rootView before
    // either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llQuickSetup and getRoot return the same LinearLayout object. A root that is not a
    // LinearLayout fails here with a ClassCastException.
    LinearLayout llQuickSetup = (LinearLayout) rootView;

    return new DeviceQuickSetupBinding((LinearLayout) rootView, llQuickSetup);
  }
}
