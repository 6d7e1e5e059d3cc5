/*
 * Binds popup_traffic_sort, whose LinearLayout root is exposed twice, as getRoot and as
 * llBackground, beside the required ll_list container. inflate passes the root to bind, which
 * performs one lookup and throws a NullPointerException naming ll_list when it is absent.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Binding for popup_traffic_sort: the dimmed backdrop (the root) and the list of sort options.
 */
public final class PopupTrafficSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llList;

  private PopupTrafficSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llList) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.llList = llList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrafficSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrafficSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_traffic_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrafficSortBinding bind(@NonNull View rootView) {
    // llBackground is the root itself, not a child found by id, so it cannot be missing; a root of
    // another type throws ClassCastException here, before the lookup.
    LinearLayout llBackground = (LinearLayout) rootView;
    int id = R.id.ll_list;
    // findChildViewById searches only below the root, so ll_list must be a descendant, not the
    // root itself.
    LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
    if (llList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Passes the same root object twice, so rootView and llBackground always refer to one view.
    return new PopupTrafficSortBinding((LinearLayout) rootView, llBackground, llList);
  }
}
