/*
 * Binds R.layout.dialog_associate_ammeter_empty, a LinearLayout root holding three TextViews. bind
 * resolves the three text views by id in order and throws for the first one absent. llBackground
 * is not looked up at all. Both inflate overloads end in bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class DialogAssociateAmmeterEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private rootView, set from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogAssociateAmmeterEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssociateAmmeterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssociateAmmeterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_associate_ammeter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssociateAmmeterEmptyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taking the root as llBackground means a root that is not a LinearLayout fails here with a
      // ClassCastException, before any child is looked up. This step can never lead to the
      // missing-view path.
      LinearLayout llBackground = (LinearLayout) rootView;

      // tv_cancel, tv_confirm and tv_title are checked in that order. If tv_confirm and tv_title
      // are both absent, id stays at R.id.tv_confirm and only that name is reported.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAssociateAmmeterEmptyBinding((LinearLayout) rootView, llBackground, tvCancel,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
