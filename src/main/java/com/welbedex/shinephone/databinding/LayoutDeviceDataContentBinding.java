/*
 * Gives typed access to the views of the layout_device_data_content layout so callers need no
 * further lookups by id. inflate creates the layout and hands its root to bind, or a caller can
 * pass an existing root to bind directly. bind finds six children by id and wraps the two included
 * title sections in their own binding objects. It builds the object only when every child is
 * present, and otherwise throws naming the first absent id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class LayoutDeviceDataContentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included title section, not a raw view. It is built by that class's
   * bind from the child found under include_basic_title.
   */
  @NonNull
  public final IncludeDeviceDataSectionTitleBinding includeBasicTitle;

  @NonNull
  public final IncludeDeviceDataSectionTitleBinding includeOtherTitle;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RecyclerView rvBasic;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final TextView tvOtherNoData;

  private LayoutDeviceDataContentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDeviceDataSectionTitleBinding includeBasicTitle,
      @NonNull IncludeDeviceDataSectionTitleBinding includeOtherTitle,
      @NonNull LinearLayout llOther, @NonNull RecyclerView rvBasic, @NonNull RecyclerView rvOther,
      @NonNull TextView tvOtherNoData) {
    this.rootView = rootView;
    this.includeBasicTitle = includeBasicTitle;
    this.includeOtherTitle = includeOtherTitle;
    this.llOther = llOther;
    this.rvBasic = rvBasic;
    this.rvOther = rvOther;
    this.tvOtherNoData = tvOtherNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDataContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDataContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root, which is what bind
    // expects, while the parent still supplies layout params. If attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_device_data_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDataContentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    // Lookups run in a fixed order, so if both rv_basic and tv_other_no_data are absent, only
    // rv_basic is reported.
    missingId: {
      id = R.id.include_basic_title;
      View includeBasicTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeBasicTitle == null) {
        break missingId;
      }
      IncludeDeviceDataSectionTitleBinding binding_includeBasicTitle = IncludeDeviceDataSectionTitleBinding.bind(includeBasicTitle);

      id = R.id.include_other_title;
      View includeOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeOtherTitle == null) {
        break missingId;
      }
      IncludeDeviceDataSectionTitleBinding binding_includeOtherTitle = IncludeDeviceDataSectionTitleBinding.bind(includeOtherTitle);

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.rv_basic;
      RecyclerView rvBasic = ViewBindings.findChildViewById(rootView, id);
      if (rvBasic == null) {
        break missingId;
      }

      id = R.id.rv_other;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.tv_other_no_data;
      TextView tvOtherNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherNoData == null) {
        break missingId;
      }

      return new LayoutDeviceDataContentBinding((LinearLayout) rootView, binding_includeBasicTitle,
          binding_includeOtherTitle, llOther, rvBasic, rvOther, tvOtherNoData);
    }
    // Reached only by a break. getResourceName turns the integer in id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
