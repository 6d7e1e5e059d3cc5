/*
 * Binds the item_advance_view layout, a LinearLayout root holding one ImageView and three
 * AppCompatTextViews, to final typed fields. The inflate overloads create the views and pass the
 * root to bind. bind finds each child by id in order and either constructs the binding or throws,
 * naming the first id it could not resolve.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemAdvanceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  /**
   * Required like the other children: bind only checks that the view exists, and whether it is
   * shown is left to callers.
   */
  @NonNull
  public final AppCompatTextView tvRequiredSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  private ItemAdvanceViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull AppCompatTextView tvRequiredSymbol, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvRequiredSymbol = tvRequiredSymbol;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. Attaching is a
    // separate addView step.
    View root = inflater.inflate(R.layout.item_advance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvanceViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Order matters for the error only. If iv_next and tv_value are both missing, id still holds
      // iv_next at the break.
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_required_symbol;
      AppCompatTextView tvRequiredSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All four children were found, so the constructor receives no nulls. A non-LinearLayout
      // root fails this cast with ClassCastException.
      return new ItemAdvanceViewBinding((LinearLayout) rootView, ivNext, tvRequiredSymbol, tvTitle,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, such as the package:id/entry form, makes the missing view identifiable in
    // the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
