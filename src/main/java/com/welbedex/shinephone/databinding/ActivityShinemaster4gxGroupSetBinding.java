/*
 * Binds the activity_shinemaster4gx_group_set layout: a V4 header binding and an llSettingList
 * LinearLayout under a LinearLayout root. Both inflate overloads end in bind, which finds the two
 * children in order. If either is missing, bind fails at once with that ID's resource name.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityShinemaster4gxGroupSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headerTitle;

  @NonNull
  public final LinearLayout llSettingList;

  private ActivityShinemaster4gxGroupSetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout llSettingList) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.llSettingList = llSettingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinemaster4gxGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinemaster4gxGroupSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so that root is this layout's own root, then attach by hand if
    // asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_shinemaster4gx_group_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinemaster4gxGroupSetBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break jumps past the return with id still set to the failed lookup, and
    // that id builds the exception message below.
    missingId: {
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

      id = R.id.ll_setting_list;
      LinearLayout llSettingList = ViewBindings.findChildViewById(rootView, id);
      if (llSettingList == null) {
        break missingId;
      }

      // Casting rootView needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityShinemaster4gxGroupSetBinding((LinearLayout) rootView, binding_headerTitle,
          llSettingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
