/*
 * Binding for item_fragment1v3_energy_storage with nothing to resolve: bind calls the private
 * constructor, which forwards the root view unchanged to the superclass constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_energy_storage. */
public final class ItemFragment1v3EnergyStorageBinding extends RootOnlyBinding {
  private ItemFragment1v3EnergyStorageBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3EnergyStorageBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3EnergyStorageBinding(rootView);
  }
}
