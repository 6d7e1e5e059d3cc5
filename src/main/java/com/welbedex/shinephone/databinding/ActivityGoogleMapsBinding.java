/*
 * Binds the activity_google_maps layout while exposing only its root, because the binding declares
 * no child views to look up. inflate builds the tree and passes it to bind, which only checks that
 * it is non-null. The root is kept as a plain View, so any root type in that layout is accepted.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class ActivityGoogleMapsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityGoogleMapsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_google_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleMapsBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView, instead of being stored and surfacing
    // later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGoogleMapsBinding(rootView);
  }
}
