/*
 * Binds the activity_config_meter layout into final fields: a nested HeaderViewTitleV4Binding, an
 * ImageView, a retry LinearLayout, a RippleAnimationView, four TextViews and llBackground. Both
 * inflate overloads create the layout unattached, optionally add it to parent, then hand the root
 * to bind. bind checks eight child ids in declaration order and throws a NullPointerException
 * naming the first one missing. llBackground is the root itself, so it is never looked up and can
 * never be reported missing.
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
import com.welbedex.shinephone.server.balcony.view.RippleAnimationView;

public final class ActivityConfigMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headTitle;

  @NonNull
  public final ImageView ivSearchLogo;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llClickRetry;

  @NonNull
  public final RippleAnimationView ravSearch;

  @NonNull
  public final TextView tvConfigFailHint;

  @NonNull
  public final TextView tvConfigStatus;

  @NonNull
  public final TextView tvMeterSn;

  @NonNull
  public final TextView tvMeterTypeName;

  private ActivityConfigMeterBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headTitle, @NonNull ImageView ivSearchLogo,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llClickRetry,
      @NonNull RippleAnimationView ravSearch, @NonNull TextView tvConfigFailHint,
      @NonNull TextView tvConfigStatus, @NonNull TextView tvMeterSn,
      @NonNull TextView tvMeterTypeName) {
    this.rootView = rootView;
    this.headTitle = headTitle;
    this.ivSearchLogo = ivSearchLogo;
    this.llBackground = llBackground;
    this.llClickRetry = llClickRetry;
    this.ravSearch = ravSearch;
    this.tvConfigFailHint = tvConfigFailHint;
    this.tvConfigStatus = tvConfigStatus;
    this.tvMeterSn = tvMeterSn;
    this.tvMeterTypeName = tvMeterTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added to
    // parent by hand and then bound exactly as an unattached root would be.
    View root = inflater.inflate(R.layout.activity_config_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigMeterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves it holding the id that failed; the
    // exception below depends on this order.
    missingId: {
      View head_title;
      id = R.id.head_title;
      head_title = ViewBindings.findChildViewById(rootView, id);
      if (head_title == null) {
        break missingId;
      }
      // Only created once head_title is found; if it is absent, id still holds R.id.head_title
      // when the block is left.
      HeaderViewTitleV4Binding binding_headTitle = HeaderViewTitleV4Binding.bind(head_title);

      ImageView ivSearchLogo;
      id = R.id.iv_search_logo;
      ivSearchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLogo == null) {
        break missingId;
      }

      // No lookup here: the root doubles as llBackground. A root that is not a LinearLayout throws
      // ClassCastException at this point, after head_title and iv_search_logo were found but
      // before the later lookups.
      LinearLayout llBackground = (LinearLayout) rootView;

      LinearLayout llClickRetry;
      id = R.id.ll_click_retry;
      llClickRetry = ViewBindings.findChildViewById(rootView, id);
      if (llClickRetry == null) {
        break missingId;
      }

      RippleAnimationView ravSearch;
      id = R.id.rav_search;
      ravSearch = ViewBindings.findChildViewById(rootView, id);
      if (ravSearch == null) {
        break missingId;
      }

      TextView tvConfigFailHint;
      id = R.id.tv_config_fail_hint;
      tvConfigFailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFailHint == null) {
        break missingId;
      }

      TextView tvConfigStatus;
      id = R.id.tv_config_status;
      tvConfigStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigStatus == null) {
        break missingId;
      }

      TextView tvMeterSn;
      id = R.id.tv_meter_sn;
      tvMeterSn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterSn == null) {
        break missingId;
      }

      TextView tvMeterTypeName;
      id = R.id.tv_meter_type_name;
      tvMeterTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTypeName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is passed twice, once as rootView
      // and once as llBackground.
      return new ActivityConfigMeterBinding((LinearLayout) rootView, binding_headTitle, ivSearchLogo,
          llBackground, llClickRetry, ravSearch, tvConfigFailHint, tvConfigStatus, tvMeterSn,
          tvMeterTypeName);
    }
    // E.g. if every view up to tv_meter_sn exists but tv_meter_type_name does not, id is
    // R.id.tv_meter_type_name and the message ends with id/tv_meter_type_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
