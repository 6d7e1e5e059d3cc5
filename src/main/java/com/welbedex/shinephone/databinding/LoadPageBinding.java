/*
 * Wraps the load_page layout, whose root is itself the only exposed view. Both getRoot and
 * loadLayout return that same LinearLayout, and bind does no child lookups.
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

public final class LoadPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadLayout;

  private LoadPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadLayout) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.load_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadPageBinding bind(@NonNull View rootView) {
    // Throws right away with a fixed message rather than failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadLayout is the root itself, not a child found by id, so no lookup can fail here. Only the
    // cast can, if the root is not a LinearLayout.
    LinearLayout loadLayout = (LinearLayout) rootView;

    return new LoadPageBinding((LinearLayout) rootView, loadLayout);
  }
}
