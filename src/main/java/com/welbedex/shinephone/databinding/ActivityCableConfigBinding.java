/*
 * Holds typed references to one inflated layout's views: a header binding, the mode item, the
 * content block, five text fields and the next button. Callers reach them without their own
 * lookups. A caller gets an instance only from inflate, which builds a root with no parent and
 * hands it to the private constructor; getRoot then returns that root, and the caller must attach
 * it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ItemSetView2;

/**
 * Binds activity_cable_config: a charger's network over its cable link (access method, then IP,
 * mask, gateway, MAC and DNS for a static address).
 */
public final class ActivityCableConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewBinding headerView;

  @NonNull
  public final ItemSetView2 isvMode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final EditText etIpValue;

  @NonNull
  public final EditText etMaskValue;

  @NonNull
  public final EditText etGatewayValue;

  @NonNull
  public final EditText etMacValue;

  @NonNull
  public final EditText etDnsValue;

  @NonNull
  public final Button btnNext;

  /**
   * Resolves each field once, in declaration order, with findViewById on the root, which checks
   * the root and all its descendants. headerView wraps the found header view in its own binding
   * class instead of storing it raw.
   */
  private ActivityCableConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.headerView = HeaderViewBinding.bind(rootView.findViewById(R.id.headerView));
    this.isvMode = rootView.findViewById(R.id.isv_mode);
    this.llContent = rootView.findViewById(R.id.ll_content);
    this.etIpValue = rootView.findViewById(R.id.et_ip_value);
    this.etMaskValue = rootView.findViewById(R.id.et_mask_value);
    this.etGatewayValue = rootView.findViewById(R.id.et_gateway_value);
    this.etMacValue = rootView.findViewById(R.id.et_mac_value);
    this.etDnsValue = rootView.findViewById(R.id.et_dns_value);
    this.btnNext = rootView.findViewById(R.id.btn_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCableConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's top element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityCableConfigBinding((LinearLayout) inflater.inflate(R.layout.activity_cable_config, null, false));
  }
}
