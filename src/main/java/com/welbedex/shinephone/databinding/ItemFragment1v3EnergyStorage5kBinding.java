/*
 * Wraps a root view of item_fragment1v3_energy_storage5k: bind performs no id lookups and no cast,
 * and simply passes the view through the private constructor to the superclass.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_energy_storage5k. */
public final class ItemFragment1v3EnergyStorage5kBinding extends RootOnlyBinding {
  private ItemFragment1v3EnergyStorage5kBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3EnergyStorage5kBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3EnergyStorage5kBinding(rootView);
  }
}
