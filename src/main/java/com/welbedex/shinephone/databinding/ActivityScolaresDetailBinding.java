/*
 * Binds the detail layout R.layout.activity_scolares_detail to typed references for its custom
 * views, row layouts, scroll and refresh containers and text fields. inflate creates the tree and
 * passes it to bind, which finds twenty-five children by ID in a fixed order. Two of these, the
 * header include and the bottom section, are turned into nested bindings through their own bind
 * methods. Every field is assigned once, in the private constructor, and only after all lookups
 * succeed. A missing ID aborts with a NullPointerException naming it, and a root that is not a
 * ConstraintLayout fails with ClassCastException.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomBattaryView;

/**
 * {@link androidx.viewbinding.ViewBinding} class for the
 * {@code R.layout.activity_scolares_detail} layout file.
 */
public final class ActivityScolaresDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final com.welbedex.shinephone.view.CustomBattaryView battaryView;

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final FrameLayout flChart;

  /**
   * Nested binding for the header include; the raw View found under R.id.headerView is not kept.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAllParams;

  /**
   * Despite the ll prefix, this is not a LinearLayout but the nested binding built from the view
   * found under R.id.ll_bottom.
   */
  @NonNull
  public final LayoutDeviceDetailBottomBinding llBottom;

  @NonNull
  public final LinearLayout llChargingPower;

  @NonNull
  public final LinearLayout llEleToday;

  @NonNull
  public final LinearLayout llEleTotal;

  @NonNull
  public final LinearLayout llSn;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AutofitTextViewThree tvAddress;

  @NonNull
  public final AutofitTextViewThree tvAllParams;

  @NonNull
  public final AutofitTextViewThree tvChargePower;

  @NonNull
  public final AutofitTextViewThree tvChargingStatus;

  /**
   * The only plain TextView among the text fields; all the other tv fields are
   * AutofitTextViewThree.
   */
  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final AutofitTextViewThree tvEleToday;

  @NonNull
  public final AutofitTextViewThree tvEleTotal;

  @NonNull
  public final AutofitTextViewThree tvModelValue;

  @NonNull
  public final AutofitTextViewThree tvSnValue;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private ActivityScolaresDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBattaryView battaryView, @NonNull ConstraintLayout clPower,
      @NonNull FrameLayout flChart, @NonNull HeaderViewTitleV3Binding headerView,
      @NonNull ImageView ivCopy, @NonNull LinearLayout llAddress, @NonNull LinearLayout llAllParams,
      @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llChargingPower,
      @NonNull LinearLayout llEleToday, @NonNull LinearLayout llEleTotal,
      @NonNull LinearLayout llSn, @NonNull LinearLayout llType,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutofitTextViewThree tvAddress, @NonNull AutofitTextViewThree tvAllParams,
      @NonNull AutofitTextViewThree tvChargePower,
      @NonNull AutofitTextViewThree tvChargingStatus, @NonNull TextView tvDeviceStatus,
      @NonNull AutofitTextViewThree tvEleToday, @NonNull AutofitTextViewThree tvEleTotal,
      @NonNull AutofitTextViewThree tvModelValue, @NonNull AutofitTextViewThree tvSnValue,
      @NonNull View view1) {
    this.rootView = rootView;
    this.battaryView = battaryView;
    this.clPower = clPower;
    this.flChart = flChart;
    this.headerView = headerView;
    this.ivCopy = ivCopy;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBottom = llBottom;
    this.llChargingPower = llChargingPower;
    this.llEleToday = llEleToday;
    this.llEleTotal = llEleTotal;
    this.llSn = llSn;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvAddress = tvAddress;
    this.tvAllParams = tvAllParams;
    this.tvChargePower = tvChargePower;
    this.tvChargingStatus = tvChargingStatus;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvModelValue = tvModelValue;
    this.tvSnValue = tvSnValue;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScolaresDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not turned into
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScolaresDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, with parent used only for LayoutParams; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_scolares_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScolaresDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.battary_view;
      // The found view is cast to the variable's type, so a view with this ID but a different
      // class fails with ClassCastException on this line.
      CustomBattaryView battaryView = ViewBindings.findChildViewById(rootView, id);
      if (battaryView == null) {
        break missingId;
      }

      id = R.id.cl_power;
      ConstraintLayout clPower = ViewBindings.findChildViewById(rootView, id);
      if (clPower == null) {
        break missingId;
      }

      id = R.id.fl_chart;
      FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Looked up as a plain View because this include's root is handed to the header binding
      // rather than stored.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // propagates out of this bind unchanged.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_all_params;
      LinearLayout llAllParams = ViewBindings.findChildViewById(rootView, id);
      if (llAllParams == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // Same two-step pattern as the header: the include root is found first, then bound, and only
      // the resulting binding goes into the constructor.
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

      id = R.id.ll_charging_power;
      LinearLayout llChargingPower = ViewBindings.findChildViewById(rootView, id);
      if (llChargingPower == null) {
        break missingId;
      }

      id = R.id.ll_ele_today;
      LinearLayout llEleToday = ViewBindings.findChildViewById(rootView, id);
      if (llEleToday == null) {
        break missingId;
      }

      id = R.id.ll_ele_total;
      LinearLayout llEleTotal = ViewBindings.findChildViewById(rootView, id);
      if (llEleTotal == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below the root, so nestedScrollView and
      // swipeRefresh are found wherever they sit, provided both are descendants of the root.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AutofitTextViewThree tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_all_params;
      AutofitTextViewThree tvAllParams = ViewBindings.findChildViewById(rootView, id);
      if (tvAllParams == null) {
        break missingId;
      }

      id = R.id.tv_charge_power;
      AutofitTextViewThree tvChargePower = ViewBindings.findChildViewById(rootView, id);
      if (tvChargePower == null) {
        break missingId;
      }

      id = R.id.tv_charging_status;
      AutofitTextViewThree tvChargingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingStatus == null) {
        break missingId;
      }

      // Looked up as a plain TextView, so any TextView subclass with this ID is accepted here.
      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_ele_today;
      AutofitTextViewThree tvEleToday = ViewBindings.findChildViewById(rootView, id);
      if (tvEleToday == null) {
        break missingId;
      }

      id = R.id.tv_ele_total;
      AutofitTextViewThree tvEleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvEleTotal == null) {
        break missingId;
      }

      id = R.id.tv_model_value;
      AutofitTextViewThree tvModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelValue == null) {
        break missingId;
      }

      id = R.id.tv_sn_value;
      AutofitTextViewThree tvSnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnValue == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-five IDs were
      // found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share a type,
      // such as the AutofitTextViewThree values, so swapping two would still compile and silently
      // wire a field to the wrong view.
      return new ActivityScolaresDetailBinding((ConstraintLayout) rootView, battaryView, clPower,
          flChart, binding_headerView, ivCopy, llAddress, llAllParams, binding_llBottom,
          llChargingPower, llEleToday, llEleTotal, llSn, llType, nestedScrollView, swipeRefresh,
          tvAddress, tvAllParams, tvChargePower, tvChargingStatus, tvDeviceStatus, tvEleToday,
          tvEleTotal, tvModelValue, tvSnValue, view1);
    }
    // For example, with ll_sn missing the break leaves id equal to R.id.ll_sn, so the message
    // carries the resource name of ll_sn and not that of any later ID, even if later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
