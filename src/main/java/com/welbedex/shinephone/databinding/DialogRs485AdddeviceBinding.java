/*
 * Holds typed references to the views of the dialog_rs485_adddevice layout under a LinearLayout
 * root: a title TextView and a confirm TextView, three SelectItemView rows and one InputItemView
 * row. inflate creates the view tree and hands it to bind. bind looks up the six children in a
 * fixed order and returns the holder only when all are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.ui.InputItemView;
import com.welbedex.shinephone.dataloger.datalogerType.ui.SelectItemView;

/** Binds dialog_rs485_adddevice: port, baud rate, device type and address of an RS485 device. */
public final class DialogRs485AdddeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SelectItemView sivPort;

  @NonNull
  public final SelectItemView sivBaudRate;

  @NonNull
  public final SelectItemView sivDeviceType;

  @NonNull
  public final InputItemView iivAddress;

  @NonNull
  public final TextView tvConfirm;

  private DialogRs485AdddeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull SelectItemView sivPort, @NonNull SelectItemView sivBaudRate, @NonNull SelectItemView sivDeviceType, @NonNull InputItemView iivAddress, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.sivPort = sivPort;
    this.sivBaudRate = sivBaudRate;
    this.sivDeviceType = sivDeviceType;
    this.iivAddress = iivAddress;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRs485AdddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRs485AdddeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root. The
    // manual addView then attaches it, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_rs485_adddevice, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogRs485AdddeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks on null, and the throw below reports that
    // stored id. With tv_title and siv_port found but siv_baud_rate missing, the message names
    // siv_baud_rate and the remaining three ids go unchecked.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.siv_port;
      SelectItemView sivPort = ViewBindings.findChildViewById(rootView, id);
      if (sivPort == null) break missingId;
      id = R.id.siv_baud_rate;
      SelectItemView sivBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (sivBaudRate == null) break missingId;
      id = R.id.siv_device_type;
      SelectItemView sivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (sivDeviceType == null) break missingId;
      id = R.id.iiv_address;
      InputItemView iivAddress = ViewBindings.findChildViewById(rootView, id);
      if (iivAddress == null) break missingId;
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) break missingId;
      // The cast assumes the layout's root is a LinearLayout; a different root type makes this
      // cast throw ClassCastException rather than the missing-view error.
      return new DialogRs485AdddeviceBinding((LinearLayout) rootView, tvTitle, sivPort, sivBaudRate, sivDeviceType, iivAddress, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
