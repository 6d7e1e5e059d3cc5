/*
 * Binds the activity_config_meter_confirm layout: an ImageView, a LinearLayout, three TextViews,
 * and llBackground, which is the root itself. inflate creates the layout without attaching it,
 * optionally adds it to parent, and passes the root to bind. bind looks up five child ids in a
 * fixed order and throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityConfigMeterConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Holds the root LinearLayout, so it is the same view getRoot() returns.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llEnableNext;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  private ActivityConfigMeterConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llEnableNext, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
      @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llBackground = llBackground;
    this.llEnableNext = llEnableNext;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigMeterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigMeterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the root's layout
    // params, and the addView below attaches only on request.
    View root = inflater.inflate(R.layout.activity_config_meter_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigMeterConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id holding the view that was
    // not found.
    missingId: {
      ImageView ivSelect;
      id = R.id.iv_select;
      ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a non-LinearLayout root throws ClassCastException
      // here, after iv_select was found.
      LinearLayout llBackground = (LinearLayout) rootView;

      LinearLayout llEnableNext;
      id = R.id.ll_enable_next;
      llEnableNext = ViewBindings.findChildViewById(rootView, id);
      if (llEnableNext == null) {
        break missingId;
      }

      TextView tvConfirm;
      id = R.id.tv_confirm;
      tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      TextView tvHint;
      id = R.id.tv_hint;
      tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      TextView tvHint2;
      id = R.id.tv_hint_2;
      tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root appears twice in the argument list,
      // as rootView and as llBackground.
      return new ActivityConfigMeterConfirmBinding((LinearLayout) rootView, ivSelect, llBackground,
          llEnableNext, tvConfirm, tvHint, tvHint2);
    }
    // Lookups stop at the first gap: if tv_hint and tv_hint_2 are both missing, only tv_hint is
    // reported, as a name ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
