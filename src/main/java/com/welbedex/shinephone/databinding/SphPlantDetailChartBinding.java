/*
 * Binds the views of the sph_plant_detail_chart layout to typed fields, so callers reach a bar
 * chart, a line chart, a tab row, date pickers, a legend and several text and container views
 * without repeated lookups. Either inflate overload creates the layout's root view and hands it to
 * bind. bind looks up every required child by ID and builds the binding only when all of them are
 * found. Once built, a binding does not change: each public field holds a view found under the
 * root it was built from, and getRoot returns that root.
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

/**
 * Instances come only from bind, through the private constructor, so any existing binding has
 * every field set to a view that was found; nothing reassigns them later.
 */
public final class SphPlantDetailChartBinding implements ViewBinding {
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

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final LinearLayout llDry;

  /**
   * Unlike the other fields, this one is the root LinearLayout itself rather than a child found by
   * ID, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout plantDetailChart;

  @NonNull
  public final TabLayout tabHead;

  @NonNull
  public final TextView tvBarBatNote;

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

  /**
   * Being private keeps the null checks in bind from being bypassed; it stores the view references
   * as given.
   */
  private SphPlantDetailChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barchart,
      @NonNull ConstraintLayout clWitChart, @NonNull DateChooseView dateChooseView,
      @NonNull DropdownLayout dropdownLayout, @NonNull DateTypeView dtv,
      @NonNull FrameLayout flChart, @NonNull FrameLayout flTitleWit, @NonNull ImageView ivWitFull,
      @NonNull ChartLegendView lenged, @NonNull LineChart linechart, @NonNull LinearLayout llDry,
      @NonNull LinearLayout plantDetailChart, @NonNull TabLayout tabHead,
      @NonNull TextView tvBarBatNote, @NonNull TextView tvDryStatusEnTlxOvervew,
      @NonNull TextView tvFluxPowerEnMix, @NonNull TextView tvPowerUnit,
      @NonNull TextView tvRealTimePowerEnMix, @NonNull View vWitTime) {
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
    this.tvBarBatNote = tvBarBatNote;
    this.tvDryStatusEnTlxOvervew = tvDryStatusEnTlxOvervew;
    this.tvFluxPowerEnMix = tvFluxPowerEnMix;
    this.tvPowerUnit = tvPowerUnit;
    this.tvRealTimePowerEnMix = tvRealTimePowerEnMix;
    this.vWitTime = vWitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent the inflater has nothing to build
   * layout parameters from, so the root's layout attributes take effect only once the caller adds
   * it to a container.
   */
  @NonNull
  public static SphPlantDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * parent is still passed to the inflater so the root gets layout parameters suited to it.
   */
  @NonNull
  public static SphPlantDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, because attaching here would make the inflater return
    // the parent instead of the new root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.sph_plant_detail_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent, so when
   * several are missing only the earliest in this order is reported; the id variable always holds
   * the ID being tried.
   */
  @NonNull
  public static SphPlantDetailChartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // Each break jumps out of this labeled block past the return statement, landing on the code
    // that turns id into an exception.
    missingId: {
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

      // The root is taken directly instead of searched for, so this step cannot trigger a break;
      // if rootView is not a LinearLayout the cast throws ClassCastException here.
      LinearLayout plantDetailChart = (LinearLayout) rootView;

      id = R.id.tab_head;
      TabLayout tabHead = ViewBindings.findChildViewById(rootView, id);
      if (tabHead == null) {
        break missingId;
      }

      id = R.id.tv_bar_bat_note;
      TextView tvBarBatNote = ViewBindings.findChildViewById(rootView, id);
      if (tvBarBatNote == null) {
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

      // Reached only when all lookups succeeded; rootView is cast again for the root field, giving
      // the same object as plantDetailChart.
      return new SphPlantDetailChartBinding((LinearLayout) rootView, barchart, clWitChart,
          dateChooseView, dropdownLayout, dtv, flChart, flTitleWit, ivWitFull, lenged, linechart,
          llDry, plantDetailChart, tabHead, tvBarBatNote, tvDryStatusEnTlxOvervew, tvFluxPowerEnMix,
          tvPowerUnit, tvRealTimePowerEnMix, vWitTime);
    }
    // Turns the failed ID into its full resource name; for example, if tab_head is absent the
    // message ends with a name of the form package:id/tab_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
