/*
 * Gives typed, non-null access to the activity_nexa_2000_info layout: a title bar, a
 * swipe-to-refresh layout and five fragment containers. The two inflate overloads inflate the
 * layout unattached, optionally add it to a parent, and pass the root to bind. bind looks up
 * eleven children by id in a fixed order and stops at the first one missing. It then throws with
 * that id's resource name; otherwise it hands all eleven views to the private constructor. Once
 * built, the binding only holds references and does no further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityNexa2000InfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up directly by id, so its children are reached through the layout itself, not through
   * this binding.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Each FragmentContainerView field gives access to the container view only; the fragment hosted
   * in it is obtained elsewhere, for example through a fragment manager.
   */
  @NonNull
  public final FragmentContainerView fragmentCustomerService;

  @NonNull
  public final FragmentContainerView fragmentNexa2000Chart;

  @NonNull
  public final FragmentContainerView fragmentNexa2000LowBatteryAlarm;

  @NonNull
  public final FragmentContainerView fragmentNexa2000Survey;

  @NonNull
  public final FragmentContainerView fragmentNexa2000SystemStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * Exposed so callers can attach a refresh listener and toggle the spinner on this layout.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views already checked to be non-null.
   */
  private ActivityNexa2000InfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle,
      @NonNull FragmentContainerView fragmentCustomerService,
      @NonNull FragmentContainerView fragmentNexa2000Chart,
      @NonNull FragmentContainerView fragmentNexa2000LowBatteryAlarm,
      @NonNull FragmentContainerView fragmentNexa2000Survey,
      @NonNull FragmentContainerView fragmentNexa2000SystemStatus, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull View statusBarView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.fragmentCustomerService = fragmentCustomerService;
    this.fragmentNexa2000Chart = fragmentNexa2000Chart;
    this.fragmentNexa2000LowBatteryAlarm = fragmentNexa2000LowBatteryAlarm;
    this.fragmentNexa2000Survey = fragmentNexa2000Survey;
    this.fragmentNexa2000SystemStatus = fragmentNexa2000SystemStatus;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.srlRefresh = srlRefresh;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNexa2000InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNexa2000InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and not the parent,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.activity_nexa_2000_info, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws NullPointerException on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNexa2000InfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fragment_customer_service;
      // The fragment containers are checked in the order listed, so a layout missing several of
      // them reports only fragment_customer_service if that one is absent.
      FragmentContainerView fragmentCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerService == null) {
        break missingId;
      }

      id = R.id.fragment_nexa2000_chart;
      FragmentContainerView fragmentNexa2000Chart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNexa2000Chart == null) {
        break missingId;
      }

      id = R.id.fragment_nexa2000_low_battery_alarm;
      FragmentContainerView fragmentNexa2000LowBatteryAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNexa2000LowBatteryAlarm == null) {
        break missingId;
      }

      id = R.id.fragment_nexa2000_survey;
      FragmentContainerView fragmentNexa2000Survey = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNexa2000Survey == null) {
        break missingId;
      }

      id = R.id.fragment_nexa2000_system_status;
      FragmentContainerView fragmentNexa2000SystemStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNexa2000SystemStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // The lookup is typed to View, so unlike the others it cannot fail because of the view's
      // class, only because the id is absent.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view with a different root
      // type throws ClassCastException.
      return new ActivityNexa2000InfoBinding((LinearLayout) rootView, clTitle,
          fragmentCustomerService, fragmentNexa2000Chart, fragmentNexa2000LowBatteryAlarm,
          fragmentNexa2000Survey, fragmentNexa2000SystemStatus, ivBack, ivRight, srlRefresh,
          statusBarView, tvTitle);
    }
    // getResourceName turns the saved id into its package:type/name form, so a missing tv_title is
    // reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
