/*
 * Binds fragment_boost_grohome, a LinearLayout root with one ImageView and three TextViews,
 * exposing each as a public final field. inflate builds the tree and delegates to bind, which
 * finds the four children in the order they are declared and builds the holder only if none is
 * missing. The first missing id ends the search and is reported by name in a NullPointerException.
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
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * {@link ViewBinding} implementation for R.layout.fragment_boost_grohome.
 */
public final class FragmentBoostGrohomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the fields below are children found under it, never the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssociationEnable;

  @NonNull
  public final TextView tvAssociationTips;

  @NonNull
  public final TextView tvBoostSn;

  @NonNull
  public final TextView tvToset;

  private FragmentBoostGrohomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssociationEnable, @NonNull TextView tvAssociationTips,
      @NonNull TextView tvBoostSn, @NonNull TextView tvToset) {
    this.rootView = rootView;
    this.ivAssociationEnable = ivAssociationEnable;
    this.tvAssociationTips = tvAssociationTips;
    this.tvBoostSn = tvBoostSn;
    this.tvToset = tvToset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoostGrohomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoostGrohomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params to the root here. Attaching happens in the
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_boost_grohome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoostGrohomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the failed id. With
    // iv_association_enable found and tv_association_tips missing, the message names
    // tv_association_tips and the last two lookups are skipped.
    missingId: {
      id = R.id.iv_association_enable;
      ImageView ivAssociationEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivAssociationEnable == null) {
        break missingId;
      }

      id = R.id.tv_association_tips;
      TextView tvAssociationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationTips == null) {
        break missingId;
      }

      id = R.id.tv_boost_sn;
      TextView tvBoostSn = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostSn == null) {
        break missingId;
      }

      id = R.id.tv_toset;
      TextView tvToset = ViewBindings.findChildViewById(rootView, id);
      if (tvToset == null) {
        break missingId;
      }

      return new FragmentBoostGrohomeBinding((LinearLayout) rootView, ivAssociationEnable,
          tvAssociationTips, tvBoostSn, tvToset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
