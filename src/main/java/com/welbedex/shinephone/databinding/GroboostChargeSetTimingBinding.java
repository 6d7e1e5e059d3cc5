/*
 * Binds groboost_charge_set_timing, a LinearLayout root containing a SwipeRefreshLayout, a
 * RecyclerView and a LinearLayout with id ll_no_data. inflate feeds the inflated tree into bind,
 * which resolves srl, recyclerView and ll_no_data in that order and throws naming the first one
 * missing. GroboostLoadSetTimingBinding.bind calls this bind, so changing the ids or view types
 * here also changes what that other layout must contain.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/** Binds groboost_charge_set_timing: the charge timing list. */
public final class GroboostChargeSetTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a descendant of the root rather than being the root itself, so refresh state here
   * does not belong to getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llNoData;

  private GroboostChargeSetTimingBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srl, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.srl = srl;
    this.recyclerView = recyclerView;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroboostChargeSetTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroboostChargeSetTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groboost_charge_set_timing, parent, false);
    // parent is dereferenced directly when attachToParent is true, so it must be non-null in that
    // case.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static GroboostChargeSetTimingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found. For
    // example, a layout with srl but no recyclerView reports recyclerView, even if ll_no_data is
    // also absent.
    missingId: {
      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) break missingId;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) break missingId;
      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new GroboostChargeSetTimingBinding((LinearLayout) rootView, srl, recyclerView, llNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
