/*
 * Gives typed access to the child views of one inflated layout resource. Either inflate overload
 * builds the view tree without attaching it, optionally adds it to the parent itself, and then
 * hands the root to bind. bind resolves every child by resource id and builds the holder only when
 * all of them are found. All references are final and set once, so a binding's views never change.
 * A maintainer reaches them through the public fields, and the top view through getRoot.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

/**
 * Holds one reference per child view plus the root. Instances come only from bind, because the
 * constructor is private, so every field is non-null by construction.
 */
public final class ItemFragment1v3EnergyWit10kBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type. It stays
   * private and is read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Chart view from the MPAndroidChart library. Chart setup and data are left to the code that
   * holds the binding.
   */
  @NonNull
  public final BarChart barchartWit;

  @NonNull
  public final ConstraintLayout clWitChart;

  @NonNull
  public final ConstraintLayout clWitChartOverview;

  @NonNull
  public final RelativeLayout flChartTitle;

  @NonNull
  public final FrameLayout flTitleWit;

  @NonNull
  public final ImageView ivWitFull;

  @NonNull
  public final ImageView ivWitNext;

  @NonNull
  public final ImageView ivWitPre;

  /**
   * Second chart view from the same library, bound separately from barchartWit. Each chart can
   * therefore be filled or shown on its own.
   */
  @NonNull
  public final LineChart linechartWit;

  @NonNull
  public final ProgressBar pbLoadWit;

  @NonNull
  public final ProgressBar pbPpvWit;

  @NonNull
  public final RadioButton rbDateDay;

  @NonNull
  public final RadioButton rbDateMonth;

  @NonNull
  public final RadioButton rbDateTotal;

  @NonNull
  public final RadioButton rbDateYear;

  /**
   * Typed as RadioGroup, so callers can listen for checked changes on it. Whether the four
   * RadioButton fields above are its children depends on the layout resource, not on this class.
   */
  @NonNull
  public final RadioGroup rgWitDate;

  @NonNull
  public final TabLayout tabHeadWit;

  @NonNull
  public final TextView tvBarCBatNoteEnWix;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvColon2;

  @NonNull
  public final TextView tvExportGridPerWit;

  @NonNull
  public final TextView tvExportGridWit;

  @NonNull
  public final TextView tvExportTitleWit;

  @NonNull
  public final TextView tvLoadTitleWit;

  @NonNull
  public final TextView tvLoadValueWit;

  @NonNull
  public final TextView tvOverviewPpvWit;

  @NonNull
  public final TextView tvPowerUnit;

  @NonNull
  public final TextView tvPpvOverviewWit;

  @NonNull
  public final TextView tvSelf1EnWit;

  @NonNull
  public final TextView tvSelf1NoteEnWit;

  @NonNull
  public final TextView tvSelf1PerEnWit;

  @NonNull
  public final TextView tvSelf2EnWix;

  @NonNull
  public final TextView tvSelf2NoteEnWix;

  @NonNull
  public final TextView tvSelf2PerEnWix;

  @NonNull
  public final TextView tvSelf3EnWix;

  @NonNull
  public final TextView tvSelfUseWit;

  @NonNull
  public final TextView tvSelfValue;

  @NonNull
  public final TextView tvWitPpv;

  @NonNull
  public final TextView tvWitTime;

  /**
   * Declared as plain View, so only View methods are available without a cast. The lookup for its
   * id also accepts a view of any class.
   */
  @NonNull
  public final View vWitTime;

  /**
   * Custom view from the app's own view package, bound like the others with no extra handling
   * here.
   */
  @NonNull
  public final ChartLegendView witLenged;

  /**
   * Only bind calls this constructor. Its parameter order must match the argument list of the
   * return statement in bind. Adding a view means changing the field, this signature, the
   * assignments and that call together.
   */
  private ItemFragment1v3EnergyWit10kBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barchartWit, @NonNull ConstraintLayout clWitChart,
      @NonNull ConstraintLayout clWitChartOverview, @NonNull RelativeLayout flChartTitle,
      @NonNull FrameLayout flTitleWit, @NonNull ImageView ivWitFull, @NonNull ImageView ivWitNext,
      @NonNull ImageView ivWitPre, @NonNull LineChart linechartWit, @NonNull ProgressBar pbLoadWit,
      @NonNull ProgressBar pbPpvWit, @NonNull RadioButton rbDateDay,
      @NonNull RadioButton rbDateMonth, @NonNull RadioButton rbDateTotal,
      @NonNull RadioButton rbDateYear, @NonNull RadioGroup rgWitDate, @NonNull TabLayout tabHeadWit,
      @NonNull TextView tvBarCBatNoteEnWix, @NonNull TextView tvColon, @NonNull TextView tvColon2,
      @NonNull TextView tvExportGridPerWit, @NonNull TextView tvExportGridWit,
      @NonNull TextView tvExportTitleWit, @NonNull TextView tvLoadTitleWit,
      @NonNull TextView tvLoadValueWit, @NonNull TextView tvOverviewPpvWit,
      @NonNull TextView tvPowerUnit, @NonNull TextView tvPpvOverviewWit,
      @NonNull TextView tvSelf1EnWit, @NonNull TextView tvSelf1NoteEnWit,
      @NonNull TextView tvSelf1PerEnWit, @NonNull TextView tvSelf2EnWix,
      @NonNull TextView tvSelf2NoteEnWix, @NonNull TextView tvSelf2PerEnWix,
      @NonNull TextView tvSelf3EnWix, @NonNull TextView tvSelfUseWit, @NonNull TextView tvSelfValue,
      @NonNull TextView tvWitPpv, @NonNull TextView tvWitTime, @NonNull View vWitTime,
      @NonNull ChartLegendView witLenged) {
    // Plain assignments with no checks of their own. Non-null values are guaranteed only by the
    // lookups in bind.
    this.rootView = rootView;
    this.barchartWit = barchartWit;
    this.clWitChart = clWitChart;
    this.clWitChartOverview = clWitChartOverview;
    this.flChartTitle = flChartTitle;
    this.flTitleWit = flTitleWit;
    this.ivWitFull = ivWitFull;
    this.ivWitNext = ivWitNext;
    this.ivWitPre = ivWitPre;
    this.linechartWit = linechartWit;
    this.pbLoadWit = pbLoadWit;
    this.pbPpvWit = pbPpvWit;
    this.rbDateDay = rbDateDay;
    this.rbDateMonth = rbDateMonth;
    this.rbDateTotal = rbDateTotal;
    this.rbDateYear = rbDateYear;
    this.rgWitDate = rgWitDate;
    this.tabHeadWit = tabHeadWit;
    this.tvBarCBatNoteEnWix = tvBarCBatNoteEnWix;
    this.tvColon = tvColon;
    this.tvColon2 = tvColon2;
    this.tvExportGridPerWit = tvExportGridPerWit;
    this.tvExportGridWit = tvExportGridWit;
    this.tvExportTitleWit = tvExportTitleWit;
    this.tvLoadTitleWit = tvLoadTitleWit;
    this.tvLoadValueWit = tvLoadValueWit;
    this.tvOverviewPpvWit = tvOverviewPpvWit;
    this.tvPowerUnit = tvPowerUnit;
    this.tvPpvOverviewWit = tvPpvOverviewWit;
    this.tvSelf1EnWit = tvSelf1EnWit;
    this.tvSelf1NoteEnWit = tvSelf1NoteEnWit;
    this.tvSelf1PerEnWit = tvSelf1PerEnWit;
    this.tvSelf2EnWix = tvSelf2EnWix;
    this.tvSelf2NoteEnWix = tvSelf2NoteEnWix;
    this.tvSelf2PerEnWix = tvSelf2PerEnWix;
    this.tvSelf3EnWix = tvSelf3EnWix;
    this.tvSelfUseWit = tvSelfUseWit;
    this.tvSelfValue = tvSelfValue;
    this.tvWitPpv = tvWitPpv;
    this.tvWitTime = tvWitTime;
    this.vWitTime = vWitTime;
    this.witLenged = witLenged;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call. It is the view that inflate produced or that the
    // caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemFragment1v3EnergyWit10kBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no LayoutParams built from a parent, and
    // LayoutInflater ignores its layout attributes. The root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragment1v3EnergyWit10kBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment. With true, LayoutInflater returns the parent rather than
    // the inflated root, and bind needs the root. The parent is still passed so the root's layout
    // attributes become LayoutParams.
    View root = inflater.inflate(R.layout.item_fragment1v3_energy_wit10k, parent, false);
    // Attaching is done here by hand instead. If attachToParent is true while parent is null,
    // addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the checks in bind apply to freshly inflated views too.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it holds all the required ids. If
   * rootView is not a ConstraintLayout, the cast in the return statement throws
   * ClassCastException. That happens only after every lookup has succeeded.
   */
  @NonNull
  public static ItemFragment1v3EnergyWit10kBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Labelled block: each break skips the return and falls through to the exception code. At that
    // point id still holds the id that failed.
    missingId: {
      // id is assigned before each lookup so that a failure can name it. The lookups run in field
      // order, so when several views are missing, only the first is reported. For example, with
      // tvColon and wit_lenged both absent, the message names tvColon.
      id = R.id.barchart_wit;
      // The generic return type is inferred from the variable. A view of another class under this
      // id therefore fails with ClassCastException at the assignment, not with the missing-view
      // exception.
      BarChart barchartWit = ViewBindings.findChildViewById(rootView, id);
      if (barchartWit == null) {
        break missingId;
      }

      id = R.id.cl_wit_chart;
      ConstraintLayout clWitChart = ViewBindings.findChildViewById(rootView, id);
      if (clWitChart == null) {
        break missingId;
      }

      id = R.id.cl_wit_chart_overview;
      ConstraintLayout clWitChartOverview = ViewBindings.findChildViewById(rootView, id);
      if (clWitChartOverview == null) {
        break missingId;
      }

      id = R.id.fl_chart_title;
      RelativeLayout flChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (flChartTitle == null) {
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

      id = R.id.iv_wit_next;
      ImageView ivWitNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWitNext == null) {
        break missingId;
      }

      id = R.id.iv_wit_pre;
      ImageView ivWitPre = ViewBindings.findChildViewById(rootView, id);
      if (ivWitPre == null) {
        break missingId;
      }

      id = R.id.linechart_wit;
      LineChart linechartWit = ViewBindings.findChildViewById(rootView, id);
      if (linechartWit == null) {
        break missingId;
      }

      id = R.id.pb_load_wit;
      ProgressBar pbLoadWit = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadWit == null) {
        break missingId;
      }

      id = R.id.pb_ppv_wit;
      ProgressBar pbPpvWit = ViewBindings.findChildViewById(rootView, id);
      if (pbPpvWit == null) {
        break missingId;
      }

      id = R.id.rb_date_day;
      RadioButton rbDateDay = ViewBindings.findChildViewById(rootView, id);
      if (rbDateDay == null) {
        break missingId;
      }

      id = R.id.rb_date_month;
      RadioButton rbDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbDateMonth == null) {
        break missingId;
      }

      id = R.id.rb_date_total;
      RadioButton rbDateTotal = ViewBindings.findChildViewById(rootView, id);
      if (rbDateTotal == null) {
        break missingId;
      }

      id = R.id.rb_date_year;
      RadioButton rbDateYear = ViewBindings.findChildViewById(rootView, id);
      if (rbDateYear == null) {
        break missingId;
      }

      id = R.id.rg_wit_date;
      RadioGroup rgWitDate = ViewBindings.findChildViewById(rootView, id);
      if (rgWitDate == null) {
        break missingId;
      }

      id = R.id.tab_head_wit;
      TabLayout tabHeadWit = ViewBindings.findChildViewById(rootView, id);
      if (tabHeadWit == null) {
        break missingId;
      }

      // Ids from here on mix camelCase and snake_case resource names. Each must match the layout
      // file exactly, because R.id is generated from it.
      id = R.id.tvBarCBatNoteEnWix;
      TextView tvBarCBatNoteEnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCBatNoteEnWix == null) {
        break missingId;
      }

      id = R.id.tvColon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tvColon2;
      TextView tvColon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tv_export_grid_per_wit;
      TextView tvExportGridPerWit = ViewBindings.findChildViewById(rootView, id);
      if (tvExportGridPerWit == null) {
        break missingId;
      }

      id = R.id.tv_export_grid_wit;
      TextView tvExportGridWit = ViewBindings.findChildViewById(rootView, id);
      if (tvExportGridWit == null) {
        break missingId;
      }

      id = R.id.tv_export_title_wit;
      TextView tvExportTitleWit = ViewBindings.findChildViewById(rootView, id);
      if (tvExportTitleWit == null) {
        break missingId;
      }

      id = R.id.tv_load_title_wit;
      TextView tvLoadTitleWit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTitleWit == null) {
        break missingId;
      }

      id = R.id.tv_load_value_wit;
      TextView tvLoadValueWit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadValueWit == null) {
        break missingId;
      }

      id = R.id.tv_overview_ppv_wit;
      TextView tvOverviewPpvWit = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewPpvWit == null) {
        break missingId;
      }

      id = R.id.tv_power_unit;
      TextView tvPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_ppv_overview_wit;
      TextView tvPpvOverviewWit = ViewBindings.findChildViewById(rootView, id);
      if (tvPpvOverviewWit == null) {
        break missingId;
      }

      // The tvSelf lookups need their ids present in the layout, like every other lookup. None of
      // them is optional.
      id = R.id.tvSelf1EnWit;
      TextView tvSelf1EnWit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1EnWit == null) {
        break missingId;
      }

      id = R.id.tvSelf1NoteEnWit;
      TextView tvSelf1NoteEnWit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1NoteEnWit == null) {
        break missingId;
      }

      id = R.id.tvSelf1PerEnWit;
      TextView tvSelf1PerEnWit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1PerEnWit == null) {
        break missingId;
      }

      id = R.id.tvSelf2EnWix;
      TextView tvSelf2EnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2EnWix == null) {
        break missingId;
      }

      id = R.id.tvSelf2NoteEnWix;
      TextView tvSelf2NoteEnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2NoteEnWix == null) {
        break missingId;
      }

      id = R.id.tvSelf2PerEnWix;
      TextView tvSelf2PerEnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2PerEnWix == null) {
        break missingId;
      }

      id = R.id.tvSelf3EnWix;
      TextView tvSelf3EnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf3EnWix == null) {
        break missingId;
      }

      id = R.id.tv_self_use_wit;
      TextView tvSelfUseWit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfUseWit == null) {
        break missingId;
      }

      id = R.id.tv_self_value;
      TextView tvSelfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfValue == null) {
        break missingId;
      }

      id = R.id.tv_wit_ppv;
      TextView tvWitPpv = ViewBindings.findChildViewById(rootView, id);
      if (tvWitPpv == null) {
        break missingId;
      }

      id = R.id.tv_wit_time;
      TextView tvWitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWitTime == null) {
        break missingId;
      }

      // Because the target type is View, this check fails only when the id is absent, never on the
      // view's class.
      id = R.id.v_wit_time;
      View vWitTime = ViewBindings.findChildViewById(rootView, id);
      if (vWitTime == null) {
        break missingId;
      }

      // Last of the 41 lookups. Reaching the return below means every reference is non-null.
      id = R.id.wit_lenged;
      ChartLegendView witLenged = ViewBindings.findChildViewById(rootView, id);
      if (witLenged == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Since both lists use the same
      // types in several runs, such as the long run of TextViews, a swapped pair would compile and
      // bind the wrong views.
      return new ItemFragment1v3EnergyWit10kBinding((ConstraintLayout) rootView, barchartWit,
          clWitChart, clWitChartOverview, flChartTitle, flTitleWit, ivWitFull, ivWitNext, ivWitPre,
          linechartWit, pbLoadWit, pbPpvWit, rbDateDay, rbDateMonth, rbDateTotal, rbDateYear,
          rgWitDate, tabHeadWit, tvBarCBatNoteEnWix, tvColon, tvColon2, tvExportGridPerWit,
          tvExportGridWit, tvExportTitleWit, tvLoadTitleWit, tvLoadValueWit, tvOverviewPpvWit,
          tvPowerUnit, tvPpvOverviewWit, tvSelf1EnWit, tvSelf1NoteEnWit, tvSelf1PerEnWit,
          tvSelf2EnWix, tvSelf2NoteEnWix, tvSelf2PerEnWix, tvSelf3EnWix, tvSelfUseWit, tvSelfValue,
          tvWitPpv, tvWitTime, vWitTime, witLenged);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended. A layout missing any
    // required child thus fails at binding time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
