/*
 * Wraps the empty_flow_main layout, whose root is a LinearLayout with no child views bound, so the
 * binding carries only that root.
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

public final class EmptyFlowMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyFlowMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFlowMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFlowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_flow_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is looked up by id here, so no missing-view error can arise. The only checks are the
   * explicit null test, which throws NullPointerException with the message rootView, and the cast,
   * which throws ClassCastException for a root that is not a LinearLayout.
   */
  @NonNull
  public static EmptyFlowMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyFlowMainBinding((LinearLayout) rootView);
  }
}
