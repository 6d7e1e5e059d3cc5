/*
 * Holds typed references to the device timing layout's views: an included toolbar header, a
 * RecyclerView and a SwipeRefreshLayout under a ConstraintLayout root. inflate loads the layout
 * and hands the root to bind. bind resolves three IDs in order and either builds the holder or
 * throws naming the first absent ID.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityDeviceTimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final RecyclerView rvTiming;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  private ActivityDeviceTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToobarTitleBinding headerView, @NonNull RecyclerView rvTiming,
      @NonNull SwipeRefreshLayout srlPull) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvTiming = rvTiming;
    this.srlPull = srlPull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which throws if the flag is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_device_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimingBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked first, so a layout lacking both headerView and rv_timing reports
    // headerView.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested binding's bind can throw for its own missing children before rv_timing is
      // checked.
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

      id = R.id.rv_timing;
      RecyclerView rvTiming = ViewBindings.findChildViewById(rootView, id);
      if (rvTiming == null) {
        break missingId;
      }

      id = R.id.srl_pull;
      SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
      if (srlPull == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityDeviceTimingBinding((ConstraintLayout) rootView, binding_headerView,
          rvTiming, srlPull);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
