/*
 * Binds the activity_warranty_web layout to typed fields: a LinearLayout root, a
 * FragmentContainerView and an included header. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each child once so callers can use fields instead of repeated
 * findViewById calls. The header is an include, so it is exposed through its own
 * HeaderViewTitleV3Binding rather than as a bare View.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityWarrantyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvWebview;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  /**
   * Private, so instances come only from bind, after both children were found non-null.
   */
  private ActivityWarrantyWebBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvWebview, @NonNull HeaderViewTitleV3Binding headerView) {
    this.rootView = rootView;
    this.fcvWebview = fcvWebview;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarrantyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarrantyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_warranty_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarrantyWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its ID.
    int id;
    missingId: {
      id = R.id.fcv_webview;
      FragmentContainerView fcvWebview = ViewBindings.findChildViewById(rootView, id);
      if (fcvWebview == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The include is first found as a plain View, then its own binding class looks up the
      // header's children.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWarrantyWebBinding((LinearLayout) rootView, fcvWebview,
          binding_headerView);
    }
    // Each break leaves id at the lookup that failed, so its resource name identifies the missing
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
