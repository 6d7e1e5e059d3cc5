/*
 * Holds typed references to the ten child views of the item_wit_smartload_time layout plus its
 * LinearLayout root. inflate builds the tree and calls bind, which looks up each child by id in
 * field order and hands the results to the private constructor. The first id that is not found
 * ends the lookups with a NullPointerException carrying that id's resource name.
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

/**
 * All fields are final and assigned once in the private constructor, so a binding never changes
 * which views it points to.
 */
public final class ItemWitSmartloadTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llEnableItem;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvEnableItem;

  @NonNull
  public final TextView tvEndHh;

  @NonNull
  public final TextView tvEndMm;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvStartHh;

  @NonNull
  public final TextView tvStartMm;

  /**
   * Parameters arrive in the same order that bind passes them; keep the field list, this signature
   * and the call in bind aligned.
   */
  private ItemWitSmartloadTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llEnableItem, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llStart, @NonNull TextView tvEnableItem, @NonNull TextView tvEndHh,
      @NonNull TextView tvEndMm, @NonNull TextView tvItemTitle, @NonNull TextView tvStartHh,
      @NonNull TextView tvStartMm) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llEnableItem = llEnableItem;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.tvEnableItem = tvEnableItem;
    this.tvEndHh = tvEndHh;
    this.tvEndMm = tvEndMm;
    this.tvItemTitle = tvItemTitle;
    this.tvStartHh = tvStartHh;
    this.tvStartMm = tvStartMm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWitSmartloadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes, and nothing is
    // attached, so the caller must place getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWitSmartloadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. The parent only shapes the root's
    // LayoutParams, and the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_wit_smartload_time, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and the cast that enforces this happens only after every
   * child lookup has succeeded.
   */
  @NonNull
  public static ItemWitSmartloadTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // findChildViewById looks below rootView, never at rootView itself. A view with this id but
      // a different class fails the cast with a ClassCastException.
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_enable_item;
      LinearLayout llEnableItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnableItem == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      // Example: if tv_enable_item is missing, the four earlier lookups succeed, id stays
      // R.id.tv_enable_item after the break, and the exception names that id.
      id = R.id.tv_enable_item;
      TextView tvEnableItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableItem == null) {
        break missingId;
      }

      id = R.id.tv_end_hh;
      TextView tvEndHh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndHh == null) {
        break missingId;
      }

      id = R.id.tv_end_mm;
      TextView tvEndMm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndMm == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_hh;
      TextView tvStartHh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartHh == null) {
        break missingId;
      }

      id = R.id.tv_start_mm;
      TextView tvStartMm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartMm == null) {
        break missingId;
      }

      // This line is reached only when none of the ten lookups broke out, so every argument is
      // non-null.
      return new ItemWitSmartloadTimeBinding((LinearLayout) rootView, ivCheck, llEnableItem, llEnd,
          llStart, tvEnableItem, tvEndHh, tvEndMm, tvItemTitle, tvStartHh, tvStartMm);
    }
    // Turns the failing numeric id into its package:id/entry name for the message; an id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
