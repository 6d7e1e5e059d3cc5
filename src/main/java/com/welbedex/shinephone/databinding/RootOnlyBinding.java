package com.welbedex.shinephone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout whose root (a LinearLayout) holds no view with an id: the plant home's
 * included cards, whose views sit in header_fragment1v3_device itself.
 */
public abstract class RootOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  RootOnlyBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
