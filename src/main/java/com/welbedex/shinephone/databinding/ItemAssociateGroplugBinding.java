/*
 * Binds the item_associate_groplug layout to one ImageView, two TextViews and a LinearLayout field
 * that is the root itself. The inflate overloads pass the inflated root to bind. bind looks up the
 * three children by id and reuses the root for rlContent, then builds the binding or throws naming
 * the missing id.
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

public final class ItemAssociateGroplugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Holds the same LinearLayout object as rootView, so rlContent and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvNickName;

  private ItemAssociateGroplugBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout rlContent,
      @NonNull TextView tvDeviceSn, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.rlContent = rlContent;
    this.tvDeviceSn = tvDeviceSn;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssociateGroplugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssociateGroplugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only resolves layout params; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_associate_groplug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssociateGroplugBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // iv_selected is checked first, so it is the one reported if it and a later child are both
      // missing.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it can never be missing. id is left
      // unchanged, and this step never triggers the exception.
      LinearLayout rlContent = (LinearLayout) rootView;

      id = R.id.tv_device_sn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // rootView is cast twice, once for rlContent and once here, and both yield the same object.
      return new ItemAssociateGroplugBinding((LinearLayout) rootView, ivSelected, rlContent,
          tvDeviceSn, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, when id holds one of the three looked-up ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
