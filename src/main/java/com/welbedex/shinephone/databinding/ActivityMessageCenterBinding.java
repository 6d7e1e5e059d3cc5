/*
 * Wraps the activity_message_center layout in typed, final references: a LinearLayout root, an
 * included header reached through ToobarTitleBinding, a RecyclerView and a SwipeRefreshLayout.
 * Both inflate overloads end in bind. bind resolves every view once, in a fixed order, and throws
 * a NullPointerException naming the first ID it cannot find, so a returned binding never holds a
 * null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final RecyclerView rvMeesage;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ToobarTitleBinding headerView, @NonNull RecyclerView rvMeesage,
      @NonNull SwipeRefreshLayout srlPull) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvMeesage = rvMeesage;
    this.srlPull = srlPull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params here;
    // attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      View headerView;
      id = R.id.headerView;
      headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is an included layout, so its own binding is built here; that nested bind can
      // throw for its own missing children before rv_meesage is checked.
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

      id = R.id.rv_meesage;
      RecyclerView rvMeesage = ViewBindings.findChildViewById(rootView, id);
      if (rvMeesage == null) {
        break missingId;
      }

      id = R.id.srl_pull;
      SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
      if (srlPull == null) {
        break missingId;
      }

      // The cast to LinearLayout means a root of any other type fails with ClassCastException
      // instead of the missing-view error.
      return new ActivityMessageCenterBinding((LinearLayout) rootView, binding_headerView, rvMeesage,
          srlPull);
    }
    // id still holds the ID that failed, e.g. R.id.rv_meesage when the list is absent, and
    // getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
