/*
 * Binds header_view_title: a LinearLayout root, exposed both through getRoot and as headerView,
 * holding a left ImageView, a title TextView and a right TextView. Both inflate overloads end in
 * bind. bind finds ivLeft, tvTitle and tvRight in that order and throws a NullPointerException
 * naming the first absent id, so a returned binding has no null field.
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
 * Binding for header_view_title.
 */
public final class HeaderViewTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRight;

  private HeaderViewTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft, @NonNull TextView tvTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    // headerView is not looked up; it is the root object itself, the same reference getRoot()
    // returns.
    this.headerView = rootView;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The manual addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error text. If ivLeft is missing, the message names ivLeft whatever
    // else is absent.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new HeaderViewTitleBinding((LinearLayout) rootView, ivLeft, tvTitle, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
