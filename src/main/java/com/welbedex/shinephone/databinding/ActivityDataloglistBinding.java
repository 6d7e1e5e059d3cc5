/*
 * Holds typed references to the data-log list screen's views: a RecyclerView, a
 * MySwipeRefreshLayout and an included toolbar under a LinearLayout root. Both inflate overloads
 * load the layout and pass its root to bind. bind looks up each child by ID and either builds the
 * holder or throws, naming the first ID it could not find. The fields are set once by the private
 * constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.MySwipeRefreshLayout;

public final class ActivityDataloglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvDatalog;

  @NonNull
  public final MySwipeRefreshLayout srlPull;

  @NonNull
  public final ToobarTitleBinding toobar;

  private ActivityDataloglistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvDatalog, @NonNull MySwipeRefreshLayout srlPull,
      @NonNull ToobarTitleBinding toobar) {
    this.rootView = rootView;
    this.rlvDatalog = rlvDatalog;
    this.srlPull = srlPull;
    this.toobar = toobar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataloglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataloglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the parent only supplies layout parameters. The
    // addView below attaches it instead, and throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_dataloglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataloglistBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the missing view's ID. For
    // example, if rlv_datalog is found but srl_pull is not, the message names srl_pull and toobar
    // is never searched.
    missingId: {
      id = R.id.rlv_datalog;
      RecyclerView rlvDatalog = ViewBindings.findChildViewById(rootView, id);
      if (rlvDatalog == null) {
        break missingId;
      }

      id = R.id.srl_pull;
      MySwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
      if (srlPull == null) {
        break missingId;
      }

      id = R.id.toobar;
      View toobar = ViewBindings.findChildViewById(rootView, id);
      if (toobar == null) {
        break missingId;
      }
      ToobarTitleBinding binding_toobar = ToobarTitleBinding.bind(toobar);

      return new ActivityDataloglistBinding((LinearLayout) rootView, rlvDatalog, srlPull,
          binding_toobar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
