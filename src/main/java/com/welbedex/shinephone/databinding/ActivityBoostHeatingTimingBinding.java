/*
 * Holds the views of activity_boost_heating_timing: a header bar and the rows for a heating
 * period's time, repeat, temperature and target power. bind checks each required view in a fixed
 * order and builds the binding only when all of them are found; otherwise it throws, naming the
 * first missing id. Both inflate methods pass a newly inflated layout to bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/** Binds activity_boost_heating_timing: one GroBoost heating period. */
public final class ActivityBoostHeatingTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headerView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTimePeriod;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTempTitle;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTargetPower;

  @NonNull
  public final TextView tvPowerTips;

  private ActivityBoostHeatingTimingBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV4Binding headerView, @NonNull LinearLayout llContent, @NonNull LinearLayout llTimePeriod, @NonNull TextView tvTimePeriod, @NonNull LinearLayout llRepeat, @NonNull TextView tvRepeat, @NonNull TextView tvTempTitle, @NonNull TextView tvTemp, @NonNull TextView tvTargetPower, @NonNull TextView tvPowerTips) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llContent = llContent;
    this.llTimePeriod = llTimePeriod;
    this.tvTimePeriod = tvTimePeriod;
    this.llRepeat = llRepeat;
    this.tvRepeat = tvRepeat;
    this.tvTempTitle = tvTempTitle;
    this.tvTemp = tvTemp;
    this.tvTargetPower = tvTargetPower;
    this.tvPowerTips = tvPowerTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostHeatingTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostHeatingTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but adds the view separately;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_boost_heating_timing, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityBoostHeatingTimingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was missing, and the
    // message below names it.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) break missingId;
      // The header is a nested binding over its own included layout.
      HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) break missingId;
      id = R.id.ll_time_period;
      LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llTimePeriod == null) break missingId;
      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) break missingId;
      id = R.id.ll_repeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) break missingId;
      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) break missingId;
      id = R.id.tv_temp_title;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) break missingId;
      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) break missingId;
      id = R.id.tv_target_power;
      TextView tvTargetPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetPower == null) break missingId;
      id = R.id.tv_power_tips;
      TextView tvPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTips == null) break missingId;
      // The root is cast to LinearLayout, the type of the layout's root view.
      return new ActivityBoostHeatingTimingBinding((LinearLayout) rootView, binding_headerView, llContent, llTimePeriod, tvTimePeriod, llRepeat, tvRepeat, tvTempTitle, tvTemp, tvTargetPower, tvPowerTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
