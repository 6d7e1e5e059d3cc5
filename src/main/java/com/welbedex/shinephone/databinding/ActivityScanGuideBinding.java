/*
 * Binds the scan-guide screen's layout to typed view references held in one immutable object.
 * inflate builds the tree from R.layout.activity_scan_guide and hands it to bind, which finds the
 * header include, the RecyclerView and a plain View by ID and wraps them together with the
 * ConstraintLayout root. bind can also be called alone on a tree inflated elsewhere, and either
 * path fails with a NullPointerException naming the first child ID it cannot find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * {@link androidx.viewbinding.ViewBinding} class for the
 * {@code R.layout.activity_scan_guide} layout file.
 */
public final class ActivityScanGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included header's root view rather than that view
   * itself, so the header's own children are reached through it and not through this class.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final RecyclerView rvScanGuide;

  @NonNull
  public final View view;

  private ActivityScanGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull RecyclerView rvScanGuide,
      @NonNull View view) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvScanGuide = rvScanGuide;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes get no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and parent is passed only so the root gets matching
    // LayoutParams; attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.rv_scan_guide;
      RecyclerView rvScanGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvScanGuide == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScanGuideBinding((ConstraintLayout) rootView, binding_headerView,
          rvScanGuide, view);
    }
    // id still holds the value assigned just before the break, which is the missing one; for
    // example, a missing RecyclerView yields a message ending in the full resource name of
    // rv_scan_guide, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
