/*
 * Wraps the view tree inflated from R.layout.boost_overview_data and holds typed references to its
 * ConstraintLayout root and ten descendant views. Both inflate overloads inflate the layout and
 * pass the result to bind. A caller can also pass an already inflated tree to bind. bind resolves
 * every child by id and only then calls the private constructor. Callers then read and change the
 * views directly through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ImageTextView;

public final class BoostOverviewDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoostIcon;

  @NonNull
  public final LinearLayout llTodayEle;

  @NonNull
  public final LinearLayout llTotalEle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageTextView tvToday;

  @NonNull
  public final TextView tvTodayEle;

  @NonNull
  public final ImageTextView tvTotal;

  @NonNull
  public final TextView tvTotalEle;

  private BoostOverviewDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoostIcon, @NonNull LinearLayout llTodayEle,
      @NonNull LinearLayout llTotalEle, @NonNull TextView tvName, @NonNull TextView tvSn,
      @NonNull TextView tvStatus, @NonNull ImageTextView tvToday, @NonNull TextView tvTodayEle,
      @NonNull ImageTextView tvTotal, @NonNull TextView tvTotalEle) {
    this.rootView = rootView;
    this.ivBoostIcon = ivBoostIcon;
    this.llTodayEle = llTodayEle;
    this.llTotalEle = llTotalEle;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
    this.tvToday = tvToday;
    this.tvTodayEle = tvTodayEle;
    this.tvTotal = tvTotal;
    this.tvTotalEle = tvTotalEle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostOverviewDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes produce no LayoutParams, and the
    // returned root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostOverviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is left to the next step, so both values of attachToParent reach bind the same
    // way.
    View root = inflater.inflate(R.layout.boost_overview_data, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostOverviewDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and id still holds
    // the id that was not found. For example, if tv_name and tv_sn are both absent, tv_name is
    // checked first, so only its name is reported.
    missingId: {
      id = R.id.iv_boost_icon;
      ImageView ivBoostIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBoostIcon == null) {
        break missingId;
      }

      id = R.id.ll_today_ele;
      LinearLayout llTodayEle = ViewBindings.findChildViewById(rootView, id);
      if (llTodayEle == null) {
        break missingId;
      }

      id = R.id.ll_total_ele;
      LinearLayout llTotalEle = ViewBindings.findChildViewById(rootView, id);
      if (llTotalEle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_today;
      // The generic lookup result is assigned as ImageTextView. A view of another class carrying
      // this id would fail here with a ClassCastException rather than reaching the null branch.
      ImageTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_ele;
      TextView tvTodayEle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      ImageTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_ele;
      TextView tvTotalEle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // fails with a ClassCastException, not with the missing-view message.
      return new BoostOverviewDataBinding((ConstraintLayout) rootView, ivBoostIcon, llTodayEle,
          llTotalEle, tvName, tvSn, tvStatus, tvToday, tvTodayEle, tvTotal, tvTotalEle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
