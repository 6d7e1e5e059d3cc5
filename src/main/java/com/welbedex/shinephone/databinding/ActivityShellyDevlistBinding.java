/*
 * Holds typed references to the views of activity_shelly_devlist; bind creates an instance by
 * handing the root straight to the private constructor. That constructor resolves five views with
 * plain findViewById calls and no missing-view check, wrapping the title bar and logo section in
 * their own bindings, so every id must exist in the layout.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.welbedex.shinephone.R;

/**
 * Views of activity_shelly_devlist: the authorised Shelly meters, the empty view and the confirm button.
 */
public final class ActivityShellyDevlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final LayoutShellyLogoBinding logoLayout;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnAuth;

  private ActivityShellyDevlistBinding(@NonNull View rootView) {
    // Requires a LinearLayout as the layout root; any other type throws ClassCastException.
    this.rootView = (LinearLayout) rootView;
    headerView = HeaderViewTitleV3Binding.bind(rootView.findViewById(R.id.header_view));
    logoLayout = LayoutShellyLogoBinding.bind(rootView.findViewById(R.id.logo_layout));
    llEmpty = rootView.findViewById(R.id.ll_empty);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    btnAuth = rootView.findViewById(R.id.btn_auth);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShellyDevlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShellyDevlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root rather than the parent, which the
    // constructor needs; attaching, if asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shelly_devlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShellyDevlistBinding bind(@NonNull View rootView) {
    return new ActivityShellyDevlistBinding(rootView);
  }
}
