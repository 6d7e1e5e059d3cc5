/*
 * Inflates the dialog_veta2000_always_on_set_open layout, or wraps a copy that already exists, and
 * exposes its root ConstraintLayout and eight views as final fields. The root is reachable twice,
 * through getRoot and through clBackground, because bind assigns the root itself to that field
 * rather than searching for it. bind looks up the other seven children by id and builds the
 * binding only when all of them are present. Otherwise it throws an exception naming the first
 * missing id.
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

public final class DialogVeta2000AlwaysOnSetOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child, so changes made through either reference affect
   * the one root view.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivAllowFromGridSwitch;

  @NonNull
  public final ImageView ivAlwaysOnQuestion;

  @NonNull
  public final ImageView ivAlwaysOnSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAllowFromGridFunction;

  @NonNull
  public final LinearLayout llAlwaysOn;

  @NonNull
  public final TextView tvTitle;

  private DialogVeta2000AlwaysOnSetOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivAllowFromGridSwitch,
      @NonNull ImageView ivAlwaysOnQuestion, @NonNull ImageView ivAlwaysOnSwitch,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAllowFromGridFunction,
      @NonNull LinearLayout llAlwaysOn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivAllowFromGridSwitch = ivAllowFromGridSwitch;
    this.ivAlwaysOnQuestion = ivAlwaysOnQuestion;
    this.ivAlwaysOnSwitch = ivAlwaysOnSwitch;
    this.ivClose = ivClose;
    this.llAllowFromGridFunction = llAllowFromGridFunction;
    this.llAlwaysOn = llAlwaysOn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVeta2000AlwaysOnSetOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVeta2000AlwaysOnSetOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is attached below when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_veta2000_always_on_set_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVeta2000AlwaysOnSetOpenBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, even if children are also missing; the later cast in the
      // constructor call then always succeeds.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      // When several ids are absent, the earliest one in this sequence is reported, for example
      // iv_allow_from_grid_switch before tv_title.
      id = R.id.iv_allow_from_grid_switch;
      ImageView ivAllowFromGridSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowFromGridSwitch == null) {
        break missingId;
      }

      id = R.id.iv_always_on_question;
      ImageView ivAlwaysOnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivAlwaysOnQuestion == null) {
        break missingId;
      }

      id = R.id.iv_always_on_switch;
      ImageView ivAlwaysOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAlwaysOnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_allow_from_grid_function;
      LinearLayout llAllowFromGridFunction = ViewBindings.findChildViewById(rootView, id);
      if (llAllowFromGridFunction == null) {
        break missingId;
      }

      id = R.id.ll_always_on;
      LinearLayout llAlwaysOn = ViewBindings.findChildViewById(rootView, id);
      if (llAlwaysOn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVeta2000AlwaysOnSetOpenBinding((ConstraintLayout) rootView, clBackground,
          ivAllowFromGridSwitch, ivAlwaysOnQuestion, ivAlwaysOnSwitch, ivClose,
          llAllowFromGridFunction, llAlwaysOn, tvTitle);
    }
    // Reached only through a break, with id set to the lookup that failed; the resource name makes
    // the exception text identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
