/*
 * Gives typed access to one inflated layout's views: a toolbar header binding, a filter row with
 * its switch text, a tab strip, a pull-to-refresh container and a ViewPager. inflate creates the
 * root with no parent and passes it to the private constructor, which looks up each child once;
 * after that the instance only hands those references out.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.SwitchTextView;

/**
 * Binds activity_charging_recoder: a charger's records (sessions and reservations) with their
 * filter bar.
 */
public final class ActivityChargingRecoderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final HeaderToolbarBinding headerView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final SwitchTextView tvFilter;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChargingRecoderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // llRoot is assigned the root itself, so llRoot and getRoot() return one and the same
    // LinearLayout, and a change made through either shows in both.
    this.llRoot = rootView;
    this.headerView = HeaderToolbarBinding.bind(rootView.findViewById(R.id.headerView));
    this.llFilter = rootView.findViewById(R.id.ll_filter);
    this.tvFilter = rootView.findViewById(R.id.tv_filter);
    this.tabTitle = rootView.findViewById(R.id.tab_title);
    this.srlPull = rootView.findViewById(R.id.srl_pull);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingRecoderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false the root comes back detached and without parent layout
    // params; the caller attaches it.
    return new ActivityChargingRecoderBinding((LinearLayout) inflater.inflate(R.layout.activity_charging_recoder, null, false));
  }
}
