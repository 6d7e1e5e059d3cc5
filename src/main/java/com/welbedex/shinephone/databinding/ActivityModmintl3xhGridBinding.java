/*
 * Binds the activity_modmintl3xh_grid layout: a LinearLayout root, the cl_model_selection
 * ConstraintLayout, a header included through HeaderViewTitleV4Binding and three TextViews.
 * Callers either use one of the two inflate methods or pass an existing root to bind. Either way,
 * bind checks all five IDs before building the object, so the public fields are set once and are
 * never null afterwards.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityModmintl3xhGridBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clModelSelection;

  @NonNull
  public final HeaderViewTitleV4Binding headerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  private ActivityModmintl3xhGridBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clModelSelection, @NonNull HeaderViewTitleV4Binding headerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvModel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clModelSelection = clModelSelection;
    this.headerView = headerView;
    this.tvConfirm = tvConfirm;
    this.tvModel = tvModel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModmintl3xhGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModmintl3xhGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_modmintl3xh_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModmintl3xhGridBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_model_selection;
      // findChildViewById searches the children of rootView, not rootView itself, so a root
      // carrying this ID would not satisfy the lookup.
      ConstraintLayout clModelSelection = ViewBindings.findChildViewById(rootView, id);
      if (clModelSelection == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound before tv_confirm is looked up, so an error inside the header layout
      // surfaces first.
      HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded; the root is cast to
      // LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityModmintl3xhGridBinding((LinearLayout) rootView, clModelSelection,
          binding_headerView, tvConfirm, tvModel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
