/*
 * Binds the plant_detail_chart layout to typed fields: bar and line charts, date choosers, a
 * dropdown, a tab header, a flexbox legend, frame and linear containers, and several text views.
 * inflate creates the tree and passes its root to bind. bind looks up eighteen children by id in a
 * fixed order and throws, naming the first one it cannot find. The root LinearLayout is stored
 * twice, as rootView and as plantDetailChart, so getRoot and that field return the same object.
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
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;
import com.welbedex.shinephone.view.DropdownLayout;

/**
 * Holds nineteen public view fields plus the private root. None change after construction, and
 * none are null once bind has returned.
 */
public final class PlantDetailChartBinding implements ViewBinding {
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
  public final FlexboxLayout lenged;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final LinearLayout llDry;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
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

  /**
   * Typed as plain View, so whatever view class carries v_wit_time is accepted.
   */
  @NonNull
  public final View vWitTime;

  private PlantDetailChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barchart,
      @NonNull ConstraintLayout clWitChart, @NonNull DateChooseView dateChooseView,
      @NonNull DropdownLayout dropdownLayout, @NonNull DateTypeView dtv,
      @NonNull FrameLayout flChart, @NonNull FrameLayout flTitleWit, @NonNull ImageView ivWitFull,
      @NonNull FlexboxLayout lenged, @NonNull LineChart linechart, @NonNull LinearLayout llDry,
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

  @NonNull
  public static PlantDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params. When
    // attachToParent is true, addView does the attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.plant_detail_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantDetailChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id pointing at the
    // missing view. For example, if only dtv is absent, the first four lookups succeed, the fifth
    // breaks, and the message names dtv.
    missingId: {
      id = R.id.barchart;
      // The generic lookup result is cast to the declared type on assignment, so a view with the
      // right id but another class throws ClassCastException rather than breaking out.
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
      FlexboxLayout lenged = ViewBindings.findChildViewById(rootView, id);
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

      // Taken from the root by cast rather than by lookup, so this step can never break out. A
      // root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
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
      // The target type is View, so no class check can fail on this lookup; only an absent id
      // breaks out.
      View vWitTime = ViewBindings.findChildViewById(rootView, id);
      if (vWitTime == null) {
        break missingId;
      }

      // plantDetailChart is passed twice, once as the root and once as its own public field.
      return new PlantDetailChartBinding(plantDetailChart, barchart, clWitChart, dateChooseView,
          dropdownLayout, dtv, flChart, flTitleWit, ivWitFull, lenged, linechart, llDry,
          plantDetailChart, tabHead, tvBarBatNote, tvDryStatusEnTlxOvervew, tvFluxPowerEnMix,
          tvPowerUnit, tvRealTimePowerEnMix, vWitTime);
    }
    // Reached only by break; getResourceName turns the failing id into its full package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
