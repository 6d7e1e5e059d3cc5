/*
 * Binds the tlx_us_sys_view screen from five included sub-layouts, each wrapped in its own nested
 * binding. It follows the tlx_sys_view binding in lookup order and failure handling and shares its
 * first four sub-bindings. The only difference is the last one, which binds the view with id
 * us_sys as a TlxUsAmeterSysBinding. bind stops at the first included view that is absent with a
 * NullPointerException naming its id; errors raised inside a nested bind propagate as they are.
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

public final class TlxUsSysViewBinding implements ViewBinding {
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

  /**
   * This is the only field whose type differs from the tlx_sys_view binding; the other four nested
   * bindings match it.
   */
  @NonNull
  public final TlxUsAmeterSysBinding usSys;

  private TlxUsSysViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEnergyProportionBinding itemEnergyProportion,
      @NonNull ItemOverviewBinding overview, @NonNull TlxPlantDetailChartBinding plantDetailChart,
      @NonNull ItemDeviceSetupBinding quickSetup, @NonNull TlxUsAmeterSysBinding usSys) {
    this.rootView = rootView;
    this.itemEnergyProportion = itemEnergyProportion;
    this.overview = overview;
    this.plantDetailChart = plantDetailChart;
    this.quickSetup = quickSetup;
    this.usSys = usSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlxUsSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlxUsSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is then added by hand; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.tlx_us_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlxUsSysViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing included
    // view.
    missingId: {
      id = R.id.item_energy_proportion;
      View itemEnergyProportion = ViewBindings.findChildViewById(rootView, id);
      if (itemEnergyProportion == null) {
        break missingId;
      }
      // A nested bind that throws stops this method at once, and the remaining sub-layouts are not
      // looked up.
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
      // The nested bind casts its argument to LinearLayout, so the view with id plant_detail_chart
      // must be one.
      TlxPlantDetailChartBinding binplantDetailChart = TlxPlantDetailChartBinding.bind(plantDetailChart);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, id);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding binquickSetup = ItemDeviceSetupBinding.bind(quickSetup);

      // The last lookup; on success, all five nested bindings already exist before the constructor
      // runs.
      id = R.id.us_sys;
      View usSys = ViewBindings.findChildViewById(rootView, id);
      if (usSys == null) {
        break missingId;
      }
      TlxUsAmeterSysBinding binusSys = TlxUsAmeterSysBinding.bind(usSys);

      // The root is cast to LinearLayout, and a root of another type throws ClassCastException.
      return new TlxUsSysViewBinding((LinearLayout) rootView, binditemEnergyProportion, binoverview,
          binplantDetailChart, binquickSetup, binusSys);
    }
    // Runs only after a break; the int id becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
