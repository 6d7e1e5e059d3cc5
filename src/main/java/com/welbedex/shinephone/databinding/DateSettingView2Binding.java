/*
 * Binds R.layout.date_setting_view2, a LinearLayout root with seven typed children: an ImageView,
 * three LinearLayouts and three TextViews. Construction always goes through bind, reached either
 * directly with an inflated tree or through the inflate overloads. bind finds each child by id,
 * stops at the first absent one, and otherwise hands all seven to the private constructor. The
 * fields are public and final, so callers read the views straight off the built binding.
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

public final class DateSettingView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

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

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * non-null view.
   */
  private DateSettingView2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llChooseContent, @NonNull LinearLayout llChooseItem,
      @NonNull LinearLayout llTitle, @NonNull TextView tvItemTitle, @NonNull TextView tvSelect,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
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
  public static DateSettingView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSettingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. Actual attachment, if requested, happens in the
    // next statement and needs a non-null parent.
    View root = inflater.inflate(R.layout.date_setting_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSettingView2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // With all lookups in one labeled block, a single throw path serves every child. For example,
    // a layout missing only ll_title breaks after the fourth check with id set to R.id.ll_title.
    missingId: {
      id = R.id.iv_check;
      // A view with this id that is not an ImageView fails here with a ClassCastException, because
      // the generic result is cast to the declared type.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      return new DateSettingView2Binding((LinearLayout) rootView, ivCheck, llChooseContent,
          llChooseItem, llTitle, tvItemTitle, tvSelect, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
