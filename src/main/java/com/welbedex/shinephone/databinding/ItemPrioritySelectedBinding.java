/*
 * Turns the item_priority_selected layout into an object with typed references to its
 * ConstraintLayout root and four child views: two ImageViews and two AppCompatTextViews. Both
 * inflate overloads end in bind. bind resolves every child by ID once, so callers read fields
 * instead of searching the view tree again. The constructor is private, so bind is the only way to
 * get an instance.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemPrioritySelectedBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. getRoot returns it as a ConstraintLayout, the
   * same type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPriority;

  private ItemPrioritySelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadIcon, @NonNull ImageView ivSelected,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPriority) {
    this.rootView = rootView;
    this.ivLoadIcon = ivLoadIcon;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvPriority = tvPriority;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrioritySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrioritySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below. Passing parent still lets the
    // inflater build layout params. parent must be non-null whenever attachToParent is true, or
    // the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_priority_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrioritySelectedBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent.
    // For example, if iv_load_icon is found but iv_selected is not, the exception names
    // iv_selected.
    missingId: {
      id = R.id.iv_load_icon;
      ImageView ivLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      AppCompatTextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      // Throws ClassCastException rather than NullPointerException if the layout root is not a
      // ConstraintLayout.
      return new ItemPrioritySelectedBinding((ConstraintLayout) rootView, ivLoadIcon, ivSelected,
          tvName, tvPriority);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
