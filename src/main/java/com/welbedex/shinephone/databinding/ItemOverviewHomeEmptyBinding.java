/*
 * Gives typed access to the item_overview_home_empty layout, whose root is a LinearLayout with no
 * child views exposed. The binding holds only the root, so bind has nothing to look up.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class ItemOverviewHomeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOverviewHomeEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; attaching afterwards requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_overview_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewHomeEmptyBinding bind(@NonNull View rootView) {
    // With no lookups to catch a bad argument, this check makes a null rootView fail with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null rootView of another class throws ClassCastException here.
    return new ItemOverviewHomeEmptyBinding((LinearLayout) rootView);
  }
}
