/*
 * Binds the views of the activity_charge_wifi_config layout (buttons, text fields, images, text
 * labels and plain divider views) to typed final fields. inflate creates the tree and delegates to
 * bind. bind looks up each required id in a fixed order and stops at the first one that is absent.
 * Two of the ids, headerView and ll_keep_connect, are wrapped in their own binding classes instead
 * of being stored as views. Only a tree in which all the looked-up views exist yields an instance;
 * otherwise bind throws NullPointerException naming the absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityChargeWifiConfigBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot exposes it as a LinearLayout because of the cast made in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  /**
   * A ToobarTitleBinding made from the view with id headerView, so the field gives access through
   * that binding rather than as a plain View.
   */
  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final ImageView ivHightFrequency;

  @NonNull
  public final ImageView ivLowFrequency;

  @NonNull
  public final ImageView ivMixFrequency;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivSwitchPassword;

  @NonNull
  public final ImageView ivSwitchWifi;

  @NonNull
  public final ImageView ivToguide;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Despite its name, this holds a LayoutKeepConnectBinding built from the ll_keep_connect view,
   * not a LinearLayout.
   */
  @NonNull
  public final LayoutKeepConnectBinding llKeepConnect;

  /**
   * Typed as NestedScrollView, so the view with id scrollView must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHightFrequencyBand;

  @NonNull
  public final TextView tvLowFrequencyBand;

  @NonNull
  public final TextView tvMixFrequency;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSetwifiGuide;

  @NonNull
  public final TextView tvSupportSpecial;

  /**
   * This and the two fields below are kept as plain View, so no subclass is required for those
   * ids.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLinePassword;

  @NonNull
  public final View vLineSsid;

  /**
   * Private; the only caller is bind, which passes the views in the same order as these parameters
   * after checking each lookup.
   */
  private ActivityChargeWifiConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etPassword, @NonNull EditText etSsid,
      @NonNull ToobarTitleBinding headerView, @NonNull ImageView ivHightFrequency,
      @NonNull ImageView ivLowFrequency, @NonNull ImageView ivMixFrequency,
      @NonNull ImageView ivPassword, @NonNull ImageView ivSwitchPassword,
      @NonNull ImageView ivSwitchWifi, @NonNull ImageView ivToguide, @NonNull ImageView ivWifi,
      @NonNull LayoutKeepConnectBinding llKeepConnect, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvContent, @NonNull TextView tvHightFrequencyBand,
      @NonNull TextView tvLowFrequencyBand, @NonNull TextView tvMixFrequency,
      @NonNull TextView tvNote, @NonNull TextView tvPageTitle, @NonNull TextView tvSetwifiGuide,
      @NonNull TextView tvSupportSpecial, @NonNull View vBackground, @NonNull View vLinePassword,
      @NonNull View vLineSsid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.headerView = headerView;
    this.ivHightFrequency = ivHightFrequency;
    this.ivLowFrequency = ivLowFrequency;
    this.ivMixFrequency = ivMixFrequency;
    this.ivPassword = ivPassword;
    this.ivSwitchPassword = ivSwitchPassword;
    this.ivSwitchWifi = ivSwitchWifi;
    this.ivToguide = ivToguide;
    this.ivWifi = ivWifi;
    this.llKeepConnect = llKeepConnect;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvHightFrequencyBand = tvHightFrequencyBand;
    this.tvLowFrequencyBand = tvLowFrequencyBand;
    this.tvMixFrequency = tvMixFrequency;
    this.tvNote = tvNote;
    this.tvPageTitle = tvPageTitle;
    this.tvSetwifiGuide = tvSetwifiGuide;
    this.tvSupportSpecial = tvSupportSpecial;
    this.vBackground = vBackground;
    this.vLinePassword = vLinePassword;
    this.vLineSsid = vLineSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the addView below does
    // it, and a non-null parent is needed for that.
    View root = inflater.inflate(R.layout.activity_charge_wifi_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind produces, so an inflated layout without all the required ids ends in
    // bind's exception.
    return bind(root);
  }

  @NonNull
  public static ActivityChargeWifiConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order of the fields. For example, if both iv_password and tv_note
      // are absent, the message names iv_password because it is checked first.
      id = R.id.btn_next;
      // findChildViewById is generic, so assigning its result to a Button casts it; a view of
      // another class under btn_next throws ClassCastException here instead of breaking out.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Looked up as a plain View, because it is turned into a ToobarTitleBinding on the next step
      // rather than stored directly.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built before the remaining ids are checked, so it is created even when a later lookup
      // fails and bind then throws.
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

      id = R.id.iv_hight_frequency;
      ImageView ivHightFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivHightFrequency == null) {
        break missingId;
      }

      id = R.id.iv_low_frequency;
      ImageView ivLowFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivLowFrequency == null) {
        break missingId;
      }

      id = R.id.iv_mix_frequency;
      ImageView ivMixFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivMixFrequency == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_switch_password;
      ImageView ivSwitchPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPassword == null) {
        break missingId;
      }

      id = R.id.iv_switch_wifi;
      ImageView ivSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchWifi == null) {
        break missingId;
      }

      id = R.id.iv_toguide;
      ImageView ivToguide = ViewBindings.findChildViewById(rootView, id);
      if (ivToguide == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_keep_connect;
      // Kept as a plain View so it can be handed to LayoutKeepConnectBinding.bind, the same way
      // the header is handled.
      View llKeepConnect = ViewBindings.findChildViewById(rootView, id);
      if (llKeepConnect == null) {
        break missingId;
      }
      LayoutKeepConnectBinding binding_llKeepConnect = LayoutKeepConnectBinding.bind(llKeepConnect);

      id = R.id.scrollView;
      // The assignment requires a NestedScrollView; both a null result and a view of another class
      // stop bind here.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hight_frequency_band;
      TextView tvHightFrequencyBand = ViewBindings.findChildViewById(rootView, id);
      if (tvHightFrequencyBand == null) {
        break missingId;
      }

      id = R.id.tv_low_frequency_band;
      TextView tvLowFrequencyBand = ViewBindings.findChildViewById(rootView, id);
      if (tvLowFrequencyBand == null) {
        break missingId;
      }

      id = R.id.tv_mix_frequency;
      TextView tvMixFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvMixFrequency == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_setwifi_guide;
      TextView tvSetwifiGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSetwifiGuide == null) {
        break missingId;
      }

      id = R.id.tv_support_special;
      TextView tvSupportSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportSpecial == null) {
        break missingId;
      }

      id = R.id.v_background;
      // This and the two lookups below accept any View subclass, so their only failure case is a
      // null result.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_line_password;
      View vLinePassword = ViewBindings.findChildViewById(rootView, id);
      if (vLinePassword == null) {
        break missingId;
      }

      id = R.id.v_line_ssid;
      View vLineSsid = ViewBindings.findChildViewById(rootView, id);
      if (vLineSsid == null) {
        break missingId;
      }

      // The cast on rootView requires the root itself to be a LinearLayout; the child lookups do
      // not check the root's own type.
      return new ActivityChargeWifiConfigBinding((LinearLayout) rootView, btnNext, etPassword,
          etSsid, binding_headerView, ivHightFrequency, ivLowFrequency, ivMixFrequency, ivPassword,
          ivSwitchPassword, ivSwitchWifi, ivToguide, ivWifi, binding_llKeepConnect, scrollView,
          tvContent, tvHightFrequencyBand, tvLowFrequencyBand, tvMixFrequency, tvNote, tvPageTitle,
          tvSetwifiGuide, tvSupportSpecial, vBackground, vLinePassword, vLineSsid);
    }
    // The id still holds the first lookup that failed, e.g. "com.welbedex.shinephone:id/et_ssid" if
    // the SSID field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name so the log shows exactly which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
