/*
 * Binds header_view_v3_ivleftsize, a LinearLayout root containing relativeLayout1 and five further
 * views: ivLeft, ivLeftSize, ivTitle, tvTitle and ivRight. inflate hands the inflated tree to
 * bind. bind resolves the six ids in that order and throws a NullPointerException naming the first
 * one absent, so a returned binding has no null field. Each view is searched for from rootView,
 * not from relativeLayout1.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/** Binds the header_view_v3_ivleftsize title bar: back button, the small left image, title image and text, right button. */
public final class HeaderViewV3IvleftsizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed alongside the other views. Because every lookup starts at the root, bind requires only
   * that each view exists somewhere below the root, not that it sits inside relativeLayout1.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final ImageView ivLeft;

  /**
   * A second ImageView next to ivLeft. It is checked right after ivLeft, so if both are missing,
   * only ivLeft is reported.
   */
  @NonNull
  public final ImageView ivLeftSize;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivRight;

  private HeaderViewV3IvleftsizeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayout1, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeftSize, @NonNull ImageView ivTitle, @NonNull TextView tvTitle,
      @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.relativeLayout1 = relativeLayout1;
    this.ivLeft = ivLeft;
    this.ivLeftSize = ivLeftSize;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewV3IvleftsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The manual addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_view_v3_ivleftsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewV3IvleftsizeBinding bind(@NonNull View rootView) {
    int id;
    // id records each id before its lookup. For example, with relativeLayout1, ivLeft and
    // ivLeftSize found but ivTitle and ivRight absent, the break happens at ivTitle and the
    // message names ivTitle.
    missingId: {
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.ivLeftSize;
      ImageView ivLeftSize = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSize == null) {
        break missingId;
      }
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }
      // The constructor takes its views positionally, in lookup order. Four of them are
      // ImageViews, so swapping two would still compile but cross-wire the fields. The cast
      // requires a LinearLayout root.
      return new HeaderViewV3IvleftsizeBinding((LinearLayout) rootView, relativeLayout1, ivLeft,
          ivLeftSize, ivTitle, tvTitle, ivRight);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
