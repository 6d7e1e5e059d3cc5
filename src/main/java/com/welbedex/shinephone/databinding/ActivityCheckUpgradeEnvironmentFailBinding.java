/*
 * Binds the three text views of the activity_check_upgrade_environment_fail layout to typed fields
 * on a LinearLayout root. inflate creates the tree and passes it to bind. bind checks
 * tv_error_code, tv_retry and tv_solution in that order and builds an instance only when all three
 * exist; otherwise it throws NullPointerException naming the first absent id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityCheckUpgradeEnvironmentFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ActivityCheckUpgradeEnvironmentFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvErrorCode, @NonNull TextView tvRetry, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.tvErrorCode = tvErrorCode;
    this.tvRetry = tvRetry;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckUpgradeEnvironmentFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckUpgradeEnvironmentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_upgrade_environment_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckUpgradeEnvironmentFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if tv_error_code exists but tv_retry does not, id ends as R.id.tv_retry and
      // tv_solution is never looked up.
      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityCheckUpgradeEnvironmentFailBinding((LinearLayout) rootView, tvErrorCode,
          tvRetry, tvSolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the absent id, such as the name for tv_solution
    // when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
