/*
 * Binds the dual_input_text_view_holder2 layout: two EditTexts, two range texts, two title texts,
 * a name text and a check image, all held as final fields under a LinearLayout root. inflate
 * builds the view tree and always finishes in bind, which finds all eight children by id and
 * either returns a complete binding or throws. The constructor is private and called only after
 * every lookup succeeds, so no partly filled instance is created.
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

public final class DualInputTextViewHolder2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final EditText etInputText2;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvInputRange;

  @NonNull
  public final TextView tvInputRange2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private DualInputTextViewHolder2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputText, @NonNull EditText etInputText2, @NonNull ImageView ivCheck,
      @NonNull TextView tvInputRange, @NonNull TextView tvInputRange2, @NonNull TextView tvName,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.etInputText2 = etInputText2;
    this.ivCheck = ivCheck;
    this.tvInputRange = tvInputRange;
    this.tvInputRange2 = tvInputRange2;
    this.tvName = tvName;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static DualInputTextViewHolder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualInputTextViewHolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_input_text_view_holder2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and when several views are missing only the
   * first in that order is reported. With both et_input_text_2 and tv_title1 absent, for example,
   * the error names et_input_text_2.
   */
  @NonNull
  public static DualInputTextViewHolder2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.et_input_text_2;
      EditText etInputText2 = ViewBindings.findChildViewById(rootView, id);
      if (etInputText2 == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_input_range;
      TextView tvInputRange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRange == null) {
        break missingId;
      }

      id = R.id.tv_input_range_2;
      TextView tvInputRange2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRange2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, and only after all eight children were found.
      return new DualInputTextViewHolder2Binding((LinearLayout) rootView, etInputText, etInputText2,
          ivCheck, tvInputRange, tvInputRange2, tvName, tvTitle1, tvTitle2);
    }
    // getResourceName turns the numeric id back into its package:id/entry name for the message. It
    // throws Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
