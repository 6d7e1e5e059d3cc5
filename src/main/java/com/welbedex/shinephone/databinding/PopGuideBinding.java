/*
 * Binds the pop_guide layout to typed fields: a header and a background container, four image
 * views, two text views, and the root itself. inflate creates the tree and hands it to bind. bind
 * looks up eight children by id in order and throws with the resource name of the first one
 * missing. The root LinearLayout is held twice: privately as rootView for getRoot, and publicly as
 * rootview.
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

/**
 * All fields are final and non-null once built, and only bind constructs instances.
 */
public final class PopGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * Same object as the private rootView; the two field names differ only in letter case.
   */
  @NonNull
  public final LinearLayout rootview;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private PopGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivRight2,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout rootview, @NonNull TextView tvKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.ivTriangle = ivTriangle;
    this.llBackground = llBackground;
    this.rootview = rootview;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching out of the inflater; addView does it only when asked, and it requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go headerView, iv_left, iv_right, iv_right_2, iv_triangle, ll_background, then
    // tv_know and tv_title. For example, if iv_right_2 is absent, three lookups pass, the fourth
    // breaks out, and the exception names iv_right_2.
    missingId: {
      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it never triggers the break. A root that is
      // not a LinearLayout throws ClassCastException here, before tv_know and tv_title are
      // checked.
      LinearLayout rootview = (LinearLayout) rootView;

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the one above, so rootView and rootview end up holding the same object.
      return new PopGuideBinding((LinearLayout) rootView, headerView, ivLeft, ivRight, ivRight2,
          ivTriangle, llBackground, rootview, tvKnow, tvTitle);
    }
    // Reached only by break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
