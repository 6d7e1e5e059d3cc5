/*
 * For item_fragment1v3_inv_chart, bind searches no children; it only calls the private
 * constructor, which hands the root view to the superclass.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_inv_chart. */
public final class ItemFragment1v3InvChartBinding extends RootOnlyBinding {
  private ItemFragment1v3InvChartBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3InvChartBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3InvChartBinding(rootView);
  }
}
