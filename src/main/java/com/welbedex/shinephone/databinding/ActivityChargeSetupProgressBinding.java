/*
 * Binds the activity_charge_setup_progress layout, whose fields cover two ConstraintLayout
 * sections, four images, an included title exposed as BalconyTitleBinding and nine text views.
 * inflate builds the view tree and passes its root to bind. bind runs sixteen lookups in field
 * order, stopping at the first absent view and throwing with its resource name. Only when all
 * succeed does it call the private constructor, so every public field of a built binding is
 * non-null.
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

public final class ActivityChargeSetupProgressBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clConnNet;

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
   * Nested binding for the included title layout; its views are reached through this object's
   * fields and are not looked up again here.
   */
  @NonNull
  public final BalconyTitleBinding title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnFail;

  @NonNull
  public final TextView tvConnNetProgress;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvNetFail;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Sixteen view arguments follow the root, in the same order that bind looks them up; any change
   * to this parameter list must match the call at the end of bind.
   */
  private ActivityChargeSetupProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clConnNet, @NonNull ConstraintLayout clFail,
      @NonNull ImageView ivAnimation1, @NonNull ImageView ivAnimation2,
      @NonNull ImageView ivConnState, @NonNull ImageView ivFail,
      @NonNull BalconyTitleBinding title, @NonNull TextView tvCancel, @NonNull TextView tvConnFail,
      @NonNull TextView tvConnNetProgress, @NonNull TextView tvFailReason, @NonNull TextView tvNet,
      @NonNull TextView tvNetFail, @NonNull TextView tvRetry, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clConnNet = clConnNet;
    this.clFail = clFail;
    this.ivAnimation1 = ivAnimation1;
    this.ivAnimation2 = ivAnimation2;
    this.ivConnState = ivConnState;
    this.ivFail = ivFail;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConnFail = tvConnFail;
    this.tvConnNetProgress = tvConnNetProgress;
    this.tvFailReason = tvFailReason;
    this.tvNet = tvNet;
    this.tvNetFail = tvNetFail;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeSetupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeSetupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching happens in the next step, and
    // only when asked. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_charge_setup_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeSetupProgressBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so that, after a break, it points at the first absent
    // view.
    int id;
    // Lookups run top to bottom and stop at the first null; for example, if iv_fail and tv_retry
    // are both absent, the break comes at iv_fail and tv_retry is never checked.
    missingId: {
      id = R.id.cl_conn_net;
      ConstraintLayout clConnNet = ViewBindings.findChildViewById(rootView, id);
      if (clConnNet == null) {
        break missingId;
      }

      id = R.id.cl_fail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.iv_animation1;
      ImageView ivAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation1 == null) {
        break missingId;
      }

      id = R.id.iv_animation2;
      ImageView ivAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation2 == null) {
        break missingId;
      }

      id = R.id.iv_conn_state;
      ImageView ivConnState = ViewBindings.findChildViewById(rootView, id);
      if (ivConnState == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when the title lookup was non-null, so the nested bind never receives null.
      BalconyTitleBinding binding_title = BalconyTitleBinding.bind(title);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_conn_fail;
      TextView tvConnFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnFail == null) {
        break missingId;
      }

      id = R.id.tv_conn_net_progress;
      TextView tvConnNetProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvConnNetProgress == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_net_fail;
      TextView tvNetFail = ViewBindings.findChildViewById(rootView, id);
      if (tvNetFail == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All sixteen lookups passed; the cast needs the layout root to be a LinearLayout, or
      // ClassCastException is thrown here.
      return new ActivityChargeSetupProgressBinding((LinearLayout) rootView, clConnNet, clFail,
          ivAnimation1, ivAnimation2, ivConnState, ivFail, binding_title, tvCancel, tvConnFail,
          tvConnNetProgress, tvFailReason, tvNet, tvNetFail, tvRetry, tvTips, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to these resources.
    // Otherwise it yields a name such as "com.welbedex.shinephone:id/tv_retry".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as NullPointerException, with the fixed prefix joined to the resolved
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
