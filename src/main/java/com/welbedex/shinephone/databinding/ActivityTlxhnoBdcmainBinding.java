/*
 * Binds layout activity_tlxhno_bdcmain with no child fields: inflate builds it, bind only checks
 * and casts the root, and getRoot returns it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class ActivityTlxhnoBdcmainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTlxhnoBdcmainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTlxhnoBdcmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlxhnoBdcmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tlxhno_bdcmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlxhnoBdcmainBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null rootView is rejected here with a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTlxhnoBdcmainBinding((ConstraintLayout) rootView);
  }
}
