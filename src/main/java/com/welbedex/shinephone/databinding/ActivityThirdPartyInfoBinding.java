/*
 * Exposes the views of activity_third_party_info as fields: a header, a serial and status line,
 * total power readings and three phase groups, each made of a container, a text and a list. Unlike
 * the labelled-block bindings, bind only calls the private constructor, and that constructor fills
 * each field with a plain findViewById call without checking the result. A missing id therefore
 * does not raise the missing-view exception; the field gets whatever findViewById returns, which
 * is null when nothing matches.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.welbedex.shinephone.R;

/**
 * Views of activity_third_party_info: a third-party meter, its totals and the values of each phase.
 */
public final class ActivityThirdPartyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header binding, built from the view found under R.id.header_view, which is a different id
   * from the headerView id used by the other bindings here.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final TextView tvMeterSn;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalPower;

  @NonNull
  public final LinearLayout llAveragePower;

  @NonNull
  public final TextView tvAveragePower;

  @NonNull
  public final LinearLayout llAprtPower;

  @NonNull
  public final TextView tvTotalAprtPower;

  @NonNull
  public final TextView tvTotalAct;

  @NonNull
  public final TextView tvTotalReturned;

  /**
   * This is the first of three phase groups. llPhase, tvPfa and rvPowerA form one group, and
   * llPhaseB and llPhaseC repeat the same container, text and list shape.
   */
  @NonNull
  public final LinearLayout llPhase;

  @NonNull
  public final TextView tvPfa;

  @NonNull
  public final RecyclerView rvPowerA;

  @NonNull
  public final LinearLayout llPhaseB;

  @NonNull
  public final TextView tvPfb;

  @NonNull
  public final RecyclerView rvPowerB;

  @NonNull
  public final LinearLayout llPhaseC;

  @NonNull
  public final TextView tvPfc;

  @NonNull
  public final RecyclerView rvPowerC;

  /**
   * All lookups happen in this constructor, so fields are fixed once bind returns; none of them is
   * re-read if the tree changes later.
   */
  private ActivityThirdPartyInfoBinding(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout, before any child is
    // looked up.
    this.rootView = (LinearLayout) rootView;
    // The header view is passed straight to HeaderViewTitleV3Binding.bind without a null check
    // here.
    headerView = HeaderViewTitleV3Binding.bind(rootView.findViewById(R.id.header_view));
    // View.findViewById also matches the root itself, not only its descendants, unlike
    // ViewBindings.findChildViewById in the other bindings.
    tvMeterSn = rootView.findViewById(R.id.tv_meter_sn);
    tvStatus = rootView.findViewById(R.id.tv_status);
    tvTotalPower = rootView.findViewById(R.id.tv_total_power);
    llAveragePower = rootView.findViewById(R.id.ll_average_power);
    tvAveragePower = rootView.findViewById(R.id.tv_average_power);
    llAprtPower = rootView.findViewById(R.id.ll_aprt_power);
    tvTotalAprtPower = rootView.findViewById(R.id.tv_total_aprt_power);
    tvTotalAct = rootView.findViewById(R.id.tv_total_act);
    tvTotalReturned = rootView.findViewById(R.id.tv_total_returned);
    llPhase = rootView.findViewById(R.id.ll_phase);
    tvPfa = rootView.findViewById(R.id.tv_pfa);
    rvPowerA = rootView.findViewById(R.id.rv_power_a);
    llPhaseB = rootView.findViewById(R.id.ll_phase_b);
    tvPfb = rootView.findViewById(R.id.tv_pfb);
    rvPowerB = rootView.findViewById(R.id.rv_power_b);
    llPhaseC = rootView.findViewById(R.id.ll_phase_c);
    tvPfc = rootView.findViewById(R.id.tv_pfc);
    rvPowerC = rootView.findViewById(R.id.rv_power_c);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_third_party_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyInfoBinding bind(@NonNull View rootView) {
    // No presence check happens here, so this call returns a binding even when some ids are absent
    // from the tree.
    return new ActivityThirdPartyInfoBinding(rootView);
  }
}
