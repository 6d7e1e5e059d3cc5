/*
 * Maps activity_spf6000_setting to typed fields: a title wrapped in ToobarTitleBinding, a
 * TabLayout and a ViewPager2. inflate passes the new root to bind, which checks the three ids in
 * order and builds the instance only when all are present. Otherwise it throws with the resource
 * name of the first id not found.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_spf6000_setting.
 */
public final class ActivitySpf6000SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vp2;

  private ActivitySpf6000SettingBinding(@NonNull LinearLayout rootView, @NonNull ToobarTitleBinding headerView, @NonNull TabLayout tlTab, @NonNull ViewPager2 vp2) {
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
  public static ActivitySpf6000SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpf6000SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root that bind
    // expects; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_spf6000_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpf6000SettingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed; a layout without vp2, for example, reaches
    // the throw with id equal to R.id.vp2.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivitySpf6000SettingBinding((LinearLayout) rootView, binding_headerView, tlTab, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
