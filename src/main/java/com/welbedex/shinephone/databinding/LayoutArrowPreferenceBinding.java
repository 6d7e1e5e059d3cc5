/*
 * Binds the layout_arrow_preference layout: a LinearLayout root with a divider, an arrow image, a
 * summary text and a title text. inflate builds the tree and calls bind, which finds the four
 * children by id and stops with a NullPointerException naming the first one absent. The root is
 * exposed twice, through getRoot and the rootLayout field.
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

public final class LayoutArrowPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted, and no cast can fail for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  /**
   * This is the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private LayoutArrowPreferenceBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivArrow, @NonNull LinearLayout rootLayout, @NonNull TextView tvSummary,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.rootLayout = rootLayout;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArrowPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false. The parent only shapes the root's LayoutParams, and attaching,
   * which needs a non-null parent, is done by addView below.
   */
  @NonNull
  public static LayoutArrowPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_arrow_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArrowPreferenceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Only the four child views can break out; rootLayout takes no lookup and so can never be the
    // reported id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, because findChildViewById searches only
      // below rootView. A root that is not a LinearLayout throws a ClassCastException at this
      // point, before the summary and title are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_summary;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootLayout, so getRoot() and rootLayout return
      // the same LinearLayout.
      return new LayoutArrowPreferenceBinding((LinearLayout) rootView, divider, ivArrow,
          rootLayout, tvSummary, tvTitle);
    }
    // Names the failing id in package:id/entry form; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
