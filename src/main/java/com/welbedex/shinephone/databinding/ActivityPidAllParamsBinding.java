/*
 * Binds the activity_pid_all_params layout: a header held as a HeaderViewTitleV3Binding plus two
 * LinearLayout containers. inflate builds the tree and hands its root to bind. bind checks the
 * three ids in order and throws NullPointerException naming the first one it cannot find.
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

import com.welbedex.shinephone.R;

public final class ActivityPidAllParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the HeaderViewTitleV3Binding built from the view under R.id.headerView, not the view
   * itself.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  /**
   * Both containers are looked up only by id; bind does not look at their children.
   */
  @NonNull
  public final LinearLayout llBaseParamsContainer;

  @NonNull
  public final LinearLayout llOtherParamsContainer;

  private ActivityPidAllParamsBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV3Binding headerView,
      @NonNull LinearLayout llBaseParamsContainer,
      @NonNull LinearLayout llOtherParamsContainer) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llBaseParamsContainer = llBaseParamsContainer;
    this.llOtherParamsContainer = llOtherParamsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPidAllParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPidAllParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pid_all_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPidAllParamsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Bound as soon as the header is found, before the two containers are checked.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.ll_base_params_container;
      LinearLayout llBaseParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBaseParamsContainer == null) {
        break missingId;
      }

      id = R.id.ll_other_params_container;
      LinearLayout llOtherParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherParamsContainer == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout; both containers passed their null
      // checks above.
      return new ActivityPidAllParamsBinding((LinearLayout) rootView, binding_headerView,
          llBaseParamsContainer, llOtherParamsContainer);
    }
    // For example, if only ll_other_params_container is absent, its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
