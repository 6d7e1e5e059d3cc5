/*
 * For item_fragment1v3_sys_mix, bind forwards the given root via the private constructor to the
 * superclass, doing no id lookups of its own.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_sys_mix. */
public final class ItemFragment1v3SysMixBinding extends RootOnlyBinding {
  private ItemFragment1v3SysMixBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3SysMixBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3SysMixBinding(rootView);
  }
}
