/*
 * Binds layout activity_tlxhno_bdcset by keeping just its root: inflate creates the tree, bind
 * validates and casts it, and getRoot hands it back.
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

public final class ActivityTlxhnoBdcsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTlxhnoBdcsetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTlxhnoBdcsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlxhnoBdcsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. Otherwise the root is returned
    // unattached, with layout params built from any parent given.
    View root = inflater.inflate(R.layout.activity_tlxhno_bdcset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlxhnoBdcsetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up, so any ConstraintLayout root binds; any other root type throws
    // ClassCastException here.
    return new ActivityTlxhnoBdcsetBinding((ConstraintLayout) rootView);
  }
}
