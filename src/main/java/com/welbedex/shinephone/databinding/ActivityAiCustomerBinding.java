/*
 * Binds the activity_ai_customer layout, a LinearLayout containing another LinearLayout and a
 * WebView, to typed fields. inflate creates the tree and hands its root to bind, which looks up
 * both children and throws a NullPointerException naming the first id not found.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityAiCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final WebView webview;

  private ActivityAiCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only when requested, so the view that gets bound is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.activity_ai_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still holding the lookup that failed,
    // which skips the constructor.
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityAiCustomerBinding((LinearLayout) rootView, llContainer, webview);
    }
    // Example: if only webview is absent, id equals R.id.webview and the message ends in
    // :id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
