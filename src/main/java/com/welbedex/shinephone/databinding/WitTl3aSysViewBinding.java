/*
 * Assembles a LinearLayout screen from four included sections, each wrapped in its own binding
 * class. inflate builds the wit_tl3a_sys_view layout and passes the root to bind. bind finds each
 * section by id, hands it to that section's bind, and collects the four nested bindings into one
 * holder. A missing section stops assembly with a NullPointerException naming its id, and a root
 * that is not a LinearLayout fails at the final cast.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class WitTl3aSysViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold nested bindings rather than views; the section's own view is reached through
   * each one's getRoot.
   */
  @NonNull
  public final ItemFragment1v3EnergyWitBinding energyWit;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  @NonNull
  public final ItemFragment1v3WitTl3aBinding witTl3aSys;

  private WitTl3aSysViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFragment1v3EnergyWitBinding energyWit, @NonNull ItemOverviewBinding overview,
      @NonNull ItemDeviceSetupBinding quickSetup,
      @NonNull ItemFragment1v3WitTl3aBinding witTl3aSys) {
    this.rootView = rootView;
    this.energyWit = energyWit;
    this.overview = overview;
    this.quickSetup = quickSetup;
    this.witTl3aSys = witTl3aSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WitTl3aSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WitTl3aSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.wit_tl3a_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WitTl3aSysViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this block leaves id on the section that was not found, and only that path
    // reaches the throw below.
    missingId: {
      id = R.id.energy_wit;
      View energyWit = ViewBindings.findChildViewById(rootView, R.id.energy_wit);
      if (energyWit == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its section is found. Anything it throws therefore
      // surfaces before the later sections are searched.
      ItemFragment1v3EnergyWitBinding binding_energyWit = ItemFragment1v3EnergyWitBinding.bind(energyWit);

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, R.id.overview);
      if (overview == null) {
        break missingId;
      }
      ItemOverviewBinding binding_overview = ItemOverviewBinding.bind(overview);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, R.id.quick_setup);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding binding_quickSetup = ItemDeviceSetupBinding.bind(quickSetup);

      id = R.id.wit_tl3a_sys;
      View witTl3aSys = ViewBindings.findChildViewById(rootView, R.id.wit_tl3a_sys);
      if (witTl3aSys == null) {
        break missingId;
      }
      ItemFragment1v3WitTl3aBinding binding_witTl3aSys = ItemFragment1v3WitTl3aBinding.bind(witTl3aSys);

      // The root is cast only after all four sections are found, so a missing section is reported
      // before a wrong root type.
      return new WitTl3aSysViewBinding((LinearLayout) rootView, binding_energyWit, binding_overview,
          binding_quickSetup, binding_witTl3aSys);
    }
    // The message carries the resource name, such as the entry for quick_setup, rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
