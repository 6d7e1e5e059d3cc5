/*
 * Gives typed access to the item_manager_priority layout, whose root is a LinearLayout, and four
 * of its children: two ImageViews and two AppCompatTextViews. inflate builds the view tree and
 * passes its root to bind. bind looks up the children by id in order and builds the binding only
 * when every one is present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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

public final class ItemManagerPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadIcon;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPriority;

  private ItemManagerPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadIcon, @NonNull ImageView ivPriority,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPriority) {
    this.rootView = rootView;
    this.ivLoadIcon = ivLoadIcon;
    this.ivPriority = ivPriority;
    this.tvName = tvName;
    this.tvPriority = tvPriority;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters without
    // attaching it; attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manager_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemManagerPriorityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are missing: if both tv_name and
    // tv_priority are absent, the message names tv_name.
    missingId: {
      id = R.id.iv_load_icon;
      ImageView ivLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadIcon == null) {
        break missingId;
      }

      id = R.id.iv_priority;
      ImageView ivPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivPriority == null) {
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

      return new ItemManagerPriorityBinding((LinearLayout) rootView, ivLoadIcon, ivPriority, tvName,
          tvPriority);
    }
    // getResourceName makes the message carry the id's resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
