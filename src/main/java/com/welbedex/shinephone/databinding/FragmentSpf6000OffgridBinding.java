/*
 * Wraps the fragment_spf6000_offgrid layout, whose root is a SwipeRefreshLayout, and exposes that
 * root plus five LinearLayout sections (grid, bat, dynamo, out, other) as typed fields. Both
 * inflate overloads end in bind, and bind can also be called on a view tree that already exists.
 * bind looks up the five sections in a fixed order and throws on the first one that is absent, so
 * a returned binding has every field non-null.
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
 * Binding for fragment_spf6000_offgrid.
 */
public final class FragmentSpf6000OffgridBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as srlPull, because bind passes the root view in
   * both constructor positions.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Not found by id but taken as the root itself, so srlPull and getRoot() always refer to one
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout srlPull;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llBat;

  @NonNull
  public final LinearLayout llDynamo;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llOther;

  private FragmentSpf6000OffgridBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout srlPull, @NonNull LinearLayout llGrid, @NonNull LinearLayout llBat, @NonNull LinearLayout llDynamo, @NonNull LinearLayout llOut, @NonNull LinearLayout llOther) {
    this.rootView = rootView;
    this.srlPull = srlPull;
    this.llGrid = llGrid;
    this.llBat = llBat;
    this.llDynamo = llDynamo;
    this.llOut = llOut;
    this.llOther = llOther;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpf6000OffgridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpf6000OffgridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Adding is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spf6000_offgrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpf6000OffgridBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id that
    // failed. For example, if ll_bat and ll_out are both absent, the break happens at ll_bat and
    // the message names ll_bat, never ll_out.
    missingId: {
      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_bat;
      LinearLayout llBat = ViewBindings.findChildViewById(rootView, id);
      if (llBat == null) {
        break missingId;
      }

      id = R.id.ll_dynamo;
      LinearLayout llDynamo = ViewBindings.findChildViewById(rootView, id);
      if (llDynamo == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. Both casts throw ClassCastException if the
      // layout's root is not a SwipeRefreshLayout.
      return new FragmentSpf6000OffgridBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, llGrid, llBat, llDynamo, llOut, llOther);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // states which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
