/*
 * Gives typed access to the views of the item_fragment1v3_energy_wit layout, whose root is a
 * LinearLayout: a tab header, a date RadioGroup with four buttons, three image views and a time
 * text view, three MPAndroidChart line charts, two bar charts, three FlexboxLayout containers, a
 * ConstraintLayout block and a set of text views and progress bars. Both inflate overloads lead to
 * bind, which resolves 33 child ids one after another in a fixed order. Only when every lookup
 * succeeds does bind call the private constructor, which stores each view in a final field; the
 * first missing id ends binding with a NullPointerException that names it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Binding for item_fragment1v3_energy_wit.
 */
public final class ItemFragment1v3EnergyWitBinding implements ViewBinding {
  /**
   * Root view; bind casts the view it receives to LinearLayout before storing it here, and getRoot
   * hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabHeadWit;

  /**
   * Held alongside its four RadioButtons, which bind finds by their own ids rather than through
   * this group, so each button must carry an id in the layout.
   */
  @NonNull
  public final RadioGroup rgWitDate;

  @NonNull
  public final RadioButton rbDateDay;

  @NonNull
  public final RadioButton rbDateMonth;

  @NonNull
  public final RadioButton rbDateYear;

  @NonNull
  public final RadioButton rbDateTotal;

  @NonNull
  public final ImageView ivWitPre;

  @NonNull
  public final TextView tvWitTime;

  @NonNull
  public final ImageView ivWitNext;

  @NonNull
  public final ImageView ivWitFull;

  /**
   * Chart fields use MPAndroidChart classes; the declared type fixes which chart class the layout
   * must place under each id, as LineChart and BarChart are not interchangeable here.
   */
  @NonNull
  public final LineChart linechartWit;

  @NonNull
  public final BarChart barchartWit;

  /**
   * First of three FlexboxLayout fields; like every other child here it is required, so the layout
   * must keep an element with this id or bind throws.
   */
  @NonNull
  public final FlexboxLayout witLenged;

  @NonNull
  public final LinearLayout llSoc;

  @NonNull
  public final LineChart lineCSocEnWix;

  @NonNull
  public final LineChart lineCSocChargeEnWix;

  @NonNull
  public final FlexboxLayout witSocLenged;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final BarChart barCBatEnWit;

  @NonNull
  public final FlexboxLayout witBatLenged;

  /**
   * ConstraintLayout from androidx; the views bind looks up after it are still searched from the
   * root, not from this container.
   */
  @NonNull
  public final ConstraintLayout clWitChartOverview;

  @NonNull
  public final TextView tvOverviewPpvWit;

  @NonNull
  public final TextView tvSelfValue;

  @NonNull
  public final TextView tvExportGridWit;

  @NonNull
  public final TextView tvPpvOverviewWit;

  @NonNull
  public final TextView tvExportGridPerWit;

