/*
 * Binds the fragment_survey layout: a ConstraintLayout root with two ImageViews and one TextView,
 * all of them required. inflate loads the layout and hands the root to bind. bind checks iv_close,
 * iv_right_icon and tv_join_now in that order and builds the binding only if all three are
 * present.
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

public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvJoinNow;

  /**
   * ivClose and ivRightIcon share a type, so swapping them here or in bind's argument list would
   * compile and give each field the other view.
   */
  private FragmentSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvJoinNow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRightIcon = ivRightIcon;
    this.tvJoinNow = tvJoinNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the survey root, which is what bind expects.
    // Attaching is left to the check below, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if only iv_right_icon is absent, this lookup succeeds, the next one breaks out,
      // and the message names iv_right_icon, so tv_join_now is never looked up.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_join_now;
      TextView tvJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNow == null) {
        break missingId;
      }

      return new FragmentSurveyBinding((ConstraintLayout) rootView, ivClose, ivRightIcon,
          tvJoinNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
