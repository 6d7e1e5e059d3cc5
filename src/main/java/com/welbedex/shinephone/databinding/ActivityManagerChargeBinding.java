/*
 * Gives typed, non-null access to three parts of one inflated layout: a title header binding, a
 * TabLayout and a ViewPager2. inflate creates the tree and hands it to bind. bind checks the three
 * ids in order and either builds the immutable instance or throws, naming the first id it could
 * not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

/** Binds activity_manager_charge: charger tabs over a pager. */
public final class ActivityManagerChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleBinding headerView;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vp2;

  private ActivityManagerChargeBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleBinding headerView, @NonNull TabLayout tlTab, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tlTab = tlTab;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so attaching happens only in the addView below;
    // attachToParent true requires a non-null parent there.
    View root = inflater.inflate(R.layout.activity_manager_charge, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityManagerChargeBinding bind(@NonNull View rootView) {
    int id;
    // If a view is not found, the break leaves id at that view's id. For example, an absent pager
    // leaves R.id.vp2, whose resource name then becomes part of the exception message.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) break missingId;
      HeaderViewTitleBinding binding_headerView = HeaderViewTitleBinding.bind(headerView);
      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) break missingId;
      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) break missingId;
      // Reached only when all three views were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityManagerChargeBinding((LinearLayout) rootView, binding_headerView, tlTab, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
