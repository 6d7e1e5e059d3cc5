/*
 * Declares no view fields for item_fragment1v3_energy_ameter; bind forwards the given root to the
 * superclass, and outside code can create instances only through bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_energy_ameter. */
public final class ItemFragment1v3EnergyAmeterBinding extends RootOnlyBinding {
  private ItemFragment1v3EnergyAmeterBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3EnergyAmeterBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3EnergyAmeterBinding(rootView);
  }
}
