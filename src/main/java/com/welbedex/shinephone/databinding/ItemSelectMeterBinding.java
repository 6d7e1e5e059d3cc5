/*
 * Binds the item_select_meter layout. The layout has a LinearLayout root, two ImageViews and a
 * TextView. The llContent field is not a separate child; bind sets it to the root itself. So
 * getRoot and llContent return the same LinearLayout. As in the other bindings, inflate feeds
 * bind, and bind throws if a looked-up ID is absent.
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

public final class ItemSelectMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivMeterType;

  /**
   * Same object as rootView. Changes made through llContent act on the whole item.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMeterTypeName;

  private ItemSelectMeterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompanyLogo,
      @NonNull ImageView ivMeterType, @NonNull LinearLayout llContent,
      @NonNull TextView tvMeterTypeName) {
    this.rootView = rootView;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivMeterType = ivMeterType;
    this.llContent = llContent;
    this.tvMeterTypeName = tvMeterTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_select_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMeterBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break reports the view that was not found. The llContent
    // step sets no id because it cannot break.
    missingId: {
      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_meter_type;
      ImageView ivMeterType = ViewBindings.findChildViewById(rootView, id);
      if (ivMeterType == null) {
        break missingId;
      }

      // Takes the root directly instead of searching by ID. A non-LinearLayout root throws
      // ClassCastException here, before tv_meter_type_name is checked.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_meter_type_name;
      TextView tvMeterTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTypeName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llContent, after the same cast.
      return new ItemSelectMeterBinding((LinearLayout) rootView, ivCompanyLogo, ivMeterType,
          llContent, tvMeterTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
