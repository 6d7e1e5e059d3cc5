/*
 * Binds R.layout.charge_time_foot, whose LinearLayout root must contain the two children llAddtime
 * and tvMostFive. Both inflate overloads inflate the layout and hand the result to bind, which
 * resolves the children and builds the object.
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

public final class ChargeTimeFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddtime;

  @NonNull
  public final TextView tvMostFive;

  private ChargeTimeFootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddtime,
      @NonNull TextView tvMostFive) {
    this.rootView = rootView;
    this.llAddtime = llAddtime;
    this.tvMostFive = tvMostFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeTimeFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeTimeFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attachment, if asked for, happens in the following
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.charge_time_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeTimeFootBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // ll_addtime is looked up first, so if both children are missing the exception names
      // ll_addtime.
      id = R.id.ll_addtime;
      LinearLayout llAddtime = ViewBindings.findChildViewById(rootView, id);
      if (llAddtime == null) {
        break missingId;
      }

      id = R.id.tv_most_five;
      TextView tvMostFive = ViewBindings.findChildViewById(rootView, id);
      if (tvMostFive == null) {
        break missingId;
      }

      // The cast of rootView comes after both lookups. A root that is not a LinearLayout therefore
      // surfaces as a ClassCastException rather than the missing-view error.
      return new ChargeTimeFootBinding((LinearLayout) rootView, llAddtime, tvMostFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
