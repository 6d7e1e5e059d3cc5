/*
 * Keeps direct references to three child views of the fragment_linkage_boost_load layout and to
 * its LinearLayout root. The inflate methods build the tree and pass it to bind, which finds each
 * child by id and fails before construction if any is absent. Every public field is therefore
 * non-null on a built instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentLinkageBoostLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPs;

  @NonNull
  public final RecyclerView rvConditon;

  @NonNull
  public final TextView tvDetail;

  private FragmentLinkageBoostLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPs,
      @NonNull RecyclerView rvConditon, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.ivPs = ivPs;
    this.rvConditon = rvConditon;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkageBoostLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkageBoostLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root rather than the parent. Attaching is
    // done by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_linkage_boost_load, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkageBoostLoadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.iv_ps;
      ImageView ivPs = ViewBindings.findChildViewById(rootView, id);
      if (ivPs == null) {
        break missingId;
      }

      id = R.id.rv_conditon;
      RecyclerView rvConditon = ViewBindings.findChildViewById(rootView, id);
      if (rvConditon == null) {
        break missingId;
      }

      // This id is spelled in camelCase, unlike the others, and must match the layout exactly.
      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentLinkageBoostLoadBinding((LinearLayout) rootView, ivPs, rvConditon,
          tvDetail);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "com.welbedex.shinephone:id/rv_conditon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
