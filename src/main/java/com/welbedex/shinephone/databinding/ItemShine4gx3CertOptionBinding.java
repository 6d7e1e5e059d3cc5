/*
 * Binds the item_shine4gx3_cert_option layout: a LinearLayout root, an ImageView and a TextView.
 * The itemRoot field is the root view itself, cast in bind, not a child found by ID. So itemRoot
 * and getRoot refer to one object. inflate creates the view and passes it to bind, which throws if
 * iv_arrow or tv_option is absent.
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

public final class ItemShine4gx3CertOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Identical to rootView; it has no separate view of its own.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvOption;

  private ItemShine4gx3CertOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull ImageView ivArrow, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivArrow = ivArrow;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShine4gx3CertOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShine4gx3CertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds manually. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_shine4gx3_cert_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShine4gx3CertOptionBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast first, before any ID is set. A root that is not a LinearLayout throws
      // ClassCastException at this point.
      LinearLayout itemRoot = (LinearLayout) rootView;

      // From here each step sets id before its lookup, so a break names the view that was not
      // found, iv_arrow or tv_option.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // rootView fills both the root and itemRoot parameters.
      return new ItemShine4gx3CertOptionBinding((LinearLayout) rootView, itemRoot, ivArrow,
          tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
