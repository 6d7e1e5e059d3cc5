/*
 * Binds the activity_groboost_heat_assurance layout, exposing six required children, among them a
 * nested HeaderViewTitleBinding for the header. The inflate overloads create the tree from that
 * layout and delegate to bind. bind resolves each id in turn and throws at the first one it cannot
 * find. The result holds final references taken once at bind time and does not look them up again
 * later.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGroboostHeatAssuranceBinding implements ViewBinding {
  /**
   * Exposed by getRoot typed as LinearLayout, which matches the cast applied to the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, so header children are reached through its fields.
   */
  @NonNull
  public final HeaderViewTitleBinding headerView;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final LinearLayout llAssuranceTemp;

  @NonNull
  public final TextView tvAssurance;

  @NonNull
  public final TextView tvAssuranceTemp;

  @NonNull
  public final TextView tvTempValue;

  private ActivityGroboostHeatAssuranceBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleBinding headerView, @NonNull ImageView ivEnable,
      @NonNull LinearLayout llAssuranceTemp, @NonNull TextView tvAssurance,
      @NonNull TextView tvAssuranceTemp, @NonNull TextView tvTempValue) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivEnable = ivEnable;
    this.llAssuranceTemp = llAssuranceTemp;
    this.tvAssurance = tvAssurance;
    this.tvAssuranceTemp = tvAssuranceTemp;
    this.tvTempValue = tvTempValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroboostHeatAssuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroboostHeatAssuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params correct for that
    // container. addView below then attaches the root only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_groboost_heat_assurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroboostHeatAssuranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves the failing id in place for the
      // error message. If iv_enable and tv_temp_value were both absent, only iv_enable would be
      // reported.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header subtree is bound in place, and any missing header child is reported by
      // HeaderViewTitleBinding.bind, not by this method.
      HeaderViewTitleBinding binding_headerView = HeaderViewTitleBinding.bind(headerView);

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.ll_assurance_temp;
      LinearLayout llAssuranceTemp = ViewBindings.findChildViewById(rootView, id);
      if (llAssuranceTemp == null) {
        break missingId;
      }

      id = R.id.tv_assurance;
      TextView tvAssurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAssurance == null) {
        break missingId;
      }

      id = R.id.tv_assurance_temp;
      TextView tvAssuranceTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAssuranceTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityGroboostHeatAssuranceBinding((LinearLayout) rootView, binding_headerView,
          ivEnable, llAssuranceTemp, tvAssurance, tvAssuranceTemp, tvTempValue);
    }
    // The resource name gives a readable id such as id/tv_assurance in the message, and the
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
