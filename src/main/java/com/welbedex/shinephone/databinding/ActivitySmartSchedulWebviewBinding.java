/*
 * Binds the activity_smart_schedul_webview layout: a FragmentContainerView and a V3 header binding
 * under a LinearLayout root. inflate creates the tree and calls bind. bind finds both children and
 * throws with the missing ID's resource name if either is absent.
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

public final class ActivitySmartSchedulWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field holds only the container view, not any fragment that is placed in it.
   */
  @NonNull
  public final FragmentContainerView fcvWebview;

  /**
   * This layout uses HeaderViewTitleV3Binding, unlike the V4 header type used by the other
   * bindings in this package.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  private ActivitySmartSchedulWebviewBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySmartSchedulWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSchedulWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so that bind receives this layout's own root. The manual attach that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_schedul_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSchedulWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_webview;
      FragmentContainerView fcvWebview = ViewBindings.findChildViewById(rootView, id);
      if (fcvWebview == null) {
        break missingId;
      }

      // The header's root View is found under R.id.headerView and wrapped by the V3 header binding
      // before the instance is built.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      // Every lookup has succeeded by this point. The root must still be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivitySmartSchedulWebviewBinding((LinearLayout) rootView, fcvWebview,
          binding_headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
