/*
 * Composes the multi_wit_status_view layout from four included sections, each exposed as its own
 * binding object rather than a raw view. bind finds each section's root by id and hands it to that
 * section's bind, going through all four in a fixed order. An absent section root makes bind throw
 * with that id's resource name. An exception thrown inside a nested bind is not caught here, so it
 * propagates before any later section is looked up.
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

public final class MultiWitStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a SysDynaDiagramBinding, built from the child with id micxh_sys.
   */
  @NonNull
  public final SysDynaDiagramBinding micxhSys;

  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final PlantDetailChartBinding plantDetailChart;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  private MultiWitStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull SysDynaDiagramBinding micxhSys, @NonNull ItemOverviewBinding overview,
      @NonNull PlantDetailChartBinding plantDetailChart,
      @NonNull ItemDeviceSetupBinding quickSetup) {
    this.rootView = rootView;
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
  public static MultiWitStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiWitStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned for bind. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.multi_wit_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiWitStatusViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.micxh_sys;
      View micxhSys = ViewBindings.findChildViewById(rootView, id);
      if (micxhSys == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the next section is
      // looked up. For example, a failure inside SysDynaDiagramBinding.bind stops the method
      // before the overview id is checked.
      SysDynaDiagramBinding binding_micxhSys = SysDynaDiagramBinding.bind(micxhSys);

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
      PlantDetailChartBinding binding_plantDetailChart = PlantDetailChartBinding.bind(plantDetailChart);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, id);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding binding_quickSetup = ItemDeviceSetupBinding.bind(quickSetup);

      // Reached only when all four section roots were found and each nested bind returned. The
      // root must be a LinearLayout or the cast throws.
      return new MultiWitStatusViewBinding((LinearLayout) rootView, binding_micxhSys,
          binding_overview, binding_plantDetailChart, binding_quickSetup);
    }
    // id names the section whose root was absent, because it is set before each lookup and not
    // changed after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
