/*
 * Wraps a root view as this layout's binding without any child lookups, keeping it through
 * RootOnlyBinding.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_sys_storage. */
public final class ItemFragment1v3SysStorageBinding extends RootOnlyBinding {
  private ItemFragment1v3SysStorageBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3SysStorageBinding bind(@NonNull View rootView) {
    // Throws ClassCastException from the superclass cast unless the root is a LinearLayout.
    return new ItemFragment1v3SysStorageBinding(rootView);
  }
}
