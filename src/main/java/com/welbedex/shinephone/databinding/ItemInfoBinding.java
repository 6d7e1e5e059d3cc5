/*
 * Binds the six child views of the item_info layout to typed final fields under a LinearLayout
 * root. Both inflate overloads inflate the layout and pass the resulting root to bind. bind looks
 * up each child by id in a fixed order. It either builds the binding or throws, naming the first
 * id it could not find. Instances come only from bind, so a caller holding a binding can use every
 * field without null checks.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final FrameLayout flValue;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Private, so bind is the only path to an instance, and bind reaches this call only after every
   * lookup has returned a view.
   */
  private ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull FrameLayout flValue, @NonNull ImageView ivArrow, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.flValue = flValue;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, because it would then return parent instead of the
    // inflated root that bind needs. Passing parent still lets the inflater build layout params
    // for it.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.fl_value;
      FrameLayout flValue = ViewBindings.findChildViewById(rootView, id);
      if (flValue == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemInfoBinding((LinearLayout) rootView, etValue, flValue, ivArrow, tvTitle,
          tvUnit, tvValue);
    }
    // id still holds the failed lookup's id. For example, a missing tv_unit gives a message ending
    // in :id/tv_unit, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
