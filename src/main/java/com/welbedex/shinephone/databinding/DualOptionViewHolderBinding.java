/*
 * Binds the dual_option_view_holder layout: a LinearLayout root holding two ConstraintLayouts with
 * their value texts, a name text, a check image and a title info image. inflate creates the tree
 * and passes it to bind, which finds the seven children by id and returns a binding only when all
 * of them exist. Otherwise it throws, naming the first one that is missing.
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

public final class DualOptionViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clPickFirst and clPickSecond are the containers themselves, not their texts. tvValueFirst and
   * tvValueSecond are searched for separately from the root, so each of the four ids must be
   * present on its own.
   */
  @NonNull
  public final ConstraintLayout clPickFirst;

  @NonNull
  public final ConstraintLayout clPickSecond;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTitleInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValueFirst;

  @NonNull
  public final TextView tvValueSecond;

  private DualOptionViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPickFirst, @NonNull ConstraintLayout clPickSecond,
      @NonNull ImageView ivCheck, @NonNull ImageView ivTitleInfo, @NonNull TextView tvName,
      @NonNull TextView tvValueFirst, @NonNull TextView tvValueSecond) {
    this.rootView = rootView;
    this.clPickFirst = clPickFirst;
    this.clPickSecond = clPickSecond;
    this.ivCheck = ivCheck;
    this.ivTitleInfo = ivTitleInfo;
    this.tvName = tvName;
    this.tvValueFirst = tvValueFirst;
    this.tvValueSecond = tvValueSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it directly. With
   * false, parent may be null and only shapes the layout parameters.
   */
  @NonNull
  public static DualOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_option_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualOptionViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_pick_first;
      // The result of findChildViewById is assigned to a ConstraintLayout, so a view of another
      // class under this id throws ClassCastException here instead of counting as missing.
      ConstraintLayout clPickFirst = ViewBindings.findChildViewById(rootView, id);
      if (clPickFirst == null) {
        break missingId;
      }

      id = R.id.cl_pick_second;
      ConstraintLayout clPickSecond = ViewBindings.findChildViewById(rootView, id);
      if (clPickSecond == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      id = R.id.tv_value_first;
      TextView tvValueFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFirst == null) {
        break missingId;
      }

      id = R.id.tv_value_second;
      TextView tvValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSecond == null) {
        break missingId;
      }

      // The root cast happens last, after all seven lookups, so a wrong root class shows up as
      // ClassCastException only when every child was found.
      return new DualOptionViewHolderBinding((LinearLayout) rootView, clPickFirst, clPickSecond,
          ivCheck, ivTitleInfo, tvName, tvValueFirst, tvValueSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
