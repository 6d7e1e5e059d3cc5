/*
 * Inflates the dialog_text_notice layout, or wraps a copy that already exists, and exposes its
 * root LinearLayout and four required children as final fields; one of the children is a
 * FragmentContainerView. inflate passes the inflated root to bind. bind finds each child by id and
 * builds the binding only when none is missing, and throws otherwise.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class DialogTextNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container view is held; this code neither looks up nor attaches any fragment it
   * hosts.
   */
  @NonNull
  public final FragmentContainerView fcvWebview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvDontPromptAgain;

  @NonNull
  public final TextView tvKnow;

  private DialogTextNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvWebview, @NonNull LinearLayout llBottom,
      @NonNull TextView tvDontPromptAgain, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.fcvWebview = fcvWebview;
    this.llBottom = llBottom;
    this.tvDontPromptAgain = tvDontPromptAgain;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params, since false is passed; attaching happens below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_text_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextNoticeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest,
      // for example fcv_webview before tv_know.
      id = R.id.fcv_webview;
      FragmentContainerView fcvWebview = ViewBindings.findChildViewById(rootView, id);
      if (fcvWebview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_dont_prompt_again;
      TextView tvDontPromptAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontPromptAgain == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups, so a root of another type
      // that has every child fails here with ClassCastException.
      return new DialogTextNoticeBinding((LinearLayout) rootView, fcvWebview, llBottom,
          tvDontPromptAgain, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
