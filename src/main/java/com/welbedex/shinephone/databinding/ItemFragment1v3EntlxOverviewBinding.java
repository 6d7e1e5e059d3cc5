/*
 * For item_fragment1v3_entlx_overview, bind does no child lookups of its own; it passes the root
 * through the private constructor to the superclass.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_entlx_overview. */
public final class ItemFragment1v3EntlxOverviewBinding extends RootOnlyBinding {
  private ItemFragment1v3EntlxOverviewBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3EntlxOverviewBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3EntlxOverviewBinding(rootView);
  }
}
