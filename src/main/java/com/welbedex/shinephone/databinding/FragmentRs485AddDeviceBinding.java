/*
 * Binds fragment_rs485_add_device: a LinearLayout root containing a ConstraintLayout, a TextView,
 * a RecyclerView and a LinearLayout, each held as a public final field. Both inflate overloads
 * feed the new tree to bind, which resolves the four children in a fixed order. bind either
 * returns the holder or throws a NullPointerException naming the first id not found. Nothing here
 * sets the RecyclerView's adapter or layout manager; it is only referenced.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/** Binds fragment_rs485_add_device: the added RS485 devices and the add and unlock entries. */
public final class FragmentRs485AddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final TextView tvAddedDevices;

  @NonNull
  public final RecyclerView rvAddedDevices;

  @NonNull
  public final LinearLayout llAddDevice;

  private FragmentRs485AddDeviceBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clUnlock, @NonNull TextView tvAddedDevices, @NonNull RecyclerView rvAddedDevices, @NonNull LinearLayout llAddDevice) {
    this.rootView = rootView;
    this.clUnlock = clUnlock;
    this.tvAddedDevices = tvAddedDevices;
    this.rvAddedDevices = rvAddedDevices;
    this.llAddDevice = llAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRs485AddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRs485AddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. attachToParent then triggers a manual
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rs485_add_device, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentRs485AddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If cl_unlock and tv_added_devices are found but
    // rv_added_devices is not, the break leaves id on rv_added_devices and ll_add_device is never
    // looked up.
    missingId: {
      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) break missingId;
      id = R.id.tv_added_devices;
      TextView tvAddedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDevices == null) break missingId;
      id = R.id.rv_added_devices;
      RecyclerView rvAddedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedDevices == null) break missingId;
      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) break missingId;
      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentRs485AddDeviceBinding((LinearLayout) rootView, clUnlock, tvAddedDevices, rvAddedDevices, llAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
