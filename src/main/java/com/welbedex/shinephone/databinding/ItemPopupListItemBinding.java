/*
 * Gives typed access to the item_popup_list_item layout, whose root is itself a TextView. The
 * tvText field and getRoot() hold the same object, so text set through either shows in the single
 * view. bind does no id lookups, only a null check and a cast.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class ItemPopupListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final TextView tvText;

  private ItemPopupListItemBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView itself; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupListItemBinding bind(@NonNull View rootView) {
    // With no lookups to catch a bad argument, a null rootView fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call: the root is the text view, and a rootView that is not a TextView
    // throws ClassCastException here.
    TextView tvText = (TextView) rootView;

    return new ItemPopupListItemBinding((TextView) rootView, tvText);
  }
}
