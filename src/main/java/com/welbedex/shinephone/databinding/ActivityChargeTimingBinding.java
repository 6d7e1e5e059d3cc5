/*
 * Holds typed references to the views of the activity_charge_timing layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each required child by id in a fixed order and then calls the private
 * constructor with all of them. If any required id is absent, bind throws NullPointerException
 * naming that id, so every view it looks up reaches the constructor non-null.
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

public final class ActivityChargeTimingBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view with id headerView, not that view itself.
   */
  @NonNull
  public final HeaderViewTitleV4Binding headerView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMaxEle;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llTargetPower;

  @NonNull
  public final LinearLayout llTimePeriod;

  @NonNull
  public final TextView tvMaxCharging;

  @NonNull
  public final TextView tvMaxEle;

  @NonNull
  public final TextView tvMaxPower;

  @NonNull
  public final TextView tvMaximumPower;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTimePeriod;

  /**
   * Private so that instances come only from bind, after every lookup in it has succeeded; all
   * fields are final and fixed here.
   */
  private ActivityChargeTimingBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMaxEle, @NonNull LinearLayout llRepeat,
      @NonNull LinearLayout llTargetPower, @NonNull LinearLayout llTimePeriod,
      @NonNull TextView tvMaxCharging, @NonNull TextView tvMaxEle, @NonNull TextView tvMaxPower,
      @NonNull TextView tvMaximumPower, @NonNull TextView tvRepeat, @NonNull TextView tvTimePeriod) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llContent = llContent;
    this.llMaxEle = llMaxEle;
    this.llRepeat = llRepeat;
    this.llTargetPower = llTargetPower;
    this.llTimePeriod = llTimePeriod;
    this.tvMaxCharging = tvMaxCharging;
    this.tvMaxEle = tvMaxEle;
    this.tvMaxPower = tvMaxPower;
    this.tvMaximumPower = tvMaximumPower;
    this.tvRepeat = tvRepeat;
    this.tvTimePeriod = tvTimePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true; parent only shapes the
    // root's layout params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_charge_timing, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeTimingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches rootView's descendants for the id and returns null
      // when none matches. id is set before each lookup so the code after the block can name the
      // one that failed.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before any later id is checked.
      HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_max_ele;
      LinearLayout llMaxEle = ViewBindings.findChildViewById(rootView, id);
      if (llMaxEle == null) {
        break missingId;
      }

      // Example: if ll_repeat is absent, id stays R.id.ll_repeat, the break leaves the block, and
      // ll_target_power through tv_time_period are never looked up.
      id = R.id.ll_repeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_target_power;
      LinearLayout llTargetPower = ViewBindings.findChildViewById(rootView, id);
      if (llTargetPower == null) {
        break missingId;
      }

      id = R.id.ll_time_period;
      LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_max_charging;
      TextView tvMaxCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCharging == null) {
        break missingId;
      }

      id = R.id.tv_max_ele;
      TextView tvMaxEle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxEle == null) {
        break missingId;
      }

      id = R.id.tv_max_power;
      TextView tvMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPower == null) {
        break missingId;
      }

      id = R.id.tv_maximum_power;
      TextView tvMaximumPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumPower == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new ActivityChargeTimingBinding((LinearLayout) rootView, binding_headerView, llContent,
          llMaxEle, llRepeat, llTargetPower, llTimePeriod, tvMaxCharging, tvMaxEle, tvMaxPower,
          tvMaximumPower, tvRepeat, tvTimePeriod);
    }
    // getResourceName returns "package:type/entry", so the message reads e.g. "Missing required
    // view with ID: com.welbedex.shinephone:id/tv_repeat".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
