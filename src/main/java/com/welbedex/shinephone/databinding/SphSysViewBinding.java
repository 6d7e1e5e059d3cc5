/*
 * Binds the sph_sys_view layout, whose LinearLayout root contains five included sub-layouts, and
 * exposes each one as its own binding object instead of as a plain view. bind finds each include's
 * root by ID and then calls the matching binding class's bind on it, so one call builds the whole
 * tree of bindings. The inflate overloads follow the same pattern as the other bindings: inflate
 * unattached, add to the parent if asked, then bind.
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

public final class SphSysViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these fields is a nested binding; an inner view is reached through it, for example
   * plantDetailChart.tabHead.
   */
  @NonNull
  public final ItemEnergyProportionBinding itemEnergyProportion;

  @NonNull
  public final ItemFragment1v3SysSph10000Binding micxhSys;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final SphPlantDetailChartBinding plantDetailChart;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  private SphSysViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEnergyProportionBinding itemEnergyProportion,
      @NonNull ItemFragment1v3SysSph10000Binding micxhSys, @NonNull ItemOverviewBinding overview,
      @NonNull SphPlantDetailChartBinding plantDetailChart,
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
  public static SphSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SphSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sph_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SphSysViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // Lookups run in the order item_energy_proportion, micxh_sys, overview, plant_detail_chart,
    // quick_setup, and each nested bind runs before the next lookup. A nested bind reports a
    // missing inner view with its own exception, which passes out unchanged, so the message may
    // name an ID inside an include rather than one of these five.
    missingId: {
      id = R.id.item_energy_proportion;
      View itemEnergyProportion = ViewBindings.findChildViewById(rootView, id);
      if (itemEnergyProportion == null) {
        break missingId;
      }
      ItemEnergyProportionBinding binding_itemEnergyProportion = ItemEnergyProportionBinding.bind(itemEnergyProportion);

      id = R.id.micxh_sys;
      View micxhSys = ViewBindings.findChildViewById(rootView, id);
      if (micxhSys == null) {
        break missingId;
      }
      ItemFragment1v3SysSph10000Binding binding_micxhSys = ItemFragment1v3SysSph10000Binding.bind(micxhSys);

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }
      ItemOverviewBinding binding_overview = ItemOverviewBinding.bind(overview);

      id = R.id.plant_detail_chart;
      View plantDetailChart = ViewBindings.findChildViewById(rootView, id);
      if (plantDetailChart == null) {
        break missingId;
      }
      // SphPlantDetailChartBinding.bind also casts this view to LinearLayout, so the included
      // layout's root must be one.
      SphPlantDetailChartBinding binding_plantDetailChart = SphPlantDetailChartBinding.bind(plantDetailChart);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, id);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding binding_quickSetup = ItemDeviceSetupBinding.bind(quickSetup);

      return new SphSysViewBinding((LinearLayout) rootView, binding_itemEnergyProportion,
          binding_micxhSys, binding_overview, binding_plantDetailChart, binding_quickSetup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
