/*
 * Binds fragment_charge_rf, whose ConstraintLayout root must contain the five child views checked
 * in bind. FragmentBoostModelBinding also requires those five ids, but this layout has no content
 * container, ivBoost image or list. inflate builds the tree and passes it to bind, which is the
 * only path to an instance.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentChargeRfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAssociationEnable;

  @NonNull
  public final LinearLayout llAssociation;

  @NonNull
  public final TextView tvAssociationTips;

  @NonNull
  public final AppCompatTextView tvBoostSn;

  @NonNull
  public final TextView tvToset;

  private FragmentChargeRfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAssociationEnable, @NonNull LinearLayout llAssociation,
      @NonNull TextView tvAssociationTips, @NonNull AppCompatTextView tvBoostSn,
      @NonNull TextView tvToset) {
    this.rootView = rootView;
    this.ivAssociationEnable = ivAssociationEnable;
    this.llAssociation = llAssociation;
    this.tvAssociationTips = tvAssociationTips;
    this.tvBoostSn = tvBoostSn;
    this.tvToset = tvToset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeRfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeRfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root rather than the parent; the optional parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_charge_rf, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeRfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, and id still holds that view's id. So
    // a layout lacking both tv_association_tips and tv_toset reports tv_association_tips.
    missingId: {
      id = R.id.iv_association_enable;
      ImageView ivAssociationEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivAssociationEnable == null) {
        break missingId;
      }

      id = R.id.ll_association;
      LinearLayout llAssociation = ViewBindings.findChildViewById(rootView, id);
      if (llAssociation == null) {
        break missingId;
      }

      id = R.id.tv_association_tips;
      TextView tvAssociationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationTips == null) {
        break missingId;
      }

      id = R.id.tv_boost_sn;
      AppCompatTextView tvBoostSn = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostSn == null) {
        break missingId;
      }

      id = R.id.tv_toset;
      TextView tvToset = ViewBindings.findChildViewById(rootView, id);
      if (tvToset == null) {
        break missingId;
      }

      // All five views were found. Only rootView is cast, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentChargeRfBinding((ConstraintLayout) rootView, ivAssociationEnable,
          llAssociation, tvAssociationTips, tvBoostSn, tvToset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // resource-not-found error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
