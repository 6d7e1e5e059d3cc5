/*
 * Binds the item_list_wilanx2 layout to typed final fields. Its LinearLayout root holds a
 * ConstraintLayout found as content, plus one image, twelve text views and three plain views.
 * inflate builds the root and passes it to bind. bind looks up all seventeen children by id in
 * sequence and throws a NullPointerException naming the first id not found. Field names and types
 * match ItemLanboxx2SwipeBinding's, so code using content or the other fields works with either
 * binding. Here, though, content is a separate child rather than the root, and getRoot returns a
 * different type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemListWilanx2Binding implements ViewBinding {
  /**
   * The outer LinearLayout, distinct from content, which is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root; unlike in ItemLanboxx2SwipeBinding, it is not the root view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvOtherContent;

  @NonNull
  public final TextView tvSNNote;

  @NonNull
  public final TextView tvSNTitle;

  @NonNull
  public final TextView tvSnvalue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeNote;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTypeNote;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUpdateInterval;

  /**
   * These three are typed only as View, so any view class with the matching id passes the check.
   */
  @NonNull
  public final View vContainer;

  @NonNull
  public final View vHolder;

  @NonNull
  public final View vHolder2;

  /**
   * Private; only bind constructs it, after all seventeen lookups return non-null views.
   */
  private ItemListWilanx2Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView ivRelation, @NonNull TextView tvAlias, @NonNull TextView tvDeviceType,
      @NonNull TextView tvOtherContent, @NonNull TextView tvSNNote, @NonNull TextView tvSNTitle,
      @NonNull TextView tvSnvalue, @NonNull TextView tvStatus, @NonNull TextView tvTimeNote,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTypeNote, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvUpdateInterval, @NonNull View vContainer, @NonNull View vHolder,
      @NonNull View vHolder2) {
    this.rootView = rootView;
    this.content = content;
    this.ivRelation = ivRelation;
    this.tvAlias = tvAlias;
    this.tvDeviceType = tvDeviceType;
    this.tvOtherContent = tvOtherContent;
    this.tvSNNote = tvSNNote;
    this.tvSNTitle = tvSNTitle;
    this.tvSnvalue = tvSnvalue;
    this.tvStatus = tvStatus;
    this.tvTimeNote = tvTimeNote;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTypeNote = tvTypeNote;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUpdateInterval = tvUpdateInterval;
    this.vContainer = vContainer;
    this.vHolder = vHolder;
    this.vHolder2 = vHolder2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWilanx2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWilanx2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false because it would return parent instead of the
    // inflated root that bind needs. parent is passed only so layout params can be generated for
    // it.
    View root = inflater.inflate(R.layout.item_list_wilanx2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWilanx2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits this labeled block straight to the throw below; reaching the return skips the
    // throw entirely.
    missingId: {
      // content is checked first, so a layout without it fails here before any of the other ids
      // are examined.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_relation;
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvOtherContent;
      TextView tvOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherContent == null) {
        break missingId;
      }

      id = R.id.tvSNNote;
      TextView tvSNNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSNNote == null) {
        break missingId;
      }

      id = R.id.tvSNTitle;
      TextView tvSNTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSNTitle == null) {
        break missingId;
      }

      id = R.id.tv_snvalue;
      TextView tvSnvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnvalue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeNote;
      TextView tvTimeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNote == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeNote;
      TextView tvTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNote == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_interval;
      TextView tvUpdateInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInterval == null) {
        break missingId;
      }

      id = R.id.vContainer;
      View vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      id = R.id.vHolder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.vHolder2;
      View vHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (vHolder2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that happens
      // only after all seventeen children were found.
      return new ItemListWilanx2Binding((LinearLayout) rootView, content, ivRelation, tvAlias,
          tvDeviceType, tvOtherContent, tvSNNote, tvSNTitle, tvSnvalue, tvStatus, tvTimeNote,
          tvTimeTitle, tvTypeNote, tvTypeTitle, tvUpdateInterval, vContainer, vHolder, vHolder2);
    }
    // id still holds the failed lookup's id. For example, a missing tv_update_interval gives a
    // message ending in :id/tv_update_interval.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
