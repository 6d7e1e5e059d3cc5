/*
 * Binds fragment_spf6000_grid, whose root is itself a SwipeRefreshLayout holding two
 * LinearLayouts. bind looks up only those two children and throws naming the first one missing.
 * The root is stored twice, as rootView and as srlPull, so both fields refer to the same view.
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

/**
 * Binding for fragment_spf6000_grid.
 */
public final class FragmentSpf6000GridBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a SwipeRefreshLayout, so getRoot
   * returns that type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  @NonNull
  public final LinearLayout llGridModel;

  @NonNull
  public final LinearLayout llPeakModel;

  private FragmentSpf6000GridBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout srlPull, @NonNull LinearLayout llGridModel, @NonNull LinearLayout llPeakModel) {
    this.rootView = rootView;
    this.srlPull = srlPull;
    this.llGridModel = llGridModel;
    this.llPeakModel = llPeakModel;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpf6000GridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpf6000GridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. attachToParent true then needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_spf6000_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpf6000GridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_grid_model;
      LinearLayout llGridModel = ViewBindings.findChildViewById(rootView, id);
      if (llGridModel == null) {
        break missingId;
      }

      id = R.id.ll_peak_model;
      LinearLayout llPeakModel = ViewBindings.findChildViewById(rootView, id);
      if (llPeakModel == null) {
        break missingId;
      }

      // srlPull is filled with rootView itself rather than a looked-up child, since
      // ViewBindings.findChildViewById never matches the root, so both fields reference one view.
      // A root of another type makes the first cast throw ClassCastException.
      return new FragmentSpf6000GridBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, llGridModel, llPeakModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
