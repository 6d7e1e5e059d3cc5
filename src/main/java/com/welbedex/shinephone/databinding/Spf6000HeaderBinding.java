/*
 * Gives typed access to a header layout whose LinearLayout root holds four included sections.
 * inflate builds the view tree and passes it to bind. bind finds each section by id and hands it
 * to that section's own binding class, so the public fields expose nested bindings rather than
 * bare views. A missing section stops binding with a NullPointerException that names its id.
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

public final class Spf6000HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a nested binding object, so callers reach a section's widgets through
   * that binding's own fields instead of searching the tree again.
   */
  @NonNull
  public final ItemOverviewBinding overview;

  @NonNull
  public final PlantDetailChartBinding plantDetailChart;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  @NonNull
  public final Spf6000SysBinding spf6000Sys;

  private Spf6000HeaderBinding(@NonNull LinearLayout rootView, @NonNull ItemOverviewBinding overview,
      @NonNull PlantDetailChartBinding plantDetailChart, @NonNull ItemDeviceSetupBinding quickSetup,
      @NonNull Spf6000SysBinding spf6000Sys) {
    this.rootView = rootView;
    this.overview = overview;
    this.plantDetailChart = plantDetailChart;
    this.quickSetup = quickSetup;
    this.spf6000Sys = spf6000Sys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spf6000HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spf6000HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.spf_6000_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spf6000HeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first absent
    // section in this fixed order. Only that one is reported, even if several are missing.
    missingId: {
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

      id = R.id.spf6000_sys;
      View spf6000Sys = ViewBindings.findChildViewById(rootView, id);
      if (spf6000Sys == null) {
        break missingId;
      }
      Spf6000SysBinding binding_spf6000Sys = Spf6000SysBinding.bind(spf6000Sys);

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all four sections were found.
      return new Spf6000HeaderBinding((LinearLayout) rootView, binding_overview,
          binding_plantDetailChart, binding_quickSetup, binding_spf6000Sys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
