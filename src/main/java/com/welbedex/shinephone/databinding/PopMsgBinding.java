/*
 * Gives typed access to the root LinearLayout of the pop_msg layout and nothing else, since no
 * child view is bound. Callers get it from inflate, which builds the layout and then calls bind,
 * or by calling bind on an existing view.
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

public final class PopMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching; addView does it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgBinding bind(@NonNull View rootView) {
    // Needed because casting null to LinearLayout does not fail, so without this check the holder
    // would wrap null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopMsgBinding((LinearLayout) rootView);
  }
}
