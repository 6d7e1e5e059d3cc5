/*
 * Casts a root view to LinearLayout and keeps it as the binding for layout_keep_connect, with no
 * child lookups and no inflate method, so callers inflate the layout themselves and pass its root
 * to bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_keep_connect: the "keep the phone connected" note of the charger's Wi-Fi setup.
 */
public final class LayoutKeepConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutKeepConnectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeepConnectBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException; no id is checked.
    return new LayoutKeepConnectBinding((LinearLayout) rootView);
  }
}
