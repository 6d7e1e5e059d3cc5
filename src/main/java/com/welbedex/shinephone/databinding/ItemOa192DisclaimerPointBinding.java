/*
 * Gives typed access to the item_oa192_disclaimer_point layout, whose root is a LinearLayout, and
 * its two TextViews. inflate builds the view tree and passes its root to bind. bind finds
 * tv_content and then tv_index, building the binding only when both are found. Otherwise it throws
 * a NullPointerException naming the missing id.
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

public final class ItemOa192DisclaimerPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  private ItemOa192DisclaimerPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOa192DisclaimerPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOa192DisclaimerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_oa192_disclaimer_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the cast in the return statement.
   */
  @NonNull
  public static ItemOa192DisclaimerPointBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // tv_content is checked first, so if both views are missing the message names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new ItemOa192DisclaimerPointBinding((LinearLayout) rootView, tvContent, tvIndex);
    }
    // Names the view by resource name so the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
