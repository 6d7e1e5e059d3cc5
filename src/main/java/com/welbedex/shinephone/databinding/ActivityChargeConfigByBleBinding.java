/*
 * Binds the views of the activity_charge_config_by_ble layout: two edit texts, a password toggle
 * image, four text views and an included title layout exposed as its own BalconyTitleBinding.
 * inflate builds the view tree and hands its root to bind, which resolves each id in field order,
 * throws on the first absent view and names it, and otherwise builds the object through the
 * private constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityChargeConfigByBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSsid;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivSwitchPassword;

  @NonNull
  public final TextView tips;

  /**
   * Unlike the other fields, this wraps the included layout's root in its own binding, so its
   * child views are reached through title's fields.
   */
  @NonNull
  public final BalconyTitleBinding title;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPswTips;

  @NonNull
  public final TextView tvWifiList;

  private ActivityChargeConfigByBleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSsid, @NonNull EditText etPassword, @NonNull ImageView ivSwitchPassword,
      @NonNull TextView tips, @NonNull BalconyTitleBinding title, @NonNull TextView tvNext,
      @NonNull TextView tvPswTips, @NonNull TextView tvWifiList) {
    this.rootView = rootView;
    this.edtSsid = edtSsid;
    this.etPassword = etPassword;
    this.ivSwitchPassword = ivSwitchPassword;
    this.tips = tips;
    this.title = title;
    this.tvNext = tvNext;
    this.tvPswTips = tvPswTips;
    this.tvWifiList = tvWifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeConfigByBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeConfigByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent only shapes the root's
    // layout params, and addView below does the attach. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_charge_config_by_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeConfigByBleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block reports the exact view that
    // broke the chain.
    int id;
    missingId: {
      id = R.id.edt_ssid;
      EditText edtSsid = ViewBindings.findChildViewById(rootView, id);
      if (edtSsid == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_switch_password;
      ImageView ivSwitchPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPassword == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because the id marks an included layout; typed access comes from
      // BalconyTitleBinding.bind in the next step, which runs only once this lookup returned
      // non-null.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      BalconyTitleBinding binding_title = BalconyTitleBinding.bind(title);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_psw_tips;
      TextView tvPswTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPswTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_list;
      TextView tvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityChargeConfigByBleBinding((LinearLayout) rootView, edtSsid, etPassword,
          ivSwitchPassword, tips, binding_title, tvNext, tvPswTips, tvWifiList);
    }
    // After any break, id still holds the failed lookup; for example, if tips is missing, the name
    // resolved is that of R.id.tips, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, carrying the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
