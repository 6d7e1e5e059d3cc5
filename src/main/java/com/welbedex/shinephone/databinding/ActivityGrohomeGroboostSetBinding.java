/*
 * Binds the activity_grohome_groboost_set layout, exposing three required children: a header
 * wrapped in HeaderViewTitleV4Binding, a LinearLayout, and a SwipeRefreshLayout. inflate builds
 * the tree and always delegates to bind. bind checks each id in turn and constructs the binding
 * only when all three are present.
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

public final class ActivityGrohomeGroboostSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the header_title subtree, not the raw view.
   */
  @NonNull
  public final HeaderViewTitleV4Binding headerTitle;

  @NonNull
  public final LinearLayout llControlList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityGrohomeGroboostSetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout llControlList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.llControlList = llControlList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrohomeGroboostSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrohomeGroboostSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root. The attachToParent
    // flag then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_grohome_groboost_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrohomeGroboostSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow this order. If header_title and swipe_refresh are both missing, only
      // header_title is named.
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // Any missing view inside the header is reported by HeaderViewTitleV4Binding.bind, not by
      // this method.
      HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

      id = R.id.ll_control_list;
      LinearLayout llControlList = ViewBindings.findChildViewById(rootView, id);
      if (llControlList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, which matches the type getRoot returns.
      return new ActivityGrohomeGroboostSetBinding((LinearLayout) rootView, binding_headerTitle,
          llControlList, swipeRefresh);
    }
    // id still holds the lookup that broke out, so the message names that view, for example
    // id/ll_control_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
