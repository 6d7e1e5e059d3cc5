/*
 * Binds the lanbox_x2_noble layout, whose root is a RelativeLayout, to typed fields for its close
 * icon, two step images, two step texts, tips text, title text and nested title container. inflate
 * creates the tree and passes it to bind, which looks up all eight children by id in order. bind
 * stops at the first absent one with a NullPointerException naming that id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Each field is final and set once, and the constructor is private, so instances come only from
 * bind.
 */
public final class LanboxX2NobleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  /**
   * This is a RelativeLayout found by id below the root, so it is a different object from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order mirrors the constructor call in bind; a new view must be added to the field
   * list, this signature and that call.
   */
  private LanboxX2NobleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.rlTitle = rlTitle;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanboxX2NobleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams, and the caller must attach getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanboxX2NobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to create the root's LayoutParams, and
    // inflate returns the RelativeLayout root itself.
    View root = inflater.inflate(R.layout.lanbox_x2_noble, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast at construction throws a ClassCastException for
   * any other type, and only after all eight lookups pass.
   */
  @NonNull
  public static LanboxX2NobleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The search covers descendants of rootView only, and a view with this id but another class
      // fails the cast rather than reaching the missing-view path.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView ivStep2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      // Example: if rl_title is absent, iv_close and both step images are found, the break leaves
      // id at R.id.rl_title, and the exception names that id.
      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LanboxX2NobleBinding((RelativeLayout) rootView, ivClose, ivStep1, ivStep2,
          rlTitle, tvStep1, tvStep2, tvTips, tvTitle);
    }
    // Converts the failing id to its package:id/entry name for a readable message; an id these
    // resources do not know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
