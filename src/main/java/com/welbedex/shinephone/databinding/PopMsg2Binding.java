/*
 * Wraps the pop_msg2 layout, whose root LinearLayout has no bound child views, so the holder only
 * exposes that root through getRoot. inflate creates the tree, and bind wraps it without any
 * lookup.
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

public final class PopMsg2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopMsg2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMsg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching through addView requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_msg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsg2Binding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check alone stops a null root: casting null
    // succeeds and would leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new PopMsg2Binding((LinearLayout) rootView);
  }
}
