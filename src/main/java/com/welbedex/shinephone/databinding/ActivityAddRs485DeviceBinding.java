/*
 * Binds the activity_add_rs485_device layout, a LinearLayout with a title header, two nested
 * LinearLayouts and an address EditText, to typed fields. Instances come only from inflate, which
 * inflates the layout and forwards its root, or from bind on an existing root. bind checks the
 * children in a fixed order and stops at the first absent id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityAddRs485DeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headerTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDevicesAdd;

  @NonNull
  public final EditText tvAddress;

  private ActivityAddRs485DeviceBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDevicesAdd, @NonNull EditText tvAddress) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.llContainer = llContainer;
    this.llDevicesAdd = llDevicesAdd;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRs485DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRs485DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated root as what gets bound,
    // while parent still provides its layout parameters.
    View root = inflater.inflate(R.layout.activity_add_rs485_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRs485DeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // Wraps the included header view so its children are reached through binding_headerTitle.
      // That bind can itself throw for a child of the header.
      HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_devices_add;
      LinearLayout llDevicesAdd = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesAdd == null) {
        break missingId;
      }

      id = R.id.tv_address;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new ActivityAddRs485DeviceBinding((LinearLayout) rootView, binding_headerTitle,
          llContainer, llDevicesAdd, tvAddress);
    }
    // Converts the id left from the failed step into its full resource name, so a failed
    // tv_address lookup yields a message ending in :id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
