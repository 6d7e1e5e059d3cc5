/*
 * Wraps an inflated root as the binding for this title item, looking up no children, and leaves
 * the root to RootOnlyBinding.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_sys_title. */
public final class ItemFragment1v3SysTitleBinding extends RootOnlyBinding {
  private ItemFragment1v3SysTitleBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3SysTitleBinding bind(@NonNull View rootView) {
    // Each call makes a new wrapper; a root that is not a LinearLayout fails with
    // ClassCastException.
    return new ItemFragment1v3SysTitleBinding(rootView);
  }
}
