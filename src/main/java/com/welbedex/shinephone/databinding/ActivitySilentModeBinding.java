/*
 * Binds the activity_silent_mode layout under a LinearLayout root: a ConstraintLayout clPick, an
 * ImageView, and eight TextViews. By name, those are tvEnable, tvValue and two sets of time label,
 * start and end. inflate builds the tree and defers to bind. bind checks all ten children in order
 * and either returns a fully populated instance or throws naming the first missing ID, so no field
 * on a returned object is null.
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

public final class ActivitySilentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPick;

  @NonNull
  public final ImageView ivSelectInfo;

  @NonNull
  public final TextView tvEnable;

  /**
   * tvTime1, tvTime1End, tvTime1Start and their tvTime2 counterparts are separate TextViews.
   * Nothing in this class links a start view to its end view.
   */
  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime1End;

  @NonNull
  public final TextView tvTime1Start;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime2End;

  @NonNull
  public final TextView tvTime2Start;

  @NonNull
  public final TextView tvValue;

  /**
   * The constructor is private, so an instance exists only through bind, which has already checked
   * every argument for null.
   */
  private ActivitySilentModeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPick, @NonNull ImageView ivSelectInfo, @NonNull TextView tvEnable,
      @NonNull TextView tvTime1, @NonNull TextView tvTime1End, @NonNull TextView tvTime1Start,
      @NonNull TextView tvTime2, @NonNull TextView tvTime2End, @NonNull TextView tvTime2Start,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.clPick = clPick;
    this.ivSelectInfo = ivSelectInfo;
    this.tvEnable = tvEnable;
    this.tvTime1 = tvTime1;
    this.tvTime1End = tvTime1End;
    this.tvTime1Start = tvTime1Start;
    this.tvTime2 = tvTime2;
    this.tvTime2End = tvTime2End;
    this.tvTime2Start = tvTime2Start;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySilentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySilentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so that root is the layout's own root. If attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_silent_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySilentModeBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the message after the block reports exactly the one that
    // failed. With ten lookups, a missing tv_time2 means six earlier ones succeeded and are
    // dropped.
    int id;
    missingId: {
      id = R.id.cl_pick;
      ConstraintLayout clPick = ViewBindings.findChildViewById(rootView, id);
      if (clPick == null) {
        break missingId;
      }

      id = R.id.iv_select_info;
      ImageView ivSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectInfo == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      // In each time group, end is looked up before start. This order only affects which ID is
      // reported when several are missing.
      id = R.id.tv_time1_end;
      TextView tvTime1End = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1End == null) {
        break missingId;
      }

      id = R.id.tv_time1_start;
      TextView tvTime1Start = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1Start == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time2_end;
      TextView tvTime2End = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2End == null) {
        break missingId;
      }

      id = R.id.tv_time2_start;
      TextView tvTime2Start = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2Start == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; otherwise ClassCastException is thrown after all
      // ten children were found.
      return new ActivitySilentModeBinding((LinearLayout) rootView, clPick, ivSelectInfo, tvEnable,
          tvTime1, tvTime1End, tvTime1Start, tvTime2, tvTime2End, tvTime2Start, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
