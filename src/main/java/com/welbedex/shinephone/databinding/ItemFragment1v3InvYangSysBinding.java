/*
 * Wraps a root of item_fragment1v3_inv_yang_sys without resolving child ids; bind is the sole
 * public factory and passes the view straight to the superclass constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_inv_yang_sys. */
public final class ItemFragment1v3InvYangSysBinding extends RootOnlyBinding {
  private ItemFragment1v3InvYangSysBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3InvYangSysBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3InvYangSysBinding(rootView);
  }
}
