/*
 * Binds the dialog_groplug_upgrade_hint layout, whose LinearLayout root holds a hint text and
 * cancel and confirm texts. inflate builds the tree and passes its root to bind. bind looks up the
 * three TextViews by ID and throws a NullPointerException naming the first one missing. The root
 * is stored twice, as the private rootView and as the public llBackground.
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

public final class DialogGroplugUpgradeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot() returns, exposed under its own name so callers can
   * style it like the other views.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  private DialogGroplugUpgradeHintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroplugUpgradeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroplugUpgradeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs. Attaching
    // is done afterwards with addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_groplug_upgrade_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroplugUpgradeHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llBackground is taken by casting the root rather than by a lookup, because
      // findChildViewById skips the view it starts from. A root that is not a LinearLayout fails
      // here with ClassCastException.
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogGroplugUpgradeHintBinding((LinearLayout) rootView, llBackground, tvCancel,
          tvConfirm, tvHint);
    }
    // id still holds the ID whose lookup broke out. For example, if tv_cancel is found but
    // tv_confirm is not, the message names the tv_confirm resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
