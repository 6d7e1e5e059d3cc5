/*
 * Holds typed references to the multi-monitor edit layout's views: an included V4 title header, a
 * meter icon, three LinearLayout sections and two value text views under a LinearLayout root.
 * inflate loads the layout and hands its root to bind. bind resolves seven IDs in a fixed order
 * and either builds the holder or throws naming the first absent ID. All fields are final and set
 * once by the private constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityEditMultiMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headerTitle;

  @NonNull
  public final ImageView ivCutInMeter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCutInAmmeter;

  @NonNull
  public final LinearLayout llPvDevice;

  @NonNull
  public final TextView tvCutIntMeterValue;

  @NonNull
  public final TextView tvPvDevice;

  private ActivityEditMultiMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull ImageView ivCutInMeter,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCutInAmmeter,
      @NonNull LinearLayout llPvDevice, @NonNull TextView tvCutIntMeterValue,
      @NonNull TextView tvPvDevice) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.ivCutInMeter = ivCutInMeter;
    this.llContent = llContent;
    this.llCutInAmmeter = llCutInAmmeter;
    this.llPvDevice = llPvDevice;
    this.tvCutIntMeterValue = tvCutIntMeterValue;
    this.tvPvDevice = tvPvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMultiMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMultiMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.activity_edit_multi_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMultiMonitorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. For example, if header_title, iv_cut_in_meter and ll_content
    // are found but ll_cut_in_ammeter is not, the message names ll_cut_in_ammeter and the last
    // three IDs are never searched.
    missingId: {
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // The header is bound through its own binding, which may throw for its own missing children
      // before the later IDs here are checked.
      HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

      id = R.id.iv_cut_in_meter;
      ImageView ivCutInMeter = ViewBindings.findChildViewById(rootView, id);
      if (ivCutInMeter == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_cut_in_ammeter;
      LinearLayout llCutInAmmeter = ViewBindings.findChildViewById(rootView, id);
      if (llCutInAmmeter == null) {
        break missingId;
      }

      id = R.id.ll_pv_device;
      LinearLayout llPvDevice = ViewBindings.findChildViewById(rootView, id);
      if (llPvDevice == null) {
        break missingId;
      }

      id = R.id.tv_cut_int_meter_value;
      TextView tvCutIntMeterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCutIntMeterValue == null) {
        break missingId;
      }

      id = R.id.tv_pv_device;
      TextView tvPvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDevice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityEditMultiMonitorBinding((LinearLayout) rootView, binding_headerTitle,
          ivCutInMeter, llContent, llCutInAmmeter, llPvDevice, tvCutIntMeterValue, tvPvDevice);
    }
    // getResourceName turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
