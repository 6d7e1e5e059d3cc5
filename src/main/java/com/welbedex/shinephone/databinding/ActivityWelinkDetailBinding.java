/*
 * Binds the activity_welink_detail layout, a ConstraintLayout root with twenty-seven required
 * descendants, to typed public fields in one pass. bind walks the IDs in a fixed order, stops at
 * the first one that is absent and throws with its resource name. The private constructor runs
 * only when every lookup succeeded, so no view field is left null. Two entries, headerView and
 * ll_bottom, are included layouts and are exposed through their own binding classes instead of raw
 * views. The inflate overloads only create the tree and delegate to bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public final class ActivityWelinkDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. clPower is a separate descendant, not this root, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final FrameLayout flChart;

  /**
   * A binding object for the included header, not a View; the header's children are reached
   * through its fields.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final ImageView ivChargingIcon;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAllParams;

  /**
   * Also an include binding: bind finds ll_bottom as a View and wraps it with
   * LayoutDeviceDetailBottomBinding.
   */
  @NonNull
  public final LayoutDeviceDetailBottomBinding llBottom;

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
  public final RelativeLayout rlProgress;

  @NonNull
  public final RoundProgressBar roundProgressBar1;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AutofitTextViewThree tvAllParams;

  @NonNull
  public final AutofitTextViewThree tvAntibackflow;

  @NonNull
  public final AutofitTextViewThree tvCurrentPower;

  /**
   * The only text field typed as a plain TextView; every other tv-prefixed field here is an
   * AutofitTextViewThree.
   */
  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final AutofitTextViewThree tvDiviceAddress;

  @NonNull
  public final AutofitTextViewThree tvEleToday;

  @NonNull
  public final AutofitTextViewThree tvEleTotal;

  @NonNull
  public final AutofitTextViewThree tvModelValue;

  @NonNull
  public final AutofitTextViewThree tvRatePower;

  @NonNull
  public final AutofitTextViewThree tvSnValue;

  /**
   * Typed only as View, yet bind still treats it as required like every other field.
   */
  @NonNull
  public final View view1;

  /**
   * Private so that only bind constructs instances. Arguments must follow the field order exactly;
   * swapping two of the same type, such as the LinearLayout or AutofitTextViewThree ones, would
   * still compile but bind the wrong views.
   */
  private ActivityWelinkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPower, @NonNull FrameLayout flChart,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull ImageView ivChargingIcon,
      @NonNull ImageView ivCopy, @NonNull LinearLayout llAddress, @NonNull LinearLayout llAllParams,
      @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llEleToday,
      @NonNull LinearLayout llEleTotal, @NonNull LinearLayout llSn, @NonNull LinearLayout llType,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlProgress,
      @NonNull RoundProgressBar roundProgressBar1, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutofitTextViewThree tvAllParams, @NonNull AutofitTextViewThree tvAntibackflow,
      @NonNull AutofitTextViewThree tvCurrentPower, @NonNull TextView tvDeviceStatus,
      @NonNull AutofitTextViewThree tvDiviceAddress, @NonNull AutofitTextViewThree tvEleToday,
      @NonNull AutofitTextViewThree tvEleTotal, @NonNull AutofitTextViewThree tvModelValue,
      @NonNull AutofitTextViewThree tvRatePower, @NonNull AutofitTextViewThree tvSnValue,
      @NonNull View view1) {
    this.rootView = rootView;
    this.clPower = clPower;
    this.flChart = flChart;
    this.headerView = headerView;
    this.ivChargingIcon = ivChargingIcon;
    this.ivCopy = ivCopy;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBottom = llBottom;
    this.llEleToday = llEleToday;
    this.llEleTotal = llEleTotal;
    this.llSn = llSn;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.rlProgress = rlProgress;
    this.roundProgressBar1 = roundProgressBar1;
    this.swipeRefresh = swipeRefresh;
    this.tvAllParams = tvAllParams;
    this.tvAntibackflow = tvAntibackflow;
    this.tvCurrentPower = tvCurrentPower;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDiviceAddress = tvDiviceAddress;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvModelValue = tvModelValue;
    this.tvRatePower = tvRatePower;
    this.tvSnValue = tvSnValue;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. Attachment,
    // when requested, happens right after and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_welink_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelinkDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its ID.
    int id;
    missingId: {
      // First in the chain: if cl_power is absent, the exception names it even when later IDs such
      // as view1 are also missing.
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
      // Found as a plain View because it is an include; its own binding class looks up the
      // header's children on the next step.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.iv_charging_icon;
      ImageView ivChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChargingIcon == null) {
        break missingId;
      }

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
      // Kept as a View for the same reason: ll_bottom is an include and is wrapped on the
      // following line.
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.roundProgressBar1;
      // findChildViewById is generic, so the result is cast to RoundProgressBar at assignment. A
      // view of another class under this ID throws ClassCastException instead of yielding null.
      RoundProgressBar roundProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar1 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_all_params;
      AutofitTextViewThree tvAllParams = ViewBindings.findChildViewById(rootView, id);
      if (tvAllParams == null) {
        break missingId;
      }

      id = R.id.tvAntibackflow;
      AutofitTextViewThree tvAntibackflow = ViewBindings.findChildViewById(rootView, id);
      if (tvAntibackflow == null) {
        break missingId;
      }

      id = R.id.tv_current_power;
      AutofitTextViewThree tvCurrentPower = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPower == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_divice_address;
      AutofitTextViewThree tvDiviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDiviceAddress == null) {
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

      id = R.id.tv_rate_power;
      AutofitTextViewThree tvRatePower = ViewBindings.findChildViewById(rootView, id);
      if (tvRatePower == null) {
        break missingId;
      }

      id = R.id.tv_sn_value;
      AutofitTextViewThree tvSnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnValue == null) {
        break missingId;
      }

      id = R.id.view1;
      // Last lookup: reaching the constructor call below means all twenty-seven IDs resolved.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException before an instance exists.
      return new ActivityWelinkDetailBinding((ConstraintLayout) rootView, clPower, flChart,
          binding_headerView, ivChargingIcon, ivCopy, llAddress, llAllParams, binding_llBottom,
          llEleToday, llEleTotal, llSn, llType, nestedScrollView, rlProgress, roundProgressBar1,
          swipeRefresh, tvAllParams, tvAntibackflow, tvCurrentPower, tvDeviceStatus,
          tvDiviceAddress, tvEleToday, tvEleTotal, tvModelValue, tvRatePower, tvSnValue, view1);
    }
    // Every break leaves id at the lookup that returned null, so the name resolved here is the
    // missing view's, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view therefore fails here at bind time, not later when one of the fields
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
