/*
 * Gives typed access to the dialog_shinemaster4gx_repeat_rule layout: two LinearLayout containers,
 * a plain View and three TextViews under a LinearLayout root. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing tree to bind. Both routes end in bind,
 * which checks the six children in declaration order and throws on the first absent one. The
 * returned object holds nothing beyond these view references.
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

/**
 * Binding for dialog_shinemaster4gx_repeat_rule: title, the repeat types, the divider and the days
 * of a custom rule, and the cancel and confirm buttons.
 */
public final class DialogShinemaster4gxRepeatRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final LinearLayout llTypeList;
  /**
   * Typed as a plain View, so any widget carrying the custom_divider id in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View customDivider;
  @NonNull
  public final LinearLayout llCustomList;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvConfirm;

  private DialogShinemaster4gxRepeatRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout llTypeList, @NonNull View customDivider, @NonNull LinearLayout llCustomList,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llTypeList = llTypeList;
    this.customDivider = customDivider;
    this.llCustomList = llCustomList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShinemaster4gxRepeatRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShinemaster4gxRepeatRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the parent only supplies layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shinemaster4gx_repeat_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShinemaster4gxRepeatRuleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. Because id is
    // reassigned before each lookup, a missing ll_custom_list after three successes yields a
    // message naming ll_custom_list, and tv_cancel and tv_confirm are not searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ll_type_list;
      LinearLayout llTypeList = ViewBindings.findChildViewById(rootView, id);
      if (llTypeList == null) {
        break missingId;
      }
      id = R.id.custom_divider;
      View customDivider = ViewBindings.findChildViewById(rootView, id);
      if (customDivider == null) {
        break missingId;
      }
      id = R.id.ll_custom_list;
      LinearLayout llCustomList = ViewBindings.findChildViewById(rootView, id);
      if (llCustomList == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      return new DialogShinemaster4gxRepeatRuleBinding((LinearLayout) rootView, tvTitle, llTypeList,
          customDivider, llCustomList, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
