/*
 * Wraps a layout whose LinearLayout root contains a RecyclerView, giving typed access to that
 * list. inflate creates the tree and bind looks up the single required child. If the child is
 * absent, bind fails with a NullPointerException that names the id.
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

public final class Sph6kParamFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvSettings;

  private Sph6kParamFootBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvSettings) {
    this.rootView = rootView;
    this.rlvSettings = rlvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Sph6kParamFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Sph6kParamFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the root passed to bind is always this
    // layout's LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.sph6k_param_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Sph6kParamFootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can only mean rlv_settings was not found, so id always names
    // it on the error path.
    missingId: {
      id = R.id.rlv_settings;
      RecyclerView rlvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlvSettings == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the list has
      // already been found.
      return new Sph6kParamFootBinding((LinearLayout) rootView, rlvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
