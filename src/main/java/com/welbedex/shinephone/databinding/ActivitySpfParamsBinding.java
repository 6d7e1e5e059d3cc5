/*
 * Wraps an inflated activity_spf_params tree so callers reach its header, swipe-refresh container,
 * base layout and footer as typed fields. Callers either go through an inflate method, which
 * inflates the layout and then calls bind, or call bind directly on a tree they already hold. bind
 * resolves every child by id, then either builds the instance or throws an exception naming the
 * first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_spf_params.
 */
public final class ActivitySpfParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included header, built by passing the found header view to
   * HeaderViewTitleBinding.bind, so it is not a View itself.
   */
  @NonNull
  public final HeaderViewTitleBinding headerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout llBase;

  /**
   * Like headerView, this is the footer wrapped in its own binding type and not the raw view.
   */
  @NonNull
  public final Sph6kParamFootBinding foot;

  private ActivitySpfParamsBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleBinding headerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout llBase, @NonNull Sph6kParamFootBinding foot) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.swipeRefresh = swipeRefresh;
    this.llBase = llBase;
    this.foot = foot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpfParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpfParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root and not the parent,
    // while the parent still supplies layout params for it. Passing attachToParent as true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_spf_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpfParamsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this labelled block therefore
    // leaves id naming the view that was absent, and the checks run top to bottom, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleBinding binding_headerView = HeaderViewTitleBinding.bind(headerView);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.ll_base;
      LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.foot;
      View foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }
      Sph6kParamFootBinding binding_foot = Sph6kParamFootBinding.bind(foot);

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySpfParamsBinding((LinearLayout) rootView, binding_headerView, swipeRefresh, llBase, binding_foot);
    }
    // Example: if swipe_refresh is absent, the header check passes, id becomes R.id.swipe_refresh,
    // and the message ends with that resource's name in package:id/swipe_refresh form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
