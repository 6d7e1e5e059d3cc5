/*
 * Assembles the xh_ct_sys_view LinearLayout from five included sections: energy proportion, micxh
 * system, overview, plant chart and quick setup. inflate creates the layout and passes the root to
 * bind. bind finds each section by id in that order, wraps it in the section's own binding, and
 * returns one holder of all five. The first section not found stops assembly with a
 * NullPointerException naming its id, and later sections are not searched.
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

public final class XhCtSysViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a nested binding, not a view; the section's own view comes from its
   * getRoot.
   */
  @NonNull
  public final ItemEnergyProportionBinding itemEnergyProportion;

  @NonNull
  public final MicXhSysBinding micxhSys;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final PlantDetailChartBinding plantDetailChart;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  private XhCtSysViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEnergyProportionBinding itemEnergyProportion,
      @NonNull MicXhSysBinding micxhSys, @NonNull ItemOverviewBinding overview,
      @NonNull PlantDetailChartBinding plantDetailChart,
      @NonNull ItemDeviceSetupBinding quickSetup) {
    this.rootView = rootView;
    this.itemEnergyProportion = itemEnergyProportion;
    this.micxhSys = micxhSys;
    this.overview = overview;
    this.plantDetailChart = plantDetailChart;
    this.quickSetup = quickSetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhCtSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhCtSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching happens below on request and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.xh_ct_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhCtSysViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still set to
    // the section being searched.
    missingId: {
      // Sections are searched in declaration order. If both micxh_sys and plant_detail_chart were
      // missing, only micxh_sys would be reported because the break happens there first.
      id = R.id.item_energy_proportion;
      View itemEnergyProportion = ViewBindings.findChildViewById(rootView, R.id.item_energy_proportion);
      if (itemEnergyProportion == null) {
        break missingId;
      }
      // The nested bind runs right after its section is found, before the next id is even
      // recorded.
      ItemEnergyProportionBinding binding_itemEnergyProportion = ItemEnergyProportionBinding.bind(itemEnergyProportion);

      id = R.id.micxh_sys;
      View micxhSys = ViewBindings.findChildViewById(rootView, R.id.micxh_sys);
      if (micxhSys == null) {
        break missingId;
      }
      MicXhSysBinding binding_micxhSys = MicXhSysBinding.bind(micxhSys);

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, R.id.overview);
      if (overview == null) {
        break missingId;
      }
      ItemOverviewBinding binding_overview = ItemOverviewBinding.bind(overview);

      id = R.id.plant_detail_chart;
      View plantDetailChart = ViewBindings.findChildViewById(rootView, R.id.plant_detail_chart);
      if (plantDetailChart == null) {
        break missingId;
      }
      PlantDetailChartBinding binding_plantDetailChart = PlantDetailChartBinding.bind(plantDetailChart);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, R.id.quick_setup);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding binding_quickSetup = ItemDeviceSetupBinding.bind(quickSetup);

      // Reached only once all five sections are bound. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new XhCtSysViewBinding((LinearLayout) rootView, binding_itemEnergyProportion,
          binding_micxhSys, binding_overview, binding_plantDetailChart, binding_quickSetup);
    }
    // Looks up the resource name for the id held at the break, so the message names the missing
    // section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
