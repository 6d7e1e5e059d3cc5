/*
 * Binds the activity_connect_charge_ble layout: two ConstraintLayouts, four ImageViews, a nested
 * BalconyTitleBinding and seven TextViews under a LinearLayout root. inflate creates the layout
 * without attaching, adds it to parent on request, and passes the root to bind. bind looks up
 * fourteen child ids in declaration order and throws a NullPointerException naming the first one
 * not found. The root is cast to LinearLayout only after every lookup succeeds.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityConnectChargeBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id cl_conn_ble; a view of another class under that id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clConnBle;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ImageView ivAnimation1;

  @NonNull
  public final ImageView ivAnimation2;

  @NonNull
  public final ImageView ivConnState;

  @NonNull
  public final ImageView ivFail;

  /**
   * Built by BalconyTitleBinding.bind over the view with id title, not exposed as a raw View.
   */
  @NonNull
  public final BalconyTitleBinding title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnBleProgress;

  @NonNull
  public final TextView tvConnFail;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle1;

  private ActivityConnectChargeBleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clConnBle, @NonNull ConstraintLayout clFail,
      @NonNull ImageView ivAnimation1, @NonNull ImageView ivAnimation2,
      @NonNull ImageView ivConnState, @NonNull ImageView ivFail, @NonNull BalconyTitleBinding title,
      @NonNull TextView tvCancel, @NonNull TextView tvConnBleProgress, @NonNull TextView tvConnFail,
      @NonNull TextView tvNet, @NonNull TextView tvRetry, @NonNull TextView tvTips,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.clConnBle = clConnBle;
    this.clFail = clFail;
    this.ivAnimation1 = ivAnimation1;
    this.ivAnimation2 = ivAnimation2;
    this.ivConnState = ivConnState;
    this.ivFail = ivFail;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConnBleProgress = tvConnBleProgress;
    this.tvConnFail = tvConnFail;
    this.tvNet = tvNet;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectChargeBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectChargeBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // addView below attaches on request.
    View root = inflater.inflate(R.layout.activity_connect_charge_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectChargeBleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id to id before searching, so a break out of this block leaves id
    // naming the first absent view.
    missingId: {
      ConstraintLayout clConnBle;
      id = R.id.cl_conn_ble;
      clConnBle = ViewBindings.findChildViewById(rootView, id);
      if (clConnBle == null) {
        break missingId;
      }

      ConstraintLayout clFail;
      id = R.id.cl_fail;
      clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      ImageView ivAnimation1;
      id = R.id.iv_animation1;
      ivAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation1 == null) {
        break missingId;
      }

      ImageView ivAnimation2;
      id = R.id.iv_animation2;
      ivAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation2 == null) {
        break missingId;
      }

      ImageView ivConnState;
      id = R.id.iv_conn_state;
      ivConnState = ViewBindings.findChildViewById(rootView, id);
      if (ivConnState == null) {
        break missingId;
      }

      ImageView ivFail;
      id = R.id.iv_fail;
      ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      View title;
      id = R.id.title;
      // Looked up as a plain View, because only the nested binding is stored.
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so BalconyTitleBinding.bind is called before tv_cancel
      // and the later views are searched.
      BalconyTitleBinding binding_title = BalconyTitleBinding.bind(title);

      TextView tvCancel;
      id = R.id.tv_cancel;
      tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      TextView tvConnBleProgress;
      id = R.id.tv_conn_ble_progress;
      tvConnBleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvConnBleProgress == null) {
        break missingId;
      }

      TextView tvConnFail;
      id = R.id.tv_conn_fail;
      tvConnFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnFail == null) {
        break missingId;
      }

      TextView tvNet;
      id = R.id.tv_net;
      tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      TextView tvRetry;
      id = R.id.tv_retry;
      tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      TextView tvTips;
      id = R.id.tv_tips;
      tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      TextView tvTitle1;
      // The last of the fourteen lookups; its id is tv_title_1 while the field and constructor use
      // tvTitle1.
      id = R.id.tv_title_1;
      tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast here throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityConnectChargeBleBinding((LinearLayout) rootView, clConnBle, clFail,
          ivAnimation1, ivAnimation2, ivConnState, ivFail, binding_title, tvCancel,
          tvConnBleProgress, tvConnFail, tvNet, tvRetry, tvTips, tvTitle1);
    }
    // Lookups stop at the first gap: if tv_conn_fail and tv_retry are both missing, tv_net and
    // tv_retry are never searched and the message ends with id/tv_conn_fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
