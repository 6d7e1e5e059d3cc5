/*
 * Binds the eight child views of the item_inverter_auth layout, two images and six text views
 * under a LinearLayout root, to typed final fields. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up the children by id in declaration order and stops at
 * the first one missing. It then throws a NullPointerException carrying that id's resource name.
 * Only bind calls the private constructor, so each field of a returned binding is non-null.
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

public final class ItemInverterAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivInverterIcon;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvValidDays;

  private ItemInverterAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivInverterIcon, @NonNull TextView tvAuthCode,
      @NonNull TextView tvAuthStatus, @NonNull TextView tvDay, @NonNull TextView tvModel,
      @NonNull TextView tvSn, @NonNull TextView tvValidDays) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivInverterIcon = ivInverterIcon;
    this.tvAuthCode = tvAuthCode;
    this.tvAuthStatus = tvAuthStatus;
    this.tvDay = tvDay;
    this.tvModel = tvModel;
    this.tvSn = tvSn;
    this.tvValidDays = tvValidDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInverterAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInverterAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which would otherwise return parent, and
    // bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.item_inverter_auth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInverterAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the view id whose lookup returned null, so the
    // code after the block reports exactly that id. If nothing is missing, the return inside the
    // block skips the throw.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_inverter_icon;
      ImageView ivInverterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInverterIcon == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_valid_days;
      TextView tvValidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDays == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all eight children were found.
      return new ItemInverterAuthBinding((LinearLayout) rootView, ivCopy, ivInverterIcon,
          tvAuthCode, tvAuthStatus, tvDay, tvModel, tvSn, tvValidDays);
    }
    // getResourceName yields package:type/entry form. For example, a missing tv_sn gives a message
    // ending in :id/tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
