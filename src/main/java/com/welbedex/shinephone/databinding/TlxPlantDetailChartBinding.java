/*
 * Holds typed references to every view the tlx_plant_detail_chart layout needs, so callers read
 * them as fields instead of repeating id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves each child by id in a fixed order and stops at the first
 * absent one with a NullPointerException naming that id's resource. When every lookup succeeds,
 * the private constructor stores the references once, and nothing here reassigns them afterward.
 * The screen bindings further on call this same bind on a subtree that is already inflated, and
 * that subtree's root must be a LinearLayout.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ChartLegendView;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;
import com.welbedex.shinephone.view.DropdownLayout;

public final class TlxPlantDetailChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barchart;

  @NonNull
  public final ConstraintLayout clWitChart;

  @NonNull
  public final DateChooseView dateChooseView;

  @NonNull
  public final DropdownLayout dropdownLayout;

  @NonNull
  public final DateTypeView dtv;

  @NonNull
  public final FrameLayout flChart;

  @NonNull
  public final FrameLayout flTitleWit;

  @NonNull
  public final ImageView ivWitFull;

  @NonNull
  public final ChartLegendView lenged;

  /**
   * bind fails unless the layout holds both the bar chart and this line chart, so a layout change
   * must keep both ids.
   */
  @NonNull
  public final LineChart linechart;

  @NonNull
  public final LinearLayout llDry;

  @NonNull
  public final LinearLayout plantDetailChart;

  @NonNull
  public final TabLayout tabHead;

  @NonNull
  public final TextView tvDryStatusEnTlxOvervew;

  @NonNull
  public final TextView tvFluxPowerEnMix;

  @NonNull
  public final TextView tvPowerUnit;

  @NonNull
  public final TextView tvRealTimePowerEnMix;

  @NonNull
  public final View vWitTime;

  private TlxPlantDetailChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barchart,
      @NonNull ConstraintLayout clWitChart, @NonNull DateChooseView dateChooseView,
      @NonNull DropdownLayout dropdownLayout, @NonNull DateTypeView dtv, @NonNull FrameLayout flChart,
      @NonNull FrameLayout flTitleWit, @NonNull ImageView ivWitFull, @NonNull ChartLegendView lenged,
      @NonNull LineChart linechart, @NonNull LinearLayout llDry,
      @NonNull LinearLayout plantDetailChart, @NonNull TabLayout tabHead,
      @NonNull TextView tvDryStatusEnTlxOvervew, @NonNull TextView tvFluxPowerEnMix,
      @NonNull TextView tvPowerUnit, @NonNull TextView tvRealTimePowerEnMix, @NonNull View vWitTime) {
    // Only bind calls this, and only after each argument passed its null check, so every public
    // field is non-null for the life of the binding.
    this.rootView = rootView;
    this.barchart = barchart;
    this.clWitChart = clWitChart;
    this.dateChooseView = dateChooseView;
    this.dropdownLayout = dropdownLayout;
    this.dtv = dtv;
    this.flChart = flChart;
    this.flTitleWit = flTitleWit;
    this.ivWitFull = ivWitFull;
    this.lenged = lenged;
    this.linechart = linechart;
    this.llDry = llDry;
    this.plantDetailChart = plantDetailChart;
    this.tabHead = tabHead;
    this.tvDryStatusEnTlxOvervew = tvDryStatusEnTlxOvervew;
    this.tvFluxPowerEnMix = tvFluxPowerEnMix;
    this.tvPowerUnit = tvPowerUnit;
    this.tvRealTimePowerEnMix = tvRealTimePowerEnMix;
    this.vWitTime = vWitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrowed LinearLayout type rather than View, because bind cast the root when it
    // built this binding.
    return rootView;
  }

  @NonNull
  public static TlxPlantDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent, and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlxPlantDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind expects; if attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.tlx_plant_detail_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static TlxPlantDetailChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break leaves id on the view that was not
      // found. For example, if barchart and cl_wit_chart resolve but date_choose_view does not,
      // the exception names date_choose_view.
      id = R.id.barchart;
      BarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.cl_wit_chart;
      ConstraintLayout clWitChart = ViewBindings.findChildViewById(rootView, id);
      if (clWitChart == null) {
        break missingId;
      }

      id = R.id.date_choose_view;
      DateChooseView dateChooseView = ViewBindings.findChildViewById(rootView, id);
      if (dateChooseView == null) {
        break missingId;
      }

      id = R.id.dropdownLayout;
      DropdownLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = R.id.dtv;
      DateTypeView dtv = ViewBindings.findChildViewById(rootView, id);
      if (dtv == null) {
        break missingId;
      }

      id = R.id.fl_chart;
      FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.fl_title_wit;
      FrameLayout flTitleWit = ViewBindings.findChildViewById(rootView, id);
      if (flTitleWit == null) {
        break missingId;
      }

      id = R.id.iv_wit_full;
      ImageView ivWitFull = ViewBindings.findChildViewById(rootView, id);
      if (ivWitFull == null) {
        break missingId;
      }

      id = R.id.lenged;
      ChartLegendView lenged = ViewBindings.findChildViewById(rootView, id);
      if (lenged == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.ll_dry;
      LinearLayout llDry = ViewBindings.findChildViewById(rootView, id);
      if (llDry == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is reused, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout plantDetailChart = (LinearLayout) rootView;

      id = R.id.tab_head;
      TabLayout tabHead = ViewBindings.findChildViewById(rootView, id);
      if (tabHead == null) {
        break missingId;
      }

      id = R.id.tvDryStatusEnTlxOvervew;
      TextView tvDryStatusEnTlxOvervew = ViewBindings.findChildViewById(rootView, id);
      if (tvDryStatusEnTlxOvervew == null) {
        break missingId;
      }

      id = R.id.tvFluxPowerEnMix;
      TextView tvFluxPowerEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvFluxPowerEnMix == null) {
        break missingId;
      }

      id = R.id.tv_power_unit;
      TextView tvPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerUnit == null) {
        break missingId;
      }

      id = R.id.tvRealTimePowerEnMix;
      TextView tvRealTimePowerEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimePowerEnMix == null) {
        break missingId;
      }

      id = R.id.v_wit_time;
      View vWitTime = ViewBindings.findChildViewById(rootView, id);
      if (vWitTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is passed twice, once as rootView and once
      // as plantDetailChart.
      return new TlxPlantDetailChartBinding((LinearLayout) rootView, barchart, clWitChart,
          dateChooseView, dropdownLayout, dtv, flChart, flTitleWit, ivWitFull, lenged, linechart,
          llDry, plantDetailChart, tabHead, tvDryStatusEnTlxOvervew, tvFluxPowerEnMix, tvPowerUnit,
          tvRealTimePowerEnMix, vWitTime);
    }
    // Runs only after a break; getResourceName turns the int id into its full package:type/entry
    // name, and throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