  /**
   * Progress bars are plain android.widget.ProgressBar, so a layout element under this id must be
   * a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar pbPpvWit;

  @NonNull
  public final TextView tvLoadValueWit;

  @NonNull
  public final TextView tvSelf1EnWit;

  @NonNull
  public final TextView tvSelf2EnWix;

  @NonNull
  public final TextView tvSelf1PerEnWit;

  @NonNull
  public final TextView tvSelf2PerEnWix;

  @NonNull
  public final ProgressBar pbLoadWit;

  /**
   * Arguments are positional and many share a type, for example eleven TextView parameters, so
   * swapping two of them in bind's call still compiles but binds the wrong views; keep the order
   * in step with the field list and the call in bind.
   */
  private ItemFragment1v3EnergyWitBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabHeadWit, @NonNull RadioGroup rgWitDate, @NonNull RadioButton rbDateDay, @NonNull RadioButton rbDateMonth, @NonNull RadioButton rbDateYear, @NonNull RadioButton rbDateTotal, @NonNull ImageView ivWitPre, @NonNull TextView tvWitTime, @NonNull ImageView ivWitNext, @NonNull ImageView ivWitFull, @NonNull LineChart linechartWit, @NonNull BarChart barchartWit, @NonNull FlexboxLayout witLenged, @NonNull LinearLayout llSoc, @NonNull LineChart lineCSocEnWix, @NonNull LineChart lineCSocChargeEnWix, @NonNull FlexboxLayout witSocLenged, @NonNull LinearLayout llNote, @NonNull BarChart barCBatEnWit, @NonNull FlexboxLayout witBatLenged, @NonNull ConstraintLayout clWitChartOverview, @NonNull TextView tvOverviewPpvWit, @NonNull TextView tvSelfValue, @NonNull TextView tvExportGridWit, @NonNull TextView tvPpvOverviewWit, @NonNull TextView tvExportGridPerWit, @NonNull ProgressBar pbPpvWit, @NonNull TextView tvLoadValueWit, @NonNull TextView tvSelf1EnWit, @NonNull TextView tvSelf2EnWix, @NonNull TextView tvSelf1PerEnWit, @NonNull TextView tvSelf2PerEnWix, @NonNull ProgressBar pbLoadWit) {
    this.rootView = rootView;
    this.tabHeadWit = tabHeadWit;
    this.rgWitDate = rgWitDate;
    this.rbDateDay = rbDateDay;
    this.rbDateMonth = rbDateMonth;
    this.rbDateYear = rbDateYear;
    this.rbDateTotal = rbDateTotal;
    this.ivWitPre = ivWitPre;
    this.tvWitTime = tvWitTime;
    this.ivWitNext = ivWitNext;
    this.ivWitFull = ivWitFull;
    this.linechartWit = linechartWit;
    this.barchartWit = barchartWit;
    this.witLenged = witLenged;
    this.llSoc = llSoc;
    this.lineCSocEnWix = lineCSocEnWix;
    this.lineCSocChargeEnWix = lineCSocChargeEnWix;
    this.witSocLenged = witSocLenged;
    this.llNote = llNote;
    this.barCBatEnWit = barCBatEnWit;
    this.witBatLenged = witBatLenged;
    this.clWitChartOverview = clWitChartOverview;
    this.tvOverviewPpvWit = tvOverviewPpvWit;
    this.tvSelfValue = tvSelfValue;
    this.tvExportGridWit = tvExportGridWit;
    this.tvPpvOverviewWit = tvPpvOverviewWit;
    this.tvExportGridPerWit = tvExportGridPerWit;
    this.pbPpvWit = pbPpvWit;
    this.tvLoadValueWit = tvLoadValueWit;
    this.tvSelf1EnWit = tvSelf1EnWit;
    this.tvSelf2EnWix = tvSelf2EnWix;
    this.tvSelf1PerEnWit = tvSelf1PerEnWit;
    this.tvSelf2PerEnWix = tvSelf2PerEnWix;
    this.pbLoadWit = pbLoadWit;
  }

  /**
   * Declared with the narrower LinearLayout return type, which Java allows as a covariant override
   * of ViewBinding.getRoot's View return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragment1v3EnergyWitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are ignored and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragment1v3EnergyWitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build LayoutParams from the parent's type without
    // attaching, so the root itself, not parent, comes back and goes to bind.
    View root = inflater.inflate(R.layout.item_fragment1v3_energy_wit, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; if attachToParent is true, parent must be non-null or this
      // line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragment1v3EnergyWitBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss; if both tab_head_wit and pb_load_wit
      // are absent, only tab_head_wit is reported.
      id = R.id.tab_head_wit;
      TabLayout tabHeadWit = ViewBindings.findChildViewById(rootView, id);
      if (tabHeadWit == null) {
        break missingId;
      }

      id = R.id.rg_wit_date;
      RadioGroup rgWitDate = ViewBindings.findChildViewById(rootView, id);
      if (rgWitDate == null) {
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

      id = R.id.rb_date_year;
      RadioButton rbDateYear = ViewBindings.findChildViewById(rootView, id);
      if (rbDateYear == null) {
        break missingId;
      }

      id = R.id.rb_date_total;
      RadioButton rbDateTotal = ViewBindings.findChildViewById(rootView, id);
      if (rbDateTotal == null) {
        break missingId;
      }

      id = R.id.iv_wit_pre;
      ImageView ivWitPre = ViewBindings.findChildViewById(rootView, id);
      if (ivWitPre == null) {
        break missingId;
      }

      id = R.id.tv_wit_time;
      TextView tvWitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWitTime == null) {
        break missingId;
      }

      id = R.id.iv_wit_next;
      ImageView ivWitNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWitNext == null) {
        break missingId;
      }

      id = R.id.iv_wit_full;
      ImageView ivWitFull = ViewBindings.findChildViewById(rootView, id);
      if (ivWitFull == null) {
        break missingId;
      }

      // findChildViewById is generic and the cast to LineChart happens at this assignment, so a
      // view of another class under this id throws ClassCastException here, not the
      // NullPointerException reserved for absent ids.
      id = R.id.linechart_wit;
      LineChart linechartWit = ViewBindings.findChildViewById(rootView, id);
      if (linechartWit == null) {
        break missingId;
      }

      id = R.id.barchart_wit;
      BarChart barchartWit = ViewBindings.findChildViewById(rootView, id);
      if (barchartWit == null) {
        break missingId;
      }

      id = R.id.wit_lenged;
      FlexboxLayout witLenged = ViewBindings.findChildViewById(rootView, id);
      if (witLenged == null) {
        break missingId;
      }

      id = R.id.ll_soc;
      LinearLayout llSoc = ViewBindings.findChildViewById(rootView, id);
      if (llSoc == null) {
        break missingId;
      }

      // This id is written in camelCase while most are snake_case; R.id keeps each name as the
      // layout declares it, so renaming it in the layout requires changing this line too.
      id = R.id.lineCSocEnWix;
      LineChart lineCSocEnWix = ViewBindings.findChildViewById(rootView, id);
      if (lineCSocEnWix == null) {
        break missingId;
      }

      id = R.id.lineCSocChargeEnWix;
      LineChart lineCSocChargeEnWix = ViewBindings.findChildViewById(rootView, id);
      if (lineCSocChargeEnWix == null) {
        break missingId;
      }

      id = R.id.wit_soc_lenged;
      FlexboxLayout witSocLenged = ViewBindings.findChildViewById(rootView, id);
      if (witSocLenged == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.barCBatEnWit;
      BarChart barCBatEnWit = ViewBindings.findChildViewById(rootView, id);
      if (barCBatEnWit == null) {
        break missingId;
      }

      id = R.id.wit_bat_lenged;
      FlexboxLayout witBatLenged = ViewBindings.findChildViewById(rootView, id);
      if (witBatLenged == null) {
        break missingId;
      }

      id = R.id.cl_wit_chart_overview;
      ConstraintLayout clWitChartOverview = ViewBindings.findChildViewById(rootView, id);
      if (clWitChartOverview == null) {
        break missingId;
      }

      id = R.id.tv_overview_ppv_wit;
      TextView tvOverviewPpvWit = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewPpvWit == null) {
        break missingId;
      }

      id = R.id.tv_self_value;
      TextView tvSelfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfValue == null) {
        break missingId;
      }

      id = R.id.tv_export_grid_wit;
      TextView tvExportGridWit = ViewBindings.findChildViewById(rootView, id);
      if (tvExportGridWit == null) {
        break missingId;
      }

      id = R.id.tv_ppv_overview_wit;
      TextView tvPpvOverviewWit = ViewBindings.findChildViewById(rootView, id);
      if (tvPpvOverviewWit == null) {
        break missingId;
      }

      id = R.id.tv_export_grid_per_wit;
      TextView tvExportGridPerWit = ViewBindings.findChildViewById(rootView, id);
      if (tvExportGridPerWit == null) {
        break missingId;
      }

      id = R.id.pb_ppv_wit;
      ProgressBar pbPpvWit = ViewBindings.findChildViewById(rootView, id);
      if (pbPpvWit == null) {
        break missingId;
      }

      id = R.id.tv_load_value_wit;
      TextView tvLoadValueWit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadValueWit == null) {
        break missingId;
      }

      id = R.id.tvSelf1EnWit;
      TextView tvSelf1EnWit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1EnWit == null) {
        break missingId;
      }

      id = R.id.tvSelf2EnWix;
      TextView tvSelf2EnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2EnWix == null) {
        break missingId;
      }

      id = R.id.tvSelf1PerEnWit;
      TextView tvSelf1PerEnWit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1PerEnWit == null) {
        break missingId;
      }

      id = R.id.tvSelf2PerEnWix;
      TextView tvSelf2PerEnWix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2PerEnWix == null) {
        break missingId;
      }

      id = R.id.pb_load_wit;
      ProgressBar pbLoadWit = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadWit == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all 33 children were found.
      return new ItemFragment1v3EnergyWitBinding((LinearLayout) rootView, tabHeadWit, rgWitDate, rbDateDay, rbDateMonth, rbDateYear, rbDateTotal, ivWitPre, tvWitTime, ivWitNext, ivWitFull, linechartWit, barchartWit, witLenged, llSoc, lineCSocEnWix, lineCSocChargeEnWix, witSocLenged, llNote, barCBatEnWit, witBatLenged, clWitChartOverview, tvOverviewPpvWit, tvSelfValue, tvExportGridWit, tvPpvOverviewWit, tvExportGridPerWit, pbPpvWit, tvLoadValueWit, tvSelf1EnWit, tvSelf2EnWix, tvSelf1PerEnWit, tvSelf2PerEnWix, pbLoadWit);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, e.g. package:id/rb_date_year when that button is absent, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of a required view is reported as NullPointerException, so callers catching a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
