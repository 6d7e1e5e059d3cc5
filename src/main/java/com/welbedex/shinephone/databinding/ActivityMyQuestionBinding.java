/*
 * Binds the activity_my_question layout, whose ConstraintLayout root holds a header bound through
 * HeaderViewV3Binding, a RecyclerView under the ID listView_myquestion and a SwipeRefreshLayout.
 * inflate builds the tree and passes it to bind. bind checks the three IDs in order and throws on
 * the first absent one, so the binding is never partly filled.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityMyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderViewV3Binding headerView;

  @NonNull
  public final RecyclerView listViewMyquestion;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityMyQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderViewV3Binding headerView, @NonNull RecyclerView listViewMyquestion,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.listViewMyquestion = listViewMyquestion;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * getRoot narrows the return type to ConstraintLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      View headerView;
      id = R.id.headerView;
      headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewV3Binding binding_headerView = HeaderViewV3Binding.bind(headerView);

      id = R.id.listView_myquestion;
      // The assignment casts the found view to RecyclerView, so a view of another class under this
      // ID throws ClassCastException rather than reaching the missing-ID path.
      RecyclerView listViewMyquestion = ViewBindings.findChildViewById(rootView, id);
      if (listViewMyquestion == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ActivityMyQuestionBinding((ConstraintLayout) rootView, binding_headerView,
          listViewMyquestion, swipeRefresh);
    }
    // With headerView present but swipe_refresh absent, id is R.id.swipe_refresh here and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
