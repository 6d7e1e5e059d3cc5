/*
 * Binds the veta2000_work_mode_help_1 layout, whose root is a NestedScrollView, and exposes three
 * LinearLayout sections and three TextViews as fields. Inflating builds the tree, and bind then
 * looks up each child by id in a fixed order. If a child is missing, bind throws a
 * NullPointerException carrying the resource name of the first one absent; otherwise the private
 * constructor stores the six references once.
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

public final class Veta2000WorkModeHelp1Binding implements ViewBinding {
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

  @NonNull
  public final TextView tvTipSmartSelfUse;

  private Veta2000WorkModeHelp1Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llBatteryFirst, @NonNull LinearLayout llLoadFirst,
      @NonNull LinearLayout llSmartSelfUse, @NonNull TextView tvSmartSelfUseTitle,
      @NonNull TextView tvTip, @NonNull TextView tvTipSmartSelfUse) {
    // Reached only through bind once all six lookups succeed, so every public field is non-null.
    this.rootView = rootView;
    this.llBatteryFirst = llBatteryFirst;
    this.llLoadFirst = llLoadFirst;
    this.llSmartSelfUse = llSmartSelfUse;
    this.tvSmartSelfUseTitle = tvSmartSelfUseTitle;
    this.tvTip = tvTip;
    this.tvTipSmartSelfUse = tvTipSmartSelfUse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Veta2000WorkModeHelp1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Veta2000WorkModeHelp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.veta2000_work_mode_help_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Veta2000WorkModeHelp1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the view that was not found,
      // and lookups later in the order are skipped.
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

      id = R.id.tv_tip_smart_self_use;
      TextView tvTipSmartSelfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSmartSelfUse == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other type throws ClassCastException here.
      return new Veta2000WorkModeHelp1Binding((NestedScrollView) rootView, llBatteryFirst,
          llLoadFirst, llSmartSelfUse, tvSmartSelfUseTitle, tvTip, tvTipSmartSelfUse);
    }
    // Turns the failing int id into its full resource name for the exception message; bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
