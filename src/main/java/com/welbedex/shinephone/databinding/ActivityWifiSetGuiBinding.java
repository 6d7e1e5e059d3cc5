/*
 * Binds the activity_wifi_set_gui layout, a ConstraintLayout root with an included header, a
 * RecyclerView and a plain View, to typed fields. Instances come from either inflate overload or
 * from bind on an existing root. All three routes end in bind, which looks up the children in
 * order and throws at the first missing one.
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

public final class ActivityWifiSetGuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included header layout, built by HeaderViewBinding.bind; its children are
   * reached through this object.
   */
  @NonNull
  public final HeaderViewBinding headerView;

  @NonNull
  public final RecyclerView rvGui;

  /**
   * Named view and typed only as View, yet bind still requires it to exist.
   */
  @NonNull
  public final View view;

  private ActivityWifiSetGuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderViewBinding headerView, @NonNull RecyclerView rvGui, @NonNull View view) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvGui = rvGui;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSetGuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSetGuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. Adding the view below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifi_set_gui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSetGuiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its ID.
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewBinding binding_headerView = HeaderViewBinding.bind(headerView);

      // rv_gui is checked only after the header resolved, so if both are missing, the reported ID
      // is headerView.
      id = R.id.rv_gui;
      RecyclerView rvGui = ViewBindings.findChildViewById(rootView, id);
      if (rvGui == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityWifiSetGuiBinding((ConstraintLayout) rootView, binding_headerView, rvGui,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
