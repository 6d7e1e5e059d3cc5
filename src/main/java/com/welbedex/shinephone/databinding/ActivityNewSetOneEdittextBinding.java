/*
 * Binds the activity_new_set_one_edittext layout, a ConstraintLayout root holding an OK Button,
 * the etContent EditText, a header bound through HeaderViewTitleV3Binding and five TextViews.
 * inflate produces the view tree, and bind resolves eight IDs in a fixed order. bind throws a
 * NullPointerException naming the first ID not found below the root, and only when all eight are
 * present does the private constructor run.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityNewSetOneEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final TextView tvReadContent;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitleNote;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances only come from bind, which guarantees every argument was found.
   */
  private ActivityNewSetOneEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOK, @NonNull EditText etContent,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull TextView tvReadContent,
      @NonNull TextView tvSn, @NonNull TextView tvTitle2, @NonNull TextView tvTitleNote,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.etContent = etContent;
    this.headerView = headerView;
    this.tvReadContent = tvReadContent;
    this.tvSn = tvSn;
    this.tvTitle2 = tvTitle2;
    this.tvTitleNote = tvTitleNote;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSetOneEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSetOneEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params;
    // attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_new_set_one_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSetOneEdittextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The typed assignment casts the found view, so a non-EditText under etContent throws
      // ClassCastException, not the missing-ID error.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      View headerView;
      id = R.id.headerView;
      headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind checks the header's own children, so its failure is reported before any of
      // the five TextViews is looked up.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.tvReadContent;
      TextView tvReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReadContent == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitleNote;
      TextView tvTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNote == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // With all eight views found, the root is cast to ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new ActivityNewSetOneEdittextBinding((ConstraintLayout) rootView, btnOK, etContent,
          binding_headerView, tvReadContent, tvSn, tvTitle2, tvTitleNote, tvUnit);
    }
    // If, say, tvSn and tvUnit are both absent, the block breaks at tvSn and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
