/*
 * Binds R.layout.choose_setting_view, holding a LinearLayout root and eight typed children: a
 * CheckBox, an ImageView, three LinearLayouts and three TextViews. Both inflate overloads inflate
 * the layout and pass the tree to bind. bind checks the children in a fixed order and either
 * constructs the binding or throws for the first absent id. The object keeps no other state, and
 * each field always points at the view found during bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ChooseSettingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llChooseContent;

  @NonNull
  public final LinearLayout llChooseItem;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvUnit;

  private ChooseSettingViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView ivTip, @NonNull LinearLayout llChooseContent,
      @NonNull LinearLayout llChooseItem, @NonNull LinearLayout llTitle,
      @NonNull TextView tvItemTitle, @NonNull TextView tvSelect, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivTip = ivTip;
    this.llChooseContent = llChooseContent;
    this.llChooseItem = llChooseItem;
    this.llTitle = llTitle;
    this.tvItemTitle = tvItemTitle;
    this.tvSelect = tvSelect;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and carries no parent LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from it without
    // adding the view. The addView below then attaches the view only when asked, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.choose_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseSettingViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run in this order: cb_check, iv_tip, ll_choose_content, ll_choose_item, ll_title,
    // tv_item_title, tv_select, tv_unit. If, say, iv_tip and tv_unit are both absent, the break
    // after iv_tip leaves id at R.id.iv_tip, and that is the name the exception reports.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_choose_content;
      LinearLayout llChooseContent = ViewBindings.findChildViewById(rootView, id);
      if (llChooseContent == null) {
        break missingId;
      }

      id = R.id.ll_choose_item;
      LinearLayout llChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (llChooseItem == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all eight children were found. The root cast here throws a
      // ClassCastException if the root is not a LinearLayout.
      return new ChooseSettingViewBinding((LinearLayout) rootView, cbCheck, ivTip, llChooseContent,
          llChooseItem, llTitle, tvItemTitle, tvSelect, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
