/*
 * Binds fragment_txl_fresh, whose FrameLayout root holds an ll_fresh LinearLayout and an iv_resh
 * ImageView. Both inflate overloads pass the inflated tree to bind. bind finds the two views in
 * order and throws a NullPointerException naming the first absent id, so a returned binding never
 * has a null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for fragment_txl_fresh.
 */
public final class FragmentTxlFreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFresh;

  @NonNull
  public final ImageView ivResh;

  private FragmentTxlFreshBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llFresh, @NonNull ImageView ivResh) {
    this.rootView = rootView;
    this.llFresh = llFresh;
    this.ivResh = ivResh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxlFreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxlFreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens by hand below when attachToParent
    // is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_txl_fresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxlFreshBinding bind(@NonNull View rootView) {
    int id;
    // ll_fresh is checked before iv_resh; if both are absent, the message names ll_fresh.
    missingId: {
      id = R.id.ll_fresh;
      LinearLayout llFresh = ViewBindings.findChildViewById(rootView, id);
      if (llFresh == null) {
        break missingId;
      }
      id = R.id.iv_resh;
      ImageView ivResh = ViewBindings.findChildViewById(rootView, id);
      if (ivResh == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new FragmentTxlFreshBinding((FrameLayout) rootView, llFresh, ivResh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
