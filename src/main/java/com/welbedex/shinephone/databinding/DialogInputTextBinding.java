/*
 * Binds the dialog_input_text layout: a LinearLayout root with an EditText, a unit label, a
 * range-or-hint text, a title, and cancel and confirm texts. inflate builds the tree and passes
 * its root to bind. bind resolves the six descendant views by ID and stops with a
 * NullPointerException at the first one missing. The root is stored both as rootView and as
 * llBackground.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * A single TextView serves both roles its name gives; what it shows is set by the caller, not by
   * the binding.
   */
  @NonNull
  public final TextView tvRangeOrHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private DialogInputTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull LinearLayout llBackground, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvRangeOrHint, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llBackground = llBackground;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvRangeOrHint = tvRangeOrHint;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, comes back because attachToRoot is false. This is what lets
    // bind treat the returned view as the layout root.
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    // parent is @Nullable, but this branch calls addView on it, so a true attachToParent needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_input is checked before the root cast below, so a tree lacking it reports the missing
      // ID even if its root is not a LinearLayout.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never returns the view
      // it starts from. A non-LinearLayout root that passed the et_input check fails here with
      // ClassCastException.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Lookups after the cast run in this order: tv_cancel, tv_confirm, tv_range_or_hint,
      // tv_title, tv_unit. For example, if tv_range_or_hint is absent, the two before it have
      // already been found, and the message names tv_range_or_hint.
      id = R.id.tv_range_or_hint;
      TextView tvRangeOrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeOrHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new DialogInputTextBinding((LinearLayout) rootView, etInput, llBackground, tvCancel,
          tvConfirm, tvRangeOrHint, tvTitle, tvUnit);
    }
    // This line is reached only through a break, with id set to the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
