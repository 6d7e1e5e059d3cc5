/*
 * Keeps direct references to the views of the fragment_ghmxc_rf layout, so callers reach them
 * without repeated findViewById calls. Both inflate methods build the view tree and end in bind,
 * and bind can also wrap a tree that already exists. bind looks up every required child before the
 * private constructor runs, so all eleven public fields are non-null whenever an instance exists.
 * getRoot hands back the top-level LinearLayout for the caller to place on screen.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentGhmxcRfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etDeviceSn;

  @NonNull
  public final ImageView ivScanRf;

  @NonNull
  public final LinearLayout llAddRfDeviceType;

  @NonNull
  public final LinearLayout llDeviceSn;

  @NonNull
  public final LinearLayout llRf;

  @NonNull
  public final RecyclerView rvAddedDevices;

  @NonNull
  public final RecyclerView rvWaitToAddDevices;

  @NonNull
  public final TextView tvAddRfDeviceType;

  @NonNull
  public final TextView tvAddedDevices;

  @NonNull
  public final TextView tvWaitToAddDevices;

  /**
   * Private, so instances come only from bind and only after every lookup has succeeded.
   */
  private FragmentGhmxcRfBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etDeviceSn, @NonNull ImageView ivScanRf,
      @NonNull LinearLayout llAddRfDeviceType, @NonNull LinearLayout llDeviceSn,
      @NonNull LinearLayout llRf, @NonNull RecyclerView rvAddedDevices,
      @NonNull RecyclerView rvWaitToAddDevices, @NonNull TextView tvAddRfDeviceType,
      @NonNull TextView tvAddedDevices, @NonNull TextView tvWaitToAddDevices) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceSn = etDeviceSn;
    this.ivScanRf = ivScanRf;
    this.llAddRfDeviceType = llAddRfDeviceType;
    this.llDeviceSn = llDeviceSn;
    this.llRf = llRf;
    this.rvAddedDevices = rvAddedDevices;
    this.rvWaitToAddDevices = rvWaitToAddDevices;
    this.tvAddRfDeviceType = tvAddRfDeviceType;
    this.tvAddedDevices = tvAddedDevices;
    this.tvWaitToAddDevices = tvWaitToAddDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, the top of the inflated tree, not one of its children.
    return rootView;
  }

  @NonNull
  public static FragmentGhmxcRfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhmxcRfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // the new root, and bind needs the root. A parent that is given still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ghmxc_rf, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhmxcRfBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_device_sn;
      EditText etDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceSn == null) {
        break missingId;
      }

      id = R.id.iv_scan_rf;
      ImageView ivScanRf = ViewBindings.findChildViewById(rootView, id);
      if (ivScanRf == null) {
        break missingId;
      }

      id = R.id.ll_add_rf_device_type;
      LinearLayout llAddRfDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (llAddRfDeviceType == null) {
        break missingId;
      }

      id = R.id.ll_device_sn;
      LinearLayout llDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSn == null) {
        break missingId;
      }

      // llRf is the root itself, so it is cast rather than searched for and gets no null check. A
      // root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout llRf = (LinearLayout) rootView;

      id = R.id.rv_added_devices;
      RecyclerView rvAddedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedDevices == null) {
        break missingId;
      }

      id = R.id.rv_wait_to_add_devices;
      RecyclerView rvWaitToAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitToAddDevices == null) {
        break missingId;
      }

      id = R.id.tv_add_rf_device_type;
      TextView tvAddRfDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRfDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_added_devices;
      TextView tvAddedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDevices == null) {
        break missingId;
      }

      id = R.id.tv_wait_to_add_devices;
      TextView tvWaitToAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToAddDevices == null) {
        break missingId;
      }

      // Reached only when all ten lookups above returned a view.
      return new FragmentGhmxcRfBinding((LinearLayout) rootView, btnNext, etDeviceSn, ivScanRf,
          llAddRfDeviceType, llDeviceSn, llRf, rvAddedDevices, rvWaitToAddDevices,
          tvAddRfDeviceType, tvAddedDevices, tvWaitToAddDevices);
    }
    // id still holds the last lookup tried, so the message names the first absent view in the
    // order above, e.g. "com.welbedex.shinephone:id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that lacks a view this binding requires, rather than handing
    // back a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
