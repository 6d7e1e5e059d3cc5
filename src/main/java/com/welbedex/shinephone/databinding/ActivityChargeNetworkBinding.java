/*
 * Binds the activity_charge_network layout: a header exposed as ToobarTitleBinding, two images,
 * four LinearLayouts and four text views, one of them an AppCompatTextView. inflate turns the
 * layout into a view tree and passes its root to bind. bind checks ids in field order, wraps the
 * header through its own binding, and builds the object only once every view is found. Any absent
 * view ends binding with NullPointerException naming that view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityChargeNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a View, so the header's own children are reached through its
   * fields.
   */
  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ImageView ivWifiRight;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llCable;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSkipIcon;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed as AppCompatTextView, so the view under tv_wifi_title must be that class or a subclass;
   * the generic result of findChildViewById is cast on assignment.
   */
  @NonNull
  public final AppCompatTextView tvWifiTitle;

  private ActivityChargeNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull ToobarTitleBinding headerView, @NonNull ImageView ivWifiIcon,
      @NonNull ImageView ivWifiRight, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llCable, @NonNull LinearLayout llSkip, @NonNull LinearLayout llWifi,
      @NonNull TextView tvSkip, @NonNull TextView tvSkipIcon, @NonNull TextView tvSubTitle,
      @NonNull AppCompatTextView tvWifiTitle) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiRight = ivWifiRight;
    this.llBluetooth = llBluetooth;
    this.llCable = llCable;
    this.llSkip = llSkip;
    this.llWifi = llWifi;
    this.tvSkip = tvSkip;
    this.tvSkipIcon = tvSkipIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached below by addView only
    // when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_charge_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeNetworkBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the lookup that failed, which the throw turns into
    // a name.
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view; its
      // result is what the headerView field stores.
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_right;
      ImageView ivWifiRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiRight == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_cable;
      LinearLayout llCable = ViewBindings.findChildViewById(rootView, id);
      if (llCable == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_skip_icon;
      TextView tvSkipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      AppCompatTextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout ties this binding to a layout whose root is a
      // LinearLayout; another root type throws ClassCastException here.
      return new ActivityChargeNetworkBinding((LinearLayout) rootView, binding_headerView, ivWifiIcon,
          ivWifiRight, llBluetooth, llCable, llSkip, llWifi, tvSkip, tvSkipIcon, tvSubTitle,
          tvWifiTitle);
    }
    // Reached only through a break, so id names the first absent view, e.g.
    // "com.welbedex.shinephone:id/ll_skip".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the resource name, and the exception type is
    // NullPointerException even though the cause is a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
