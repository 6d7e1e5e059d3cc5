/*
 * Holds typed references to the two views of activity_shelly_welcome: a title wrapped in
 * ToobarTitleBinding and a button. Both inflate overloads and bind end in the private constructor,
 * which looks the views up without checking for missing ids.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welbedex.shinephone.R;

/**
 * Views of activity_shelly_welcome: the title bar and the button that starts the Shelly authorisation.
 */
public final class ActivityShellyWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final Button btnAuth;

  private ActivityShellyWelcomeBinding(@NonNull View rootView) {
    // The cast fails with ClassCastException unless the layout root is a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    headerView = ToobarTitleBinding.bind(rootView.findViewById(R.id.header_view));
    btnAuth = rootView.findViewById(R.id.btn_auth);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShellyWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShellyWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view the inflated root; the explicit addView then attaches it,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shelly_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShellyWelcomeBinding bind(@NonNull View rootView) {
    return new ActivityShellyWelcomeBinding(rootView);
  }
}
