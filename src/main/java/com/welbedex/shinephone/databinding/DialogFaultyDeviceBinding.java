/*
 * Binds the dialog_faulty_device layout into a holder with typed access to its title, hint, three
 * action texts, a list container and a header row bound through ItemFaultyDeviceBinding. Both
 * inflate overloads hand the inflated root to bind. bind resolves the children in a fixed order
 * and constructs the holder only when every one is found, reporting the first absent id by name in
 * a NullPointerException. The root must be a LinearLayout and is exposed twice, through getRoot
 * and through the public field root.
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

public final class DialogFaultyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with id ll_head_view, so the header's inner views are reached through
   * ItemFaultyDeviceBinding's own fields rather than through this class.
   */
  @NonNull
  public final ItemFaultyDeviceBinding llHeadView;

  @NonNull
  public final LinearLayout llList;

  /**
   * Same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvBackImmediately;

  @NonNull
  public final TextView tvBacked;

  @NonNull
  public final TextView tvDealLater;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogFaultyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFaultyDeviceBinding llHeadView, @NonNull LinearLayout llList,
      @NonNull LinearLayout root, @NonNull TextView tvBackImmediately, @NonNull TextView tvBacked,
      @NonNull TextView tvDealLater, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llHeadView = llHeadView;
    this.llList = llList;
    this.root = root;
    this.tvBackImmediately = tvBackImmediately;
    this.tvBacked = tvBacked;
    this.tvDealLater = tvDealLater;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaultyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaultyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends LayoutParams to the inflated root without attaching it. A true attachToParent
    // then calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_faulty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaultyDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_head_view;
      View llHeadView = ViewBindings.findChildViewById(rootView, id);
      if (llHeadView == null) {
        break missingId;
      }
      // The header row is bound right after its null check, so whatever
      // ItemFaultyDeviceBinding.bind does with that subtree happens before ll_list is looked up.
      ItemFaultyDeviceBinding binding_llHeadView = ItemFaultyDeviceBinding.bind(llHeadView);

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      // The root needs no lookup. The cast fails with ClassCastException only if the layout root
      // is not a LinearLayout, and only after ll_head_view and ll_list were found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_back_immediately;
      TextView tvBackImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvBackImmediately == null) {
        break missingId;
      }

      id = R.id.tv_backed;
      TextView tvBacked = ViewBindings.findChildViewById(rootView, id);
      if (tvBacked == null) {
        break missingId;
      }

      id = R.id.tv_deal_later;
      TextView tvDealLater = ViewBindings.findChildViewById(rootView, id);
      if (tvDealLater == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFaultyDeviceBinding((LinearLayout) rootView, binding_llHeadView, llList, root,
          tvBackImmediately, tvBacked, tvDealLater, tvHint, tvTitle);
    }
    // For example, if tv_backed is missing, id was last set to R.id.tv_backed, so that entry's
    // full name appears in the message while tv_deal_later and later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
