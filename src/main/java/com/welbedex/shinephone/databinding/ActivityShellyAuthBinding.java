/*
 * Holds typed references to the views of activity_shelly_auth: a title bar and a logo section,
 * each wrapped in its own binding, and a FragmentContainerView. The constructor looks each view up
 * directly with findViewById and has no missing-view path, so the layout must contain all three
 * ids.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.welbedex.shinephone.R;

/**
 * Views of activity_shelly_auth: title bar, badge and the web page of the Shelly authorisation.
 */
public final class ActivityShellyAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final LayoutShellyLogoBinding logoLayout;

  @NonNull
  public final FragmentContainerView fcvWebview;

  private ActivityShellyAuthBinding(@NonNull View rootView) {
    // The cast requires the layout's root element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    headerView = HeaderViewTitleV3Binding.bind(rootView.findViewById(R.id.header_view));
    logoLayout = LayoutShellyLogoBinding.bind(rootView.findViewById(R.id.logo_layout));
    fcvWebview = rootView.findViewById(R.id.fcv_webview);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShellyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShellyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shelly_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShellyAuthBinding bind(@NonNull View rootView) {
    return new ActivityShellyAuthBinding(rootView);
  }
}
