/*
 * For item_fragment1v3_energy_mix, bind wraps the given root without searching its children,
 * calling the private constructor that just hands the view to the superclass.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_fragment1v3_energy_mix. */
public final class ItemFragment1v3EnergyMixBinding extends RootOnlyBinding {
  private ItemFragment1v3EnergyMixBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemFragment1v3EnergyMixBinding bind(@NonNull View rootView) {
    return new ItemFragment1v3EnergyMixBinding(rootView);
  }
}
