/*
 * Wraps the status_charge_finish layout, whose LinearLayout root is the only view exposed, so no
 * child lookup is performed.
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

public final class StatusChargeFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StatusChargeFinishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusChargeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusChargeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned root the layout's own view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.status_charge_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusChargeFinishBinding bind(@NonNull View rootView) {
    // With nothing to look up, the only checks are this null test and the cast below, which throws
    // ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatusChargeFinishBinding((LinearLayout) rootView);
  }
}
