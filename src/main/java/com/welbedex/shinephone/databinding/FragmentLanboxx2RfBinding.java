/*
 * Keeps direct references to the views of the fragment_lanboxx2_rf layout, so callers reach them
 * without repeated findViewById calls. Both inflate methods build the view tree and end in bind,
 * and bind can also wrap a tree that already exists. bind checks all thirteen child lookups before
 * the private constructor runs, so each public field is non-null once an instance exists. getRoot
 * returns the top-level LinearLayout for the caller to place on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentLanboxx2RfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLockNext;

  @NonNull
  public final Button btnNext;

  /**
   * A ConstraintLayout from androidx. The layout must use that class at cl_unlock for the typed
   * lookup in bind to hold.
   */
  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final EditText etDeviceSn;

  @NonNull
  public final ImageView ivLock;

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
   * Private, so instances come only from bind after every lookup has produced a view.
   */
  private FragmentLanboxx2RfBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockNext,
      @NonNull Button btnNext, @NonNull ConstraintLayout clUnlock, @NonNull EditText etDeviceSn,
      @NonNull ImageView ivLock, @NonNull ImageView ivScanRf,
      @NonNull LinearLayout llAddRfDeviceType, @NonNull LinearLayout llDeviceSn,
      @NonNull LinearLayout llRf, @NonNull RecyclerView rvAddedDevices,
      @NonNull RecyclerView rvWaitToAddDevices, @NonNull TextView tvAddRfDeviceType,
      @NonNull TextView tvAddedDevices, @NonNull TextView tvWaitToAddDevices) {
    this.rootView = rootView;
    this.btnLockNext = btnLockNext;
    this.btnNext = btnNext;
    this.clUnlock = clUnlock;
    this.etDeviceSn = etDeviceSn;
    this.ivLock = ivLock;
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
    // Returns the view bind was given, not a child of it.
    return rootView;
  }

  @NonNull
  public static FragmentLanboxx2RfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanboxx2RfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here, because with true the inflater returns the parent, while bind
    // needs the new root. A parent that is given still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_lanboxx2_rf, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanboxx2RfBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing, the error names the
      // earliest one in this sequence.
      id = R.id.btn_lock_next;
      TextView btnLockNext = ViewBindings.findChildViewById(rootView, id);
      if (btnLockNext == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.et_device_sn;
      EditText etDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceSn == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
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

      // llRf is the root itself, so it is cast rather than looked up and has no null check. A root
      // of any other type fails here with a ClassCastException.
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

      // Reached only when all thirteen lookups returned a view. The root is cast again for the
      // private root field.
      return new FragmentLanboxx2RfBinding((LinearLayout) rootView, btnLockNext, btnNext, clUnlock,
          etDeviceSn, ivLock, ivScanRf, llAddRfDeviceType, llDeviceSn, llRf, rvAddedDevices,
          rvWaitToAddDevices, tvAddRfDeviceType, tvAddedDevices, tvWaitToAddDevices);
    }
    // id holds the lookup that failed, so the message names that view, e.g.
    // "com.welbedex.shinephone:id/cl_unlock".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, so no binding with a
    // null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
