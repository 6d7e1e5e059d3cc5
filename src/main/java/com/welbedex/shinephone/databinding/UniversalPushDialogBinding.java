/*
 * Wraps the universal_push_dialog layout, whose root is a FrameLayout, and holds its background
 * view, title and content texts, a button and a close image. inflate inflates the layout, adds it
 * to a parent only when asked, then calls bind; bind finds the five views in declared order and
 * builds the instance only if all exist, otherwise it throws with the first missing id. Fields are
 * final, so the instance always points at the same views.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Binds the background, title, text, button and close icon of the universal_push_dialog.
 */
public final class UniversalPushDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, so any element type with id v_background passes the lookup.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as Button, so the element with id btn_comin must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnComin;

  @NonNull
  public final ImageView ivClose;

  private UniversalPushDialogBinding(@NonNull FrameLayout rootView, @NonNull View vBackground,
      @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull Button btnComin,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnComin = btnComin;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand, so bind gets the FrameLayout
   * itself; a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static UniversalPushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.universal_push_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalPushDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.btn_comin;
      Button btnComin = ViewBindings.findChildViewById(rootView, id);
      if (btnComin == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, unlike the LinearLayout roots of the other bindings here,
      // so this class fits only a tree with a FrameLayout on top.
      return new UniversalPushDialogBinding((FrameLayout) rootView, vBackground, tvTitle,
          tvContent, btnComin, ivClose);
    }
    // Example: with btn_comin absent, the message ends in id/btn_comin, and iv_close is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
