/*
 * Binds item_overview: a LinearLayout root holding two views typed as plain View and a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind looks up the three ids
 * in the order over_view_event_activity, ovuser_center_data_bean, rvStorageOverview and stops at
 * the first absent one with a NullPointerException carrying its resource name.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for item_overview.
 */
public final class ItemOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind accepts any view class under this id and callers must cast to reach
   * anything more specific.
   */
  @NonNull
  public final View overViewEventActivity;

  @NonNull
  public final View ovuserCenterDataBean;

  /**
   * The binding only holds this list; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvStorageOverview;

  private ItemOverviewBinding(@NonNull LinearLayout rootView, @NonNull View overViewEventActivity, @NonNull View ovuserCenterDataBean, @NonNull RecyclerView rvStorageOverview) {
    this.rootView = rootView;
    this.overViewEventActivity = overViewEventActivity;
    this.ovuserCenterDataBean = ovuserCenterDataBean;
    this.rvStorageOverview = rvStorageOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first; the root joins parent only through the addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.over_view_event_activity;
      View overViewEventActivity = ViewBindings.findChildViewById(rootView, id);
      if (overViewEventActivity == null) {
        break missingId;
      }
      id = R.id.ovuser_center_data_bean;
      View ovuserCenterDataBean = ViewBindings.findChildViewById(rootView, id);
      if (ovuserCenterDataBean == null) {
        break missingId;
      }
      id = R.id.rvStorageOverview;
      RecyclerView rvStorageOverview = ViewBindings.findChildViewById(rootView, id);
      if (rvStorageOverview == null) {
        break missingId;
      }
      // Only reached with all three views found; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ItemOverviewBinding((LinearLayout) rootView, overViewEventActivity, ovuserCenterDataBean, rvStorageOverview);
    }
    // Example: if only rvStorageOverview is missing, id still holds R.id.rvStorageOverview here,
    // so the message names that id and not the two found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
