/*
 * Binds the item_aura5000_associate_inverter layout, a ConstraintLayout root with one ImageView
 * and three TextViews, to typed fields. clCard is the root itself rather than a child. Each
 * inflate overload hands its root to bind. bind casts the root, looks up the four children in
 * order, and either builds the binding or throws naming the first absent id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemAura5000AssociateInverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through clCard apply to the view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStatus;

  private ItemAura5000AssociateInverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ImageView ivChecked, @NonNull TextView tvModel,
      @NonNull TextView tvSn, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivChecked = ivChecked;
    this.tvModel = tvModel;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAura5000AssociateInverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAura5000AssociateInverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the new root; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_aura5000_associate_inverter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAura5000AssociateInverterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is first assigned. A root that is not a
      // ConstraintLayout fails here with ClassCastException, never with the missing-view message.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      // If iv_checked and tv_status are both missing, the break happens here and only iv_checked
      // is named.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All four lookups succeeded, so the constructor receives no nulls.
      return new ItemAura5000AssociateInverterBinding((ConstraintLayout) rootView, clCard, ivChecked,
          tvModel, tvSn, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id ends the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
