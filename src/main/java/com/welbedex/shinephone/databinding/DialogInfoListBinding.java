/*
 * Binds the dialog_info_list layout: a LinearLayout root with a title, a confirm text and an inner
 * LinearLayout for the list content. inflate builds the tree and passes its root to bind. bind
 * resolves the three descendant views by ID and throws a NullPointerException naming the first one
 * missing. The root is stored both as rootView and as llBackground.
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

public final class DialogInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * This is the container for the list entries; the binding only locates it, and adding rows to it
   * is left to the caller.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogInfoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llContent, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. parent
    // only supplies layout params unless attachToParent adds the root to it, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root is bound by a cast instead; a
      // non-LinearLayout root throws ClassCastException before any ID is checked.
      LinearLayout llBackground = (LinearLayout) rootView;

      // Lookups run in this order: ll_content, tv_confirm, tv_title. If several views are absent,
      // only the first in this order is reported.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      return new DialogInfoListBinding((LinearLayout) rootView, llBackground, llContent, tvConfirm,
          tvTitle);
    }
    // getResourceName turns the failing int ID into its full resource name, so the exception
    // message says which view is missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
