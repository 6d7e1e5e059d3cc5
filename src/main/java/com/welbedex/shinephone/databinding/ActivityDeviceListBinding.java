/*
 * Holds typed references to the device list layout's views under a ConstraintLayout root: a search
 * field and icon, a device frame, an included V3 header, two RecyclerViews, a swipe-refresh
 * container, a device tab strip and a search container. inflate loads the layout and hands the
 * root to bind. bind resolves nine IDs in a fixed order and either builds the holder or throws for
 * the first absent ID. Every field is final and set once in the private constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flDevicelist;

  @NonNull
  public final HeaderViewV3Binding headerView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list alongside recyclerView. Both are required, so the layout must contain each ID.
   */
  @NonNull
  public final RecyclerView rlvDatalog;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabDevice;

  /**
   * Typed only as View, so any view class may carry this ID.
   */
  @NonNull
  public final View vContainerSearch;

  private ActivityDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull FrameLayout flDevicelist,
      @NonNull HeaderViewV3Binding headerView, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rlvDatalog,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabDevice,
      @NonNull View vContainerSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flDevicelist = flDevicelist;
    this.headerView = headerView;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.rlvDatalog = rlvDatalog;
    this.swipeRefresh = swipeRefresh;
    this.tabDevice = tabDevice;
    this.vContainerSearch = vContainerSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens in the addView below, which
    // throws if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the missing view. For
    // example, with etSearch, fl_devicelist and headerView present but ivSearch absent, the
    // message names ivSearch and later IDs are never checked.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_devicelist;
      FrameLayout flDevicelist = ViewBindings.findChildViewById(rootView, id);
      if (flDevicelist == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound through its own binding. That bind may throw for its own missing
      // children before ivSearch is reached.
      HeaderViewV3Binding binding_headerView = HeaderViewV3Binding.bind(headerView);

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlv_datalog;
      RecyclerView rlvDatalog = ViewBindings.findChildViewById(rootView, id);
      if (rlvDatalog == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_device;
      TabLayout tabDevice = ViewBindings.findChildViewById(rootView, id);
      if (tabDevice == null) {
        break missingId;
      }

      id = R.id.vContainerSearch;
      View vContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (vContainerSearch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityDeviceListBinding((ConstraintLayout) rootView, etSearch, flDevicelist,
          binding_headerView, ivSearch, recyclerView, rlvDatalog, swipeRefresh, tabDevice,
          vContainerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
