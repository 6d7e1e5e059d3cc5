/*
 * Wraps the view tree of the activity_gm_tou_timing layout so callers get typed fields instead of
 * repeated id lookups. Both inflate overloads build the tree and hand it to bind. bind looks up
 * six required children, wraps the header child in its own HeaderViewBinding, and constructs the
 * instance only when every lookup succeeds.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGmTouTimingBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot typed as LinearLayout, which is why bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the header's own binding object rather than a raw View, so views inside the header are
   * reached through it.
   */
  @NonNull
  public final HeaderViewBinding headerView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvMaxDuration;

  @NonNull
  public final TextView tvModeNote;

  private ActivityGmTouTimingBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewBinding headerView, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView tvMaxDuration, @NonNull TextView tvModeNote) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tvMaxDuration = tvMaxDuration;
    this.tvModeNote = tvModeNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmTouTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmTouTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the layout params for that
    // parent while attaching is left to the next step. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_gm_tou_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmTouTimingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerView;
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, a tree lacking both headerView and tv_mode_note fails naming
      // headerView.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewBinding binding_headerView = HeaderViewBinding.bind(headerView);

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_max_duration;
      TextView tvMaxDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDuration == null) {
        break missingId;
      }

      id = R.id.tv_mode_note;
      TextView tvModeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNote == null) {
        break missingId;
      }

      return new ActivityGmTouTimingBinding((LinearLayout) rootView, binding_headerView, llNoData,
          recyclerView, srl, tvMaxDuration, tvModeNote);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // text like id/srl rather than a bare number. Callers see the failure as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
