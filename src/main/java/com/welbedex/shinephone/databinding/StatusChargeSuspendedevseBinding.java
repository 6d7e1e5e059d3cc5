/*
 * Wraps the status_charge_suspendedevse layout, whose LinearLayout root is the one view it
 * exposes; as nothing below the root is required, bind only checks for null and casts.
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

public final class StatusChargeSuspendedevseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StatusChargeSuspendedevseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusChargeSuspendedevseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusChargeSuspendedevseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root for bind; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.status_charge_suspendedevse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusChargeSuspendedevseBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView; a root of another
    // type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatusChargeSuspendedevseBinding((LinearLayout) rootView);
  }
}
