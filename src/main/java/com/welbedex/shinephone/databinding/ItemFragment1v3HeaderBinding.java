/*
 * Declares no child fields for item_fragment1v3_header; bind forwards the root via the private
 * constructor to the superclass and is the only public factory.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_header. */
public final class ItemFragment1v3HeaderBinding extends RootOnlyBinding {
  private ItemFragment1v3HeaderBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3HeaderBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3HeaderBinding(rootView);
  }
}
