/*
 * Wraps a header layout whose ConstraintLayout root doubles as headerView, with a back image, a
 * right image, a right text and a title found beneath it. bind requires all four IDs, checks them
 * in that order and throws naming the first one absent. Both inflate methods end in bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class HeaderViewTitleV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through it apply to the root.
   */
  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private HeaderViewTitleV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerView, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewTitleV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewTitleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The manual addView below keeps the returned root the
    // inflated layout, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_view_title_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
   * ClassCastException first. For example, with both tv_right and tv_title missing, only tv_right
   * is reported, as it is checked third.
   */
  @NonNull
  public static HeaderViewTitleV4Binding bind(@NonNull View rootView) {
    // The root view itself serves as the header view.
    ConstraintLayout headerView = (ConstraintLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, which has already succeeded.
      return new HeaderViewTitleV4Binding((ConstraintLayout) rootView, headerView, ivBack, ivRight,
          tvRight, tvTitle);
    }
    // id still holds the failing ID; getResourceName yields its package:id/entryName form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
