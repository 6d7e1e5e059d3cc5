/*
 * Gives typed access to the activity_tlx_setting layout's two required children under its
 * LinearLayout root: a fragment container and an included header. inflate passes the inflated root
 * to bind. bind finds fragment_set_layout, then wraps the view under R.id.header in a
 * HeaderViewTitleV4Binding. It throws a NullPointerException naming the first id it cannot find,
 * so no binding is built with a view missing.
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

/**
 * {@link ViewBinding} implementation for R.layout.activity_tlx_oldtype_setting.
 * Provides direct reference to all the views, nested views and included layouts.
 */
public final class ActivityTlxOldtypeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only finds this container; it places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentSetLayout;

  @NonNull
  public final HeaderViewTitleV4Binding header;

  private ActivityTlxOldtypeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentSetLayout, @NonNull HeaderViewTitleV4Binding header) {
    this.rootView = rootView;
    this.fragmentSetLayout = fragmentSetLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTlxOldtypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlxOldtypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs; attaching
    // is done separately only when asked.
    View root = inflater.inflate(R.layout.activity_tlx_oldtype_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlxOldtypeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.fragment_set_layout;
      FragmentContainerView fragmentSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSetLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderViewTitleV4Binding binding_header = HeaderViewTitleV4Binding.bind(header);

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      // fragment_set_layout is checked first, so if both ids are missing, the message names that
      // one.
      return new ActivityTlxOldtypeSettingBinding((LinearLayout) rootView, fragmentSetLayout,
          binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
