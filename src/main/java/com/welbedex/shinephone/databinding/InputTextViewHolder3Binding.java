/*
 * Binds the input_text_view_holder3 layout, whose root is a LinearLayout, to typed fields: one
 * EditText, two ImageViews and two TextViews. Each inflate overload builds the view tree and hands
 * its root to bind. bind resolves the five children by id and throws an exception naming the first
 * one it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class InputTextViewHolder3Binding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the child fields, it is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivItemInfo;

  @NonNull
  public final TextView tvInputRange;

  @NonNull
  public final TextView tvName;

  private InputTextViewHolder3Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputText, @NonNull ImageView ivCheck, @NonNull ImageView ivItemInfo,
      @NonNull TextView tvInputRange, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.ivCheck = ivCheck;
    this.ivItemInfo = ivItemInfo;
    this.tvInputRange = tvInputRange;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextViewHolder3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextViewHolder3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the returned view
    // is the new root, which bind needs.
    View root = inflater.inflate(R.layout.input_text_view_holder3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextViewHolder3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookup order fixes which id the error names. A layout lacking only tv_name still runs four
      // successful lookups before throwing.
      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_info;
      ImageView ivItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemInfo == null) {
        break missingId;
      }

      id = R.id.tv_input_range;
      TextView tvInputRange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InputTextViewHolder3Binding((LinearLayout) rootView, etInputText, ivCheck,
          ivItemInfo, tvInputRange, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name that getResourceName returns
    // for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
