/*
 * Binds the views of the activity_common layout to typed fields: a nested header binding, a
 * RecyclerView and a SwipeRefreshLayout, all under a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind. bind checks headerView, listView_myquestion and swipe_refresh in
 * that order and throws NullPointerException naming the first id it cannot find.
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

public final class ActivityCommonBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a ConstraintLayout, so getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a HeaderViewV3Binding made from the headerView view rather than the view itself.
   */
  @NonNull
  public final HeaderViewV3Binding headerView;

  @NonNull
  public final RecyclerView listViewMyquestion;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderViewV3Binding headerView, @NonNull RecyclerView listViewMyquestion,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.listViewMyquestion = listViewMyquestion;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, is done by addView after inflation, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Made before listView_myquestion is checked, so it exists even when a later lookup fails.
      HeaderViewV3Binding binding_headerView = HeaderViewV3Binding.bind(headerView);

      id = R.id.listView_myquestion;
      // Assigning the generic lookup result to a RecyclerView casts it, so a view of another class
      // under this id throws ClassCastException here.
      RecyclerView listViewMyquestion = ViewBindings.findChildViewById(rootView, id);
      if (listViewMyquestion == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout; a root of another type fails
      // this cast after all three lookups have passed.
      return new ActivityCommonBinding((ConstraintLayout) rootView, binding_headerView,
          listViewMyquestion, swipeRefresh);
    }
    // Yields names like "com.welbedex.shinephone:id/swipe_refresh" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
