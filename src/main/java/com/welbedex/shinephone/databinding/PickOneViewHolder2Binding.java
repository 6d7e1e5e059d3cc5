/*
 * Binds the pick_one_view_holder2 layout to typed fields: a LinearLayout root holding a
 * ConstraintLayout, three image views and two text views. inflate builds the view tree and hands
 * its root to bind. bind finds each child by id in a fixed order, stops at the first one missing
 * and throws with its resource name. Otherwise it returns a holder whose six child fields are all
 * non-null.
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

/**
 * Fields are final and set once in the private constructor; the root stays private and is exposed
 * only through getRoot.
 */
public final class PickOneViewHolder2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPick;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSelectInfo;

  @NonNull
  public final ImageView ivTitleInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private PickOneViewHolder2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPick, @NonNull ImageView ivCheck, @NonNull ImageView ivSelectInfo,
      @NonNull ImageView ivTitleInfo, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.clPick = clPick;
    this.ivCheck = ivCheck;
    this.ivSelectInfo = ivSelectInfo;
    this.ivTitleInfo = ivTitleInfo;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickOneViewHolder2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickOneViewHolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only shapes the root's layout params; attaching, when asked,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pick_one_view_holder2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickOneViewHolder2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The six lookups run from cl_pick to tv_value. For example, if iv_select_info is absent,
    // cl_pick and iv_check are found, the third check breaks out, and the message names
    // iv_select_info.
    missingId: {
      id = R.id.cl_pick;
      ConstraintLayout clPick = ViewBindings.findChildViewById(rootView, id);
      if (clPick == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_select_info;
      ImageView ivSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectInfo == null) {
        break missingId;
      }

      id = R.id.iv_title_info;
      ImageView ivTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new PickOneViewHolder2Binding((LinearLayout) rootView, clPick, ivCheck, ivSelectInfo,
          ivTitleInfo, tvName, tvValue);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
