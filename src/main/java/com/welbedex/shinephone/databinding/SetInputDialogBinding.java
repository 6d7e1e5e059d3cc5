/*
 * Binds set_input_dialog: a LinearLayout root with the title, the llInput container, the etInput
 * field and four more TextViews. Either inflate overload creates the tree and calls bind, which
 * resolves seven ids in field order. The first absent id ends in a NullPointerException naming it,
 * so a returned binding has every field set. The binding stores views only; reading the entered
 * text and handling clicks are left to its user.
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

/**
 * Binding for set_input_dialog.
 */
public final class SetInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvRang;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvButtonConfirm;

  /**
   * Private: only bind calls it, after all seven lookups succeed, so no argument is null.
   */
  private SetInputDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llInput, @NonNull EditText etInput, @NonNull TextView tvUnit, @NonNull TextView tvRang, @NonNull TextView tvButtonCancel, @NonNull TextView tvButtonConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llInput = llInput;
    this.etInput = etInput;
    this.tvUnit = tvUnit;
    this.tvRang = tvRang;
    this.tvButtonCancel = tvButtonCancel;
    this.tvButtonConfirm = tvButtonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first so the root gets parent-based layout params without being added;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.set_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Example: when tv_title and ll_input exist but et_input does not, the third check breaks with
    // id set to R.id.et_input, so the exception names et_input and the four later ids are never
    // looked up.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      // If the view under et_input is not an EditText, the assignment throws ClassCastException
      // rather than reaching the missing-id path.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_rang;
      TextView tvRang = ViewBindings.findChildViewById(rootView, id);
      if (tvRang == null) {
        break missingId;
      }

      id = R.id.tv_button_cancel;
      TextView tvButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tv_button_confirm;
      TextView tvButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonConfirm == null) {
        break missingId;
      }

      // Reached only after the seven non-null checks; the last two arguments share the TextView
      // type, so swapping them here would still compile.
      return new SetInputDialogBinding((LinearLayout) rootView, tvTitle, llInput, etInput, tvUnit, tvRang, tvButtonCancel, tvButtonConfirm);
    }
    // Names only the id held when the block was left, that is the first one in lookup order that
    // found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
