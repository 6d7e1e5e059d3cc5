/*
 * Binds the views of the nexa2000_work_mode_help_1 layout to typed final fields: a
 * NestedScrollView root, three linear layouts and two text views. Callers either inflate the
 * layout, which then calls bind, or pass an existing view straight to bind. bind looks up each
 * child by id and builds the holder only when all five are found. If any is missing, it throws an
 * exception naming the first one it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Each instance is fixed once built: every field is set exactly once by the private constructor,
 * and only bind calls it.
 */
public final class Nexa2000WorkModeHelp1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llBatteryFirst;

  @NonNull
  public final LinearLayout llLoadFirst;

  @NonNull
  public final LinearLayout llSmartSelfUse;

  @NonNull
  public final TextView tvSmartSelfUseTitle;

  @NonNull
  public final TextView tvTip;

  private Nexa2000WorkModeHelp1Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llBatteryFirst, @NonNull LinearLayout llLoadFirst,
      @NonNull LinearLayout llSmartSelfUse, @NonNull TextView tvSmartSelfUseTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llBatteryFirst = llBatteryFirst;
    this.llLoadFirst = llLoadFirst;
    this.llSmartSelfUse = llSmartSelfUse;
    this.tvSmartSelfUseTitle = tvSmartSelfUseTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Nexa2000WorkModeHelp1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nexa2000WorkModeHelp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params, and
    // addView below does any attaching. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.nexa2000_work_mode_help_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Nexa2000WorkModeHelp1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out of this block, skipping the
    // return. For example, if both ll_load_first and tv_tip are absent, id is left at
    // ll_load_first and that name is reported.
    missingId: {
      id = R.id.ll_battery_first;
      LinearLayout llBatteryFirst = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryFirst == null) {
        break missingId;
      }

      id = R.id.ll_load_first;
      LinearLayout llLoadFirst = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFirst == null) {
        break missingId;
      }

      id = R.id.ll_smart_self_use;
      LinearLayout llSmartSelfUse = ViewBindings.findChildViewById(rootView, id);
      if (llSmartSelfUse == null) {
        break missingId;
      }

      id = R.id.tv_smart_self_use_title;
      TextView tvSmartSelfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartSelfUseTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a NestedScrollView.
      return new Nexa2000WorkModeHelp1Binding((NestedScrollView) rootView, llBatteryFirst,
          llLoadFirst, llSmartSelfUse, tvSmartSelfUseTitle, tvTip);
    }
    // Reached only through a break, with id still holding the failed lookup, which is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
