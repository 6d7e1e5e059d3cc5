/*
 * Declares no fields for item_fragment1v3_panel_chart; bind reaches the superclass through the
 * private constructor, passing the root view it was given.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_panel_chart. */
public final class ItemFragment1v3PanelChartBinding extends RootOnlyBinding {
  private ItemFragment1v3PanelChartBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3PanelChartBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3PanelChartBinding(rootView);
  }
}
