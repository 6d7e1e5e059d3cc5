/*
 * Wraps the wit10k_plant_views layout, which nests four sub-layouts, and holds a binding object
 * for each instead of single views. bind finds each nested root by id, passes it to that nested
 * binding class's bind, and builds this instance only when all four roots exist; a missing one
 * throws, naming its id. inflate inflates the layout, adds it to a parent if asked and calls bind.
 * getRoot returns the outer LinearLayout.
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

/**
 * Binding for wit10k_plant_views.
 */
public final class Wit10kPlantViewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object for a nested layout rather than a view; its views are reached through
   * this field, as in energyWit followed by the nested binding's own field.
   */
  @NonNull
  public final ItemFragment1v3EnergyWit10kBinding energyWit;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  @NonNull
  public final Wit10kSysBinding wit10kSys;

  private Wit10kPlantViewsBinding(@NonNull LinearLayout rootView, @NonNull ItemFragment1v3EnergyWit10kBinding energyWit, @NonNull ItemOverviewBinding overview, @NonNull ItemDeviceSetupBinding quickSetup, @NonNull Wit10kSysBinding wit10kSys) {
    this.rootView = rootView;
    this.energyWit = energyWit;
    this.overview = overview;
    this.quickSetup = quickSetup;
    this.wit10kSys = wit10kSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Wit10kPlantViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Wit10kPlantViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wit10k_plant_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Wit10kPlantViewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.energy_wit;
      // Only the nested root's id is checked here; views inside it are found by the nested class's
      // bind.
      View energyWitView = ViewBindings.findChildViewById(rootView, id);
      if (energyWitView == null) {
        break missingId;
      }
      // Runs before the next id is assigned, so anything thrown from the nested bind comes from
      // that class and not from this method's missing-id path.
      ItemFragment1v3EnergyWit10kBinding energyWit = ItemFragment1v3EnergyWit10kBinding.bind(energyWitView);

      id = R.id.overview;
      View overviewView = ViewBindings.findChildViewById(rootView, id);
      if (overviewView == null) {
        break missingId;
      }
      ItemOverviewBinding overview = ItemOverviewBinding.bind(overviewView);

      id = R.id.quick_setup;
      View quickSetupView = ViewBindings.findChildViewById(rootView, id);
      if (quickSetupView == null) {
        break missingId;
      }
      ItemDeviceSetupBinding quickSetup = ItemDeviceSetupBinding.bind(quickSetupView);

      id = R.id.wit10k_sys;
      View wit10kSysView = ViewBindings.findChildViewById(rootView, id);
      if (wit10kSysView == null) {
        break missingId;
      }
      Wit10kSysBinding wit10kSys = Wit10kSysBinding.bind(wit10kSysView);

      // Reached only when all four nested roots were found and bound; the outer root is cast to
      // LinearLayout.
      return new Wit10kPlantViewsBinding((LinearLayout) rootView, energyWit, overview, quickSetup, wit10kSys);
    }
    // Example: with the overview root absent, id holds R.id.overview and the message ends in
    // id/overview, so quick_setup and wit10k_sys are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
