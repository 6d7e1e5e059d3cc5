/*
 * Builds a holder for the wit_tl3h_sys_view LinearLayout, made of four included sections that each
 * get their own nested binding. inflate creates the layout and passes its root to bind. bind
 * searches for each section in a fixed order, binds it, and stores the results. The first section
 * not found ends the process with a NullPointerException naming its id. The fourth section uses
 * ItemFragment1v3SysWithBinding rather than a binding named after the field.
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

public final class WitTl3hSysViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The holder exposes sections only as nested bindings, and callers reach their inner views
   * through them.
   */
  @NonNull
  public final ItemFragment1v3EnergyWitBinding energyWit;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  @NonNull
  public final ItemFragment1v3SysWithBinding witTl3hSys;

  private WitTl3hSysViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFragment1v3EnergyWitBinding energyWit, @NonNull ItemOverviewBinding overview,
      @NonNull ItemDeviceSetupBinding quickSetup,
      @NonNull ItemFragment1v3SysWithBinding witTl3hSys) {
    this.rootView = rootView;
    this.energyWit = energyWit;
    this.overview = overview;
    this.quickSetup = quickSetup;
    this.witTl3hSys = witTl3hSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WitTl3hSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WitTl3hSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching. It is attached afterwards only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wit_tl3h_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WitTl3hSysViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id tracks the section currently being searched, so after a break it identifies the first
    // missing one.
    missingId: {
      id = R.id.energy_wit;
      View energyWit = ViewBindings.findChildViewById(rootView, R.id.energy_wit);
      if (energyWit == null) {
        break missingId;
      }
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

      id = R.id.wit_tl3h_sys;
      View witTl3hSys = ViewBindings.findChildViewById(rootView, R.id.wit_tl3h_sys);
      if (witTl3hSys == null) {
        break missingId;
      }
      // wit_tl3h_sys is wrapped with ItemFragment1v3SysWithBinding, so the field type follows that
      // class and not the id's name.
      ItemFragment1v3SysWithBinding binding_witTl3hSys = ItemFragment1v3SysWithBinding.bind(witTl3hSys);

      // Reached only when every section was found and bound; the LinearLayout cast can still fail
      // if the root has another type.
      return new WitTl3hSysViewBinding((LinearLayout) rootView, binding_energyWit, binding_overview,
          binding_quickSetup, binding_witTl3hSys);
    }
    // Builds the error text from the resource name of the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
