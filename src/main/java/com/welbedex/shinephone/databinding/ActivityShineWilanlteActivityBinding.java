/*
 * Binds the activity_shine_wilanlte_activity layout, exposing a FrameLayout content area, a V4
 * header binding, a SwipeRefreshLayout and a TabLayout under a LinearLayout root. inflate builds
 * the view tree and forwards to bind. bind finds all four children before the private constructor
 * stores them in final fields.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public final class ActivityShineWilanlteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HeaderViewTitleV4Binding headerView;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  @NonNull
  public final TabLayout tabTitle;

  private ActivityShineWilanlteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull HeaderViewTitleV4Binding headerView,
      @NonNull SwipeRefreshLayout srlPull, @NonNull TabLayout tabTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.headerView = headerView;
    this.srlPull = srlPull;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShineWilanlteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShineWilanlteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that root is the layout's own root. The optional
    // attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shine_wilanlte_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShineWilanlteActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup just failed. For example, if srl_pull is absent, id equals R.id.srl_pull and
    // the message names it.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The header lookup keeps the include's root as a View, because it is wrapped by
      // HeaderViewTitleV4Binding rather than stored as found.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

      id = R.id.srl_pull;
      SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
      if (srlPull == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Reaching this return means every lookup succeeded. The block is left only by return or
      // break, so the code after it runs only for a missing view.
      return new ActivityShineWilanlteActivityBinding((LinearLayout) rootView, flContent,
          binding_headerView, srlPull, tabTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
