/*
 * Gives typed access to the item_popupwindows layout, whose root is a RelativeLayout, and its
 * three Buttons and the ll_popup container. inflate builds the view tree and passes the root to
 * bind. bind looks up the four children by id in order and throws a NullPointerException naming
 * the first missing one. The parent field is not looked up: it is the root itself, so parent and
 * getRoot() refer to the same object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ItemPopupwindowsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button itemPopupwindowsCamera;

  @NonNull
  public final Button itemPopupwindowsCancel;

  @NonNull
  public final Button itemPopupwindowsPhoto;

  @NonNull
  public final LinearLayout llPopup;

  /**
   * The same object as rootView; it is set from the root in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout parent;

  private ItemPopupwindowsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button itemPopupwindowsCamera, @NonNull Button itemPopupwindowsCancel,
      @NonNull Button itemPopupwindowsPhoto, @NonNull LinearLayout llPopup,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.itemPopupwindowsCamera = itemPopupwindowsCamera;
    this.itemPopupwindowsCancel = itemPopupwindowsCancel;
    this.itemPopupwindowsPhoto = itemPopupwindowsPhoto;
    this.llPopup = llPopup;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method argument, not the field of the same name; the layout is inflated
    // unattached, and a true attachToParent needs this argument to be non-null.
    View root = inflater.inflate(R.layout.item_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast both for the parent field and for the
   * root.
   */
  @NonNull
  public static ItemPopupwindowsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in order: camera, cancel, Photo, then ll_popup. For example, if only ll_popup is
    // absent, id holds R.id.ll_popup when the block exits.
    missingId: {
      id = R.id.item_popupwindows_camera;
      Button itemPopupwindowsCamera = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupwindowsCamera == null) {
        break missingId;
      }

      id = R.id.item_popupwindows_cancel;
      Button itemPopupwindowsCancel = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupwindowsCancel == null) {
        break missingId;
      }

      id = R.id.item_popupwindows_Photo;
      Button itemPopupwindowsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupwindowsPhoto == null) {
        break missingId;
      }

      id = R.id.ll_popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPopup == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot break out of the block; a rootView of another
      // class throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemPopupwindowsBinding((RelativeLayout) rootView, itemPopupwindowsCamera,
          itemPopupwindowsCancel, itemPopupwindowsPhoto, llPopup, parent);
    }
    // Turns the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
