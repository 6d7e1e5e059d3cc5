/*
 * Holds the views of layout_shelly_logo, reached through the root itself and three child ids.
 * inflate builds the tree detached, optionally adds it to parent, and hands the root to bind,
 * whose constructor call does every lookup. logoLayout and getRoot return the same LinearLayout.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welbedex.shinephone.R;

/**
 * The "supported by" badge of the Shelly screens; the root is logoLayout.
 */
public final class LayoutShellyLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final TextView tvSupport;

  /**
   * Does all lookups here with findViewById, which searches the root as well as its descendants;
   * the cast requires a LinearLayout root.
   */
  private LayoutShellyLogoBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // logoLayout aliases the root, so changes through either field act on one view.
    logoLayout = this.rootView;
    llSupport = rootView.findViewById(R.id.ll_support);
    ivSupport = rootView.findViewById(R.id.iv_support);
    tvSupport = rootView.findViewById(R.id.tv_support);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShellyLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShellyLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shelly_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShellyLogoBinding bind(@NonNull View rootView) {
    return new LayoutShellyLogoBinding(rootView);
  }
}
