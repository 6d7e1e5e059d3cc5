/*
 * Gives typed access to the activity_lanboxx2_device layout: the inflate overloads create the
 * views and call bind, which resolves header_title, ll_no_data, rv_device_list and srl_refresh in
 * that order and stores them in final fields. The header is kept as a HeaderViewTitleV4Binding,
 * not a raw view, and a missing id ends binding with an exception instead of a partly filled
 * object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityLanboxx2DeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headerTitle;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ActivityLanboxx2DeviceBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView rvDeviceList, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.llNoData = llNoData;
    this.rvDeviceList = rvDeviceList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanboxx2DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanboxx2DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so root always refers to the
    // inflated top view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_lanboxx2_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanboxx2DeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // This nested binding happens before the remaining three lookups run.
      HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; another root type throws
      // ClassCastException.
      return new ActivityLanboxx2DeviceBinding((LinearLayout) rootView, binding_headerTitle,
          llNoData, rvDeviceList, srlRefresh);
    }
    // Because the ids are checked in a fixed order, only the first missing one is reported: with
    // both ll_no_data and srl_refresh absent, the message names ll_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
