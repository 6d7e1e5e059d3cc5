/*
 * Binds the activity_4gx2e_advance layout to typed fields for its content frame, title header,
 * pull-to-refresh container and tab strip. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id and either returns a binding or throws a
 * NullPointerException naming the first id it could not find. The constructor is private, so
 * inflate and bind are the only ways to get a binding.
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

public final class Activity4gx2eAdvanceBinding implements ViewBinding {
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

  private Activity4gx2eAdvanceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull HeaderViewTitleV4Binding headerView, @NonNull SwipeRefreshLayout srlPull,
      @NonNull TabLayout tabTitle) {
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
  public static Activity4gx2eAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4gx2eAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so the inflated root, not the parent,
    // is what gets bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_4gx2e_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4gx2eAdvanceBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the view that was not
    // found.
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
      // The header's own bind runs here and throws the same way if one of the header's children is
      // absent.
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException after all lookups succeed.
      return new Activity4gx2eAdvanceBinding((LinearLayout) rootView, flContent,
          binding_headerView, srlPull, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
