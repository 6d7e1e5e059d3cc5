/*
 * Binds the item_slave layout: a LinearLayout root with an ImageView and two TextViews. The
 * llBackground field is the root itself, not a child. Setting a background on llBackground
 * therefore changes the whole item. inflate creates the view and passes it to bind. bind resolves
 * the children in order and throws if iv_device_icon, tv_device_sn or tv_device_type is absent.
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

public final class ItemSlaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceType;

  private ItemSlaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull LinearLayout llBackground, @NonNull TextView tvDeviceSn,
      @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llBackground = llBackground;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. attachToParent adds the view by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_slave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlaveBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup. For example, if tv_device_sn is absent, id is
    // R.id.tv_device_sn when the break runs, and that name reaches the message.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      // No lookup and no id change here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tv_device_sn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // rootView is passed as both the root and llBackground.
      return new ItemSlaveBinding((LinearLayout) rootView, ivDeviceIcon, llBackground, tvDeviceSn,
          tvDeviceType);
    }
    // getResourceName turns the ID into package:id/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
