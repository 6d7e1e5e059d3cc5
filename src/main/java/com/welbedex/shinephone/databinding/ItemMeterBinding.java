/*
 * Gives typed access to the item_meter layout, whose root is a LinearLayout, and its two
 * ImageViews, two TextViews and content container. inflate builds the view tree and passes the
 * root to bind. bind looks up the children by id in order and throws a NullPointerException naming
 * the first missing one. rlContent is not looked up: it is the root view itself, so rlContent and
 * getRoot() refer to the same object.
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

public final class ItemMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMeterIcon;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvMeterModel;

  @NonNull
  public final TextView tvMeterSn;

  private ItemMeterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivMeterIcon, @NonNull LinearLayout rlContent,
      @NonNull TextView tvMeterModel, @NonNull TextView tvMeterSn) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivMeterIcon = ivMeterIcon;
    this.rlContent = rlContent;
    this.tvMeterModel = tvMeterModel;
    this.tvMeterSn = tvMeterSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching to parent is done
    // separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast both for rlContent and for the root field.
   */
  @NonNull
  public static ItemMeterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_meter_icon;
      ImageView ivMeterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeterIcon == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot break out of the block and leaves id
      // unchanged; a rootView of another class throws ClassCastException at this cast instead.
      LinearLayout rlContent = (LinearLayout) rootView;

      id = R.id.tv_meter_model;
      TextView tvMeterModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterModel == null) {
        break missingId;
      }

      id = R.id.tv_meter_sn;
      TextView tvMeterSn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterSn == null) {
        break missingId;
      }

      // Reached only after the four id lookups have all returned a view.
      return new ItemMeterBinding((LinearLayout) rootView, ivCheck, ivMeterIcon, rlContent,
          tvMeterModel, tvMeterSn);
    }
    // Reports the last id assigned before the break, which is the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
