/*
 * Binds the views of the activity_charge_chart layout into one object whose public final fields
 * hold the chart, the cost minus and plus images, three radio buttons with their radio group, four
 * text views and an inner LinearLayout. Callers either use inflate, which builds the view tree and
 * then calls bind, or pass an already inflated root straight to bind. bind looks each view up by
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Every field is set once in the private constructor, so a binding either holds all of its
 * views or is never built.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.welbedex.shinephone.R;

public final class ActivityChargeChartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the given root to
   * LinearLayout, so it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CombinedChart chartChargeCost;

  @NonNull
  public final ImageView ivCostMinus;

  @NonNull
  public final ImageView ivCostPlus;

  @NonNull
  public final RadioButton radioChargeAll;

  @NonNull
  public final RadioButton radioChargeDay;

  @NonNull
  public final RadioButton radioChargeMonth;

  @NonNull
  public final RadioGroup radioTotalCharge;

  @NonNull
  public final TextView tvChartData;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCostUnit;

  @NonNull
  public final TextView tvEnergyUnit;

  @NonNull
  public final LinearLayout xyContainer;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityChargeChartBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart chartChargeCost, @NonNull ImageView ivCostMinus,
      @NonNull ImageView ivCostPlus, @NonNull RadioButton radioChargeAll,
      @NonNull RadioButton radioChargeDay, @NonNull RadioButton radioChargeMonth,
      @NonNull RadioGroup radioTotalCharge, @NonNull TextView tvChartData,
      @NonNull TextView tvChartTitle, @NonNull TextView tvCostUnit, @NonNull TextView tvEnergyUnit,
      @NonNull LinearLayout xyContainer) {
    this.rootView = rootView;
    this.chartChargeCost = chartChargeCost;
    this.ivCostMinus = ivCostMinus;
    this.ivCostPlus = ivCostPlus;
    this.radioChargeAll = radioChargeAll;
    this.radioChargeDay = radioChargeDay;
    this.radioChargeMonth = radioChargeMonth;
    this.radioTotalCharge = radioTotalCharge;
    this.tvChartData = tvChartData;
    this.tvChartTitle = tvChartTitle;
    this.tvCostUnit = tvCostUnit;
    this.tvEnergyUnit = tvEnergyUnit;
    this.xyContainer = xyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are built for it;
    // attachment is always false here and is done below by addView instead. If attachToParent is
    // true but parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_charge_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeChartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the return and landing on the
    // throw below. For example, if tv_chart_data and tv_cost_unit are both absent, the break
    // happens at tv_chart_data, so only that id is reported.
    missingId: {
      id = R.id.chart_charge_cost;
      CombinedChart chartChargeCost = ViewBindings.findChildViewById(rootView, id);
      if (chartChargeCost == null) {
        break missingId;
      }

      id = R.id.iv_cost_minus;
      ImageView ivCostMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivCostMinus == null) {
        break missingId;
      }

      id = R.id.iv_cost_plus;
      ImageView ivCostPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivCostPlus == null) {
        break missingId;
      }

      id = R.id.radio_charge_all;
      RadioButton radioChargeAll = ViewBindings.findChildViewById(rootView, id);
      if (radioChargeAll == null) {
        break missingId;
      }

      id = R.id.radio_charge_day;
      RadioButton radioChargeDay = ViewBindings.findChildViewById(rootView, id);
      if (radioChargeDay == null) {
        break missingId;
      }

      id = R.id.radio_charge_month;
      RadioButton radioChargeMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioChargeMonth == null) {
        break missingId;
      }

      id = R.id.radio_total_charge;
      RadioGroup radioTotalCharge = ViewBindings.findChildViewById(rootView, id);
      if (radioTotalCharge == null) {
        break missingId;
      }

      id = R.id.tv_chart_data;
      TextView tvChartData = ViewBindings.findChildViewById(rootView, id);
      if (tvChartData == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_cost_unit;
      TextView tvCostUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCostUnit == null) {
        break missingId;
      }

      id = R.id.tv_energy_unit;
      TextView tvEnergyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyUnit == null) {
        break missingId;
      }

      id = R.id.xyContainer;
      LinearLayout xyContainer = ViewBindings.findChildViewById(rootView, id);
      if (xyContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ActivityChargeChartBinding((LinearLayout) rootView, chartChargeCost, ivCostMinus,
          ivCostPlus, radioChargeAll, radioChargeDay, radioChargeMonth, radioTotalCharge,
          tvChartData, tvChartTitle, tvCostUnit, tvEnergyUnit, xyContainer);
    }
    // Resolves the numeric id to its full name, e.g. "com.welbedex.shinephone:id/tv_cost_unit".
    // This makes the error point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a resource exception, and the
    // message is the fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
