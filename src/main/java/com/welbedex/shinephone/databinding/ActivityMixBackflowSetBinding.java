/*
 * Binds the activity_mix_backflow_set layout, a LinearLayout root holding two buttons, a percent
 * EditText, a TextView and an included header bound through HeaderViewTitleV3Binding. inflate
 * creates the view tree and hands it to bind. bind can also wrap a tree the caller already
 * inflated, as long as every required ID is present below the root.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityMixBackflowSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final EditText etPercent;

  /**
   * Stored as the nested binding rather than a raw View, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final TextView tvLine;

  private ActivityMixBackflowSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnSelect, @NonNull EditText etPercent,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnSelect = btnSelect;
    this.etPercent = etPercent;
    this.headerView = headerView;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityMixBackflowSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixBackflowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so inflate never attaches by
    // itself and the addView below does it at most once.
    View root = inflater.inflate(R.layout.activity_mix_backflow_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMixBackflowSetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run btnFinish, btnSelect, etPercent, headerView, tvLine; if both btnSelect and
    // tvLine were absent, the block breaks at btnSelect and only that ID is reported.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.etPercent;
      EditText etPercent = ViewBindings.findChildViewById(rootView, id);
      if (etPercent == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The cast to LinearLayout means a root of any other type throws ClassCastException instead
      // of the missing-view error.
      return new ActivityMixBackflowSetBinding((LinearLayout) rootView, btnFinish, btnSelect,
          etPercent, binding_headerView, tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
