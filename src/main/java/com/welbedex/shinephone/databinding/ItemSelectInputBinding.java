/*
 * Binds the item_select_input layout: a LinearLayout root with eleven required children. Those
 * children are an EditText, two ImageViews, two nested LinearLayouts and six TextViews. inflate
 * creates the view hierarchy and hands the root to bind. bind resolves each child by ID into the
 * public final fields, so later code uses them directly. A layout that lacks any of these IDs
 * fails at bind time, not later when a field would be used.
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

/**
 * Holds references only. No listeners or state are set here; each field stays tied to the view
 * object found at bind time.
 */
public final class ItemSelectInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText found by et_input_value; it is the only editable child in this binding.
   */
  @NonNull
  public final EditText etInputValue;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivItemInfo;

  /**
   * llInputValue and llSelect are nested LinearLayouts looked up by ID. They are separate from the
   * root LinearLayout.
   */
  @NonNull
  public final LinearLayout llInputValue;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvInputRange;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvSelectUnit;

  /**
   * Eight of the parameters are TextViews or same-typed views in a fixed order. Swapping two of
   * them still compiles, so keep the order in step with the call in bind.
   */
  private ItemSelectInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputValue,
      @NonNull ImageView ivCheck, @NonNull ImageView ivItemInfo,
      @NonNull LinearLayout llInputValue, @NonNull LinearLayout llSelect,
      @NonNull TextView tvInputRange, @NonNull TextView tvInputTitle, @NonNull TextView tvName,
      @NonNull TextView tvSelect, @NonNull TextView tvSelectTitle, @NonNull TextView tvSelectUnit) {
    this.rootView = rootView;
    this.etInputValue = etInputValue;
    this.ivCheck = ivCheck;
    this.ivItemInfo = ivItemInfo;
    this.llInputValue = llInputValue;
    this.llSelect = llSelect;
    this.tvInputRange = tvInputRange;
    this.tvInputTitle = tvInputTitle;
    this.tvName = tvName;
    this.tvSelect = tvSelect;
    this.tvSelectTitle = tvSelectTitle;
    this.tvSelectUnit = tvSelectUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case and then adds by hand when asked. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectInputBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical order of ID, and each one sets id first. Only the first absent
    // view in that order is reported. For example, with iv_check and tv_name both missing, id is
    // R.id.iv_check at the break, so only iv_check is named.
    missingId: {
      id = R.id.et_input_value;
      EditText etInputValue = ViewBindings.findChildViewById(rootView, id);
      if (etInputValue == null) {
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

      id = R.id.ll_input_value;
      LinearLayout llInputValue = ViewBindings.findChildViewById(rootView, id);
      if (llInputValue == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_input_range;
      TextView tvInputRange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRange == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_unit;
      TextView tvSelectUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException. The argument order
      // matches the constructor's parameter list.
      return new ItemSelectInputBinding((LinearLayout) rootView, etInputValue, ivCheck, ivItemInfo,
          llInputValue, llSelect, tvInputRange, tvInputTitle, tvName, tvSelect, tvSelectTitle,
          tvSelectUnit);
    }
    // getResourceName gives the ID's full name, package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
