/*
 * Binds item_fragment1v3_devicelist_title with no child lookups: bind passes the root to the
 * superclass constructor, and the private constructor makes bind the only entry point.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_devicelist_title. */
public final class ItemFragment1v3DevicelistTitleBinding extends RootOnlyBinding {
  private ItemFragment1v3DevicelistTitleBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3DevicelistTitleBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3DevicelistTitleBinding(rootView);
  }
}
