/*
 * Wraps the activity_lanboxx2_advance layout in typed view references: inflate builds the view
 * tree and passes it to bind, which finds fl_content, headerView, srl_pull and tab_title by id and
 * keeps them in final fields. bind throws on the first id it cannot find, so a returned object has
 * every field set.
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

public final class ActivityLanboxx2AdvanceBinding implements ViewBinding {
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

  private ActivityLanboxx2AdvanceBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLanboxx2AdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanboxx2AdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so root is always the layout's
    // own top view; passing parent still lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_lanboxx2_advance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanboxx2AdvanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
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
      // The header is wrapped in its own binding as soon as it is found, before srl_pull and
      // tab_title are looked up.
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

      return new ActivityLanboxx2AdvanceBinding((LinearLayout) rootView, flContent,
          binding_headerView, srlPull, tabTitle);
    }
    // Reached only by a break, with id still naming the failed lookup; for example, if fl_content
    // exists but headerView does not, id is R.id.headerView and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
