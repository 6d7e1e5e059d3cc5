/*
 * Binds the header and single RecyclerView of activity_tlxhcharge_priority_time as typed fields.
 * The inflate methods inflate the layout unattached and hand its root to bind, which can also wrap
 * an existing tree. bind requires both children and throws for the first missing id.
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

/**
 * Binding for activity_tlxhcharge_priority_time.
 */
public final class ActivityTlxhchargePriorityTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding produced by HeaderViewTitleV3Binding.bind from the found header view.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is private and called only from bind, once both views are known to be non-null.
   */
  private ActivityTlxhchargePriorityTimeBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV3Binding headerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTlxhchargePriorityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlxhchargePriorityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_tlxhcharge_priority_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlxhchargePriorityTimeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break here leaves it identifying the view that was
    // absent.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityTlxhchargePriorityTimeBinding((LinearLayout) rootView, binding_headerView, recyclerView);
    }
    // With a missing recyclerView, the message ends with the package:id/recyclerView name of the
    // stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
