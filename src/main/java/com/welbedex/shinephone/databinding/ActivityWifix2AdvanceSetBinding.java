/*
 * Binds the activity_wifix2_advance_set layout, a LinearLayout root holding a FrameLayout, an
 * included header, a SwipeRefreshLayout and a material TabLayout, to typed fields. bind looks them
 * up in the order fl_content, headerView, srl_pull, tab_title and stops at the first missing one,
 * so the exception names the earliest absent ID. The header is wrapped in
 * HeaderViewTitleV4Binding, and the other three are exposed as views. The private constructor runs
 * only after every lookup succeeds.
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

public final class ActivityWifix2AdvanceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Binding of the included header, not a View; use its fields for the header's children.
   */
  @NonNull
  public final HeaderViewTitleV4Binding headerView;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  /**
   * The generic lookup casts to TabLayout, so the view declared as tab_title must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabTitle;

  private ActivityWifix2AdvanceSetBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWifix2AdvanceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifix2AdvanceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. Attaching below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifix2_advance_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifix2AdvanceSetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its ID.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The include is resolved in two steps: first its root View is found, then its binding class
      // looks up the header's children.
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

      // The LinearLayout cast requires rootView to be this layout's root type; any other type
      // throws ClassCastException.
      return new ActivityWifix2AdvanceSetBinding((LinearLayout) rootView, flContent,
          binding_headerView, srlPull, tabTitle);
    }
    // The message uses the resource name of whichever ID was being tried when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
