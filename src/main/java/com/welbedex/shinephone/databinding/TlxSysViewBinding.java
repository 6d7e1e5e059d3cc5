/*
 * Binds the tlx_sys_view screen, which is built from five included sub-layouts, and exposes each
 * one as its own nested binding rather than as raw views. bind finds each sub-layout's root by id
 * in a fixed order and passes it straight to that type's bind. A missing included view ends the
 * search with a NullPointerException naming its id, while a failure inside a nested bind
 * propagates unchanged. The finished binding holds the LinearLayout root plus the five nested
 * bindings.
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

public final class TlxSysViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemEnergyProportionBinding itemEnergyProportion;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final TlxPlantDetailChartBinding plantDetailChart;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  @NonNull
  public final TlxSysDiagramBinding tlxSys;

  private TlxSysViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEnergyProportionBinding itemEnergyProportion,
      @NonNull ItemOverviewBinding overview, @NonNull TlxPlantDetailChartBinding plantDetailChart,
      @NonNull ItemDeviceSetupBinding quickSetup, @NonNull TlxSysDiagramBinding tlxSys) {
    this.rootView = rootView;
    this.itemEnergyProportion = itemEnergyProportion;
    this.overview = overview;
    this.plantDetailChart = plantDetailChart;
    this.quickSetup = quickSetup;
    this.tlxSys = tlxSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlxSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlxSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, then added by
    // hand; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tlx_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlxSysViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id holding the first included view that
    // was not found.
    missingId: {
      id = R.id.item_energy_proportion;
      View itemEnergyProportion = ViewBindings.findChildViewById(rootView, id);
      if (itemEnergyProportion == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup; if it throws, the later sub-layouts are never
      // looked up, and its own exception escapes instead of the missing-id error below.
      ItemEnergyProportionBinding binditemEnergyProportion = ItemEnergyProportionBinding.bind(itemEnergyProportion);

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }
      ItemOverviewBinding binoverview = ItemOverviewBinding.bind(overview);

      id = R.id.plant_detail_chart;
      View plantDetailChart = ViewBindings.findChildViewById(rootView, id);
      if (plantDetailChart == null) {
        break missingId;
      }
      // TlxPlantDetailChartBinding.bind casts whatever it receives to LinearLayout, so the view
      // with id plant_detail_chart must be a LinearLayout.
      TlxPlantDetailChartBinding binplantDetailChart = TlxPlantDetailChartBinding.bind(plantDetailChart);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, id);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding binquickSetup = ItemDeviceSetupBinding.bind(quickSetup);

      id = R.id.tlx_sys;
      View tlxSys = ViewBindings.findChildViewById(rootView, id);
      if (tlxSys == null) {
        break missingId;
      }
      TlxSysDiagramBinding bintlxSys = TlxSysDiagramBinding.bind(tlxSys);

      // The root is cast to LinearLayout here; any other root type throws ClassCastException.
      return new TlxSysViewBinding((LinearLayout) rootView, binditemEnergyProportion, binoverview,
          binplantDetailChart, binquickSetup, bintlxSys);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
