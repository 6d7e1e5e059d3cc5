/*
 * Wraps the ble_config_success layout, whose root is a LinearLayout with no child views exposed.
 * inflate builds the tree and optionally attaches it, and bind only checks for null and casts.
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

public final class BleConfigSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BleConfigSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConfigSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConfigSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.ble_config_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConfigSuccessBinding bind(@NonNull View rootView) {
    // Gives a null argument a clear NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new BleConfigSuccessBinding((LinearLayout) rootView);
  }
}
