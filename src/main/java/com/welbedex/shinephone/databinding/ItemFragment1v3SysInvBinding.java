/*
 * No child views are resolved for item_fragment1v3_sys_inv: bind calls the private constructor,
 * which passes the root to the superclass.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_sys_inv. */
public final class ItemFragment1v3SysInvBinding extends RootOnlyBinding {
  private ItemFragment1v3SysInvBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3SysInvBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3SysInvBinding(rootView);
  }
}
