/*
 * Holds the views of one work_mode_time_viewholder row, whose root is an EasySwipeMenuLayout from
 * the easyswipemenulibrary. inflate creates the row and passes its root to bind. bind finds the
 * period container and six TextViews in a fixed order, then builds the holder. If any of them is
 * not found, it throws a NullPointerException naming the first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class WorkModeTimeViewholderBinding implements ViewBinding {
  /**
   * Typed as the swipe layout so getRoot hands callers that class directly rather than a plain
   * View.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout llTimePeriod;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; bind is the only caller, and it passes views that were each found non-null.
   */
  private WorkModeTimeViewholderBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull LinearLayout llTimePeriod, @NonNull TextView tvDelete, @NonNull TextView tvEndTime,
      @NonNull TextView tvMode, @NonNull TextView tvPower, @NonNull TextView tvRepeat,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llTimePeriod = llTimePeriod;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvMode = tvMode;
    this.tvPower = tvPower;
    this.tvRepeat = tvRepeat;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkModeTimeViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params; the three-argument overload is the one
    // to use when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkModeTimeViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the parent's layout params without attaching. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.work_mode_time_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkModeTimeViewholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each lookup stores its id before searching, and a null result breaks here with that id kept
    // for the message.
    missingId: {
      // Example: if tv_mode is missing, id holds R.id.tv_mode at the break. tv_power, tv_repeat
      // and tv_start_time are not searched, and the message names tv_mode.
      id = R.id.ll_time_period;
      LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, R.id.ll_time_period);
      if (llTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, R.id.tv_mode);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, R.id.tv_power);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, R.id.tv_repeat);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast to EasySwipeMenuLayout runs only after all seven children are found. A root of
      // another type then throws ClassCastException instead of the missing-view error.
      return new WorkModeTimeViewholderBinding((EasySwipeMenuLayout) rootView, llTimePeriod,
          tvDelete, tvEndTime, tvMode, tvPower, tvRepeat, tvStartTime);
    }
    // Converts the id recorded at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
