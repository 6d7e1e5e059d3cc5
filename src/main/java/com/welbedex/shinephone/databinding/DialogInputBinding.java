/*
 * Binds the dialog_input layout, a LinearLayout root holding a title, a subtitle, a text field
 * with an error message, cancel and confirm texts, and two plain marker views. inflate builds the
 * tree and passes its root to bind. bind looks up nine descendant views by ID in field order and
 * throws a NullPointerException naming the first one missing. Unlike the root-aliasing bindings,
 * every stored field here comes from a lookup, and only the root itself is cast.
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

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as plain View, so the layout may use any view class for it; bind checks
   * only that a view with this ID exists.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final EditText etInput;

  /**
   * This field is typed as LinearLayout, so if the view with this ID is of another class, the
   * generic lookup result fails with a ClassCastException when assigned in bind.
   */
  @NonNull
  public final LinearLayout rlInput;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvButtonConfirm;

  /**
   * The binding only holds the error message view; when it is shown or hidden is up to the caller.
   */
  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like bottom, this field is untyped beyond View, and only its presence is required.
   */
  @NonNull
  public final View vCenter;

  /**
   * The constructor is private; bind is the only path in, and it passes arguments in declaration
   * order, which must match these parameters one for one.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull View bottom,
      @NonNull EditText etInput, @NonNull LinearLayout rlInput, @NonNull TextView tvButtonCancel,
      @NonNull TextView tvButtonConfirm, @NonNull TextView tvErrorMsg, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vCenter) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.etInput = etInput;
    this.rlInput = rlInput;
    this.tvButtonCancel = tvButtonCancel;
    this.tvButtonConfirm = tvButtonConfirm;
    this.tvErrorMsg = tvErrorMsg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent. A later addView
    // handles attachment, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value, the ID that failed, is
    // still readable after a break.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.et_input;
      // findChildViewById is generic, so each result is cast to the local variable's declared type
      // at assignment.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rl_input;
      LinearLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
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

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Unlike the bindings that alias their root, this cast runs
      // only after all nine lookups succeed.
      return new DialogInputBinding((LinearLayout) rootView, bottom, etInput, rlInput,
          tvButtonCancel, tvButtonConfirm, tvErrorMsg, tvSubTitle, tvTitle, vCenter);
    }
    // For example, with all views present except tv_error_msg, the loop breaks with id equal to
    // R.id.tv_error_msg, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
