/*
 * Wraps the views of the tab_wilanx2pro_item_wifi layout in one object that has a typed field for
 * each view, so callers need no lookups of their own. Both inflate overloads build the layout and
 * hand the new root to bind. bind finds each required child by ID and passes them all to the
 * private constructor. bind can also be called directly on a view that was inflated elsewhere. A
 * child missing from the hierarchy makes bind throw rather than return a partial object, and the
 * root must be a ConstraintLayout.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * The constructor is private, so instances come only from bind, and every field is final, so an
 * instance refers to the same views for its whole life.
 */
public final class TabWilanx2proItemWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbWifiDhcp;

  @NonNull
  public final AppCompatTextView etWifiDns;

  @NonNull
  public final AppCompatTextView etWifiGateway;

  @NonNull
  public final AppCompatTextView etWifiIp;

  @NonNull
  public final AppCompatTextView etWifiMask;

  @NonNull
  public final ImageView ivWifiDnsNext;

  @NonNull
  public final ImageView ivWifiGatewayNext;

  @NonNull
  public final ImageView ivWifiIpNext;

  @NonNull
  public final ImageView ivWifiMaskNext;

  /**
   * This field has no ID lookup: bind sets it to the root view, so for any instance that bind
   * returns it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llWifiSetting;

  @NonNull
  public final AppCompatTextView tvWifiDhcp;

  @NonNull
  public final AppCompatTextView tvWifiDns;

  @NonNull
  public final AppCompatTextView tvWifiGateway;

  @NonNull
  public final AppCompatTextView tvWifiIp;

  @NonNull
  public final AppCompatTextView tvWifiMask;

  /**
   * Stores each argument as given and checks nothing; bind passes the root twice, once as rootView
   * and once as llWifiSetting.
   */
  private TabWilanx2proItemWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbWifiDhcp, @NonNull AppCompatTextView etWifiDns,
      @NonNull AppCompatTextView etWifiGateway, @NonNull AppCompatTextView etWifiIp,
      @NonNull AppCompatTextView etWifiMask, @NonNull ImageView ivWifiDnsNext,
      @NonNull ImageView ivWifiGatewayNext, @NonNull ImageView ivWifiIpNext,
      @NonNull ImageView ivWifiMaskNext, @NonNull ConstraintLayout llWifiSetting,
      @NonNull AppCompatTextView tvWifiDhcp, @NonNull AppCompatTextView tvWifiDns,
      @NonNull AppCompatTextView tvWifiGateway, @NonNull AppCompatTextView tvWifiIp,
      @NonNull AppCompatTextView tvWifiMask) {
    this.rootView = rootView;
    this.cbWifiDhcp = cbWifiDhcp;
    this.etWifiDns = etWifiDns;
    this.etWifiGateway = etWifiGateway;
    this.etWifiIp = etWifiIp;
    this.etWifiMask = etWifiMask;
    this.ivWifiDnsNext = ivWifiDnsNext;
    this.ivWifiGatewayNext = ivWifiGatewayNext;
    this.ivWifiIpNext = ivWifiIpNext;
    this.ivWifiMaskNext = ivWifiMaskNext;
    this.llWifiSetting = llWifiSetting;
    this.tvWifiDhcp = tvWifiDhcp;
    this.tvWifiDns = tvWifiDns;
    this.tvWifiGateway = tvWifiGateway;
    this.tvWifiIp = tvWifiIp;
    this.tvWifiMask = tvWifiMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWilanx2proItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams for and attaches
    // nothing, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, or the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static TabWilanx2proItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. parent only shapes the root's LayoutParams, and
    // attaching through the inflater would return the parent instead of the root that bind needs,
    // so the addView below does the attaching.
    View root = inflater.inflate(R.layout.tab_wilanx2pro_item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds this layout and either returns a binding with every field set or
   * throws.
   */
  @NonNull
  public static TabWilanx2proItemWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID to id before searching, so after a break id names the absent view.
    // Only the first absent view in this order is reported: if both et_wifi_ip and tv_wifi_mask
    // are gone, the error names et_wifi_ip.
    missingId: {
      id = R.id.cb_wifi_dhcp;
      CheckBox cbWifiDhcp = ViewBindings.findChildViewById(rootView, id);
      if (cbWifiDhcp == null) {
        break missingId;
      }

      id = R.id.et_wifi_dns;
      AppCompatTextView etWifiDns = ViewBindings.findChildViewById(rootView, id);
      if (etWifiDns == null) {
        break missingId;
      }

      id = R.id.et_wifi_gateway;
      AppCompatTextView etWifiGateway = ViewBindings.findChildViewById(rootView, id);
      if (etWifiGateway == null) {
        break missingId;
      }

      id = R.id.et_wifi_ip;
      AppCompatTextView etWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (etWifiIp == null) {
        break missingId;
      }

      id = R.id.et_wifi_mask;
      AppCompatTextView etWifiMask = ViewBindings.findChildViewById(rootView, id);
      if (etWifiMask == null) {
        break missingId;
      }

      id = R.id.iv_wifi_dns_next;
      ImageView ivWifiDnsNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiDnsNext == null) {
        break missingId;
      }

      id = R.id.iv_wifi_gateway_next;
      ImageView ivWifiGatewayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiGatewayNext == null) {
        break missingId;
      }

      id = R.id.iv_wifi_ip_next;
      ImageView ivWifiIpNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIpNext == null) {
        break missingId;
      }

      id = R.id.iv_wifi_mask_next;
      ImageView ivWifiMaskNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiMaskNext == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llWifiSetting = (ConstraintLayout) rootView;

      id = R.id.tv_wifi_dhcp;
      AppCompatTextView tvWifiDhcp = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiDhcp == null) {
        break missingId;
      }

      id = R.id.tv_wifi_dns;
      AppCompatTextView tvWifiDns = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiDns == null) {
        break missingId;
      }

      id = R.id.tv_wifi_gateway;
      AppCompatTextView tvWifiGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiGateway == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ip;
      AppCompatTextView tvWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiIp == null) {
        break missingId;
      }

      id = R.id.tv_wifi_mask;
      AppCompatTextView tvWifiMask = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMask == null) {
        break missingId;
      }

      // Reached only after every lookup found its view, so no argument is null.
      return new TabWilanx2proItemWifiBinding((ConstraintLayout) rootView, cbWifiDhcp, etWifiDns,
          etWifiGateway, etWifiIp, etWifiMask, ivWifiDnsNext, ivWifiGatewayNext, ivWifiIpNext,
          ivWifiMaskNext, llWifiSetting, tvWifiDhcp, tvWifiDns, tvWifiGateway, tvWifiIp,
          tvWifiMask);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name, for example
    // one ending in id/tv_wifi_dns, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
