/*
 * Gives typed, non-null access to the views of the activity_sph10k_detail layout, whose root is a
 * ConstraintLayout. Callers get an instance in one of two ways: an inflate method inflates the
 * layout and passes its root to bind, or they call bind directly on a root they already hold. bind
 * looks each required child up by id and wraps the header and bottom sections in their own binding
 * objects. It builds the instance only once every lookup succeeds, and otherwise throws with the
 * first missing id. The constructor is private, so every instance has passed those checks.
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
import com.welbedex.shinephone.view.CustomBattaryView;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

/**
 * Instances are immutable: every field is final and is set once in the private constructor from
 * the views bind found.
 */
public final class ActivitySph10kDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; callers
   * reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBattaryView battaryView;

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final FrameLayout flChart;

  /**
   * Holds a nested binding rather than a plain View, so the header's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final DirectionAnimView ivAnim2;

  @NonNull
  public final DirectionAnimView ivAnimBottom1;

  @NonNull
  public final DirectionAnimView ivAnimBottom2;

  @NonNull
  public final ImageView ivChargingIcon;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAllParams;

  /**
   * Also a nested binding for the bottom section, despite the ll prefix in its name; its children
   * are reached through it.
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
  public final LinearLayout llElectricityPower;

  @NonNull
  public final LinearLayout llSn;

  @NonNull
  public final LinearLayout llTakePower;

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
  public final AutofitTextViewThree tvAddress;

  @NonNull
  public final AutofitTextViewThree tvAllParams;

  @NonNull
  public final AutofitTextViewThree tvAntibackflow;

  @NonNull
  public final AutofitTextViewThree tvChargePower;

  @NonNull
  public final TextView tvChargingStatus;

  @NonNull
  public final AutofitTextViewThree tvCurrentPower;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final AutofitTextViewThree tvEleToday;

  @NonNull
  public final AutofitTextViewThree tvEleTotal;

  @NonNull
  public final AutofitTextViewThree tvElectricPower;

  @NonNull
  public final AutofitTextViewThree tvElectricStatus;

  @NonNull
  public final TextView tvModelValue;

  @NonNull
  public final AutofitTextViewThree tvRatePower;

  @NonNull
  public final AutofitTextViewThree tvSnValue;

  @NonNull
  public final AutofitTextViewThree tvTakePower;

  @NonNull
  public final AutofitTextViewThree tvTakeStatus;

  /**
   * Typed as plain View because bind fetches it without a narrower class, so only View-level
   * methods are available on it.
   */
  @NonNull
  public final View view1;

  /**
   * Arguments are positional and many share a type, so the call in bind must keep exactly this
   * order; swapping two same-typed views would compile and silently wire the wrong widgets to the
   * fields.
   */
  private ActivitySph10kDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBattaryView battaryView, @NonNull ConstraintLayout clPower,
      @NonNull FrameLayout flChart, @NonNull HeaderViewTitleV3Binding headerView,
      @NonNull DirectionAnimView ivAnim2, @NonNull DirectionAnimView ivAnimBottom1,
      @NonNull DirectionAnimView ivAnimBottom2, @NonNull ImageView ivChargingIcon,
      @NonNull ImageView ivCopy, @NonNull LinearLayout llAddress, @NonNull LinearLayout llAllParams,
      @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llChargingPower,
      @NonNull LinearLayout llEleToday, @NonNull LinearLayout llEleTotal,
      @NonNull LinearLayout llElectricityPower, @NonNull LinearLayout llSn,
      @NonNull LinearLayout llTakePower, @NonNull LinearLayout llType,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlProgress,
      @NonNull RoundProgressBar roundProgressBar1, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutofitTextViewThree tvAddress, @NonNull AutofitTextViewThree tvAllParams,
      @NonNull AutofitTextViewThree tvAntibackflow, @NonNull AutofitTextViewThree tvChargePower,
      @NonNull TextView tvChargingStatus, @NonNull AutofitTextViewThree tvCurrentPower,
      @NonNull TextView tvDeviceStatus, @NonNull AutofitTextViewThree tvEleToday,
      @NonNull AutofitTextViewThree tvEleTotal, @NonNull AutofitTextViewThree tvElectricPower,
      @NonNull AutofitTextViewThree tvElectricStatus, @NonNull TextView tvModelValue,
      @NonNull AutofitTextViewThree tvRatePower, @NonNull AutofitTextViewThree tvSnValue,
      @NonNull AutofitTextViewThree tvTakePower, @NonNull AutofitTextViewThree tvTakeStatus,
      @NonNull View view1) {
    this.rootView = rootView;
    this.battaryView = battaryView;
    this.clPower = clPower;
    this.flChart = flChart;
    this.headerView = headerView;
    this.ivAnim2 = ivAnim2;
    this.ivAnimBottom1 = ivAnimBottom1;
    this.ivAnimBottom2 = ivAnimBottom2;
    this.ivChargingIcon = ivChargingIcon;
    this.ivCopy = ivCopy;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBottom = llBottom;
    this.llChargingPower = llChargingPower;
    this.llEleToday = llEleToday;
    this.llEleTotal = llEleTotal;
    this.llElectricityPower = llElectricityPower;
    this.llSn = llSn;
    this.llTakePower = llTakePower;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.rlProgress = rlProgress;
    this.roundProgressBar1 = roundProgressBar1;
    this.swipeRefresh = swipeRefresh;
    this.tvAddress = tvAddress;
    this.tvAllParams = tvAllParams;
    this.tvAntibackflow = tvAntibackflow;
    this.tvChargePower = tvChargePower;
    this.tvChargingStatus = tvChargingStatus;
    this.tvCurrentPower = tvCurrentPower;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvElectricPower = tvElectricPower;
    this.tvElectricStatus = tvElectricStatus;
    this.tvModelValue = tvModelValue;
    this.tvRatePower = tvRatePower;
    this.tvSnValue = tvSnValue;
    this.tvTakePower = tvTakePower;
    this.tvTakeStatus = tvTakeStatus;
    this.view1 = view1;
  }

  /**
   * Satisfies ViewBinding with a narrower ConstraintLayout return type, so callers need no cast to
   * use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root's layout_ attributes have no parent to build
   * LayoutParams from and the view is left detached.
   */
  @NonNull
  public static ActivitySph10kDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivitySph10kDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because inflating with true
    // would return the parent instead of the layout root; the root is then added by hand so bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.activity_sph10k_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the possible missing-view exception happen here, after inflation and
    // any attaching are complete.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a different root type passes the lookups but fails
   * with ClassCastException at the final cast, and a different layout usually fails at the first
   * absent id.
   */
  @NonNull
  public static ActivitySph10kDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id, which is then reported in the exception below.
    int id;
    // A break from this labeled block skips the return and lands on the exception code below; when
    // every view is found, the return leaves the method before the block ends.
    missingId: {
      id = R.id.battary_view;
      // The lookup's result type is taken from the local variable, so a view found under this id
      // but of another class fails with ClassCastException at this assignment rather than giving
      // null.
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
      // Fetched as a plain View because it is handed straight to the header's own binding below.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind checks the header's own required children and can throw for one of them,
      // with that child's id, before any later view here is looked up.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.iv_anim2;
      DirectionAnimView ivAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim2 == null) {
        break missingId;
      }

      id = R.id.iv_anim_bottom1;
      DirectionAnimView ivAnimBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimBottom1 == null) {
        break missingId;
      }

      id = R.id.iv_anim_bottom2;
      DirectionAnimView ivAnimBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimBottom2 == null) {
        break missingId;
      }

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
      // Fetched as a plain View for the same reason as the header: it only feeds the nested
      // binding on the next step.
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      // Like the header, this nested bind may throw for a missing child of the bottom section,
      // which ends this method before the remaining lookups run.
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

      id = R.id.ll_electricity_power;
      LinearLayout llElectricityPower = ViewBindings.findChildViewById(rootView, id);
      if (llElectricityPower == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.ll_take_power;
      LinearLayout llTakePower = ViewBindings.findChildViewById(rootView, id);
      if (llTakePower == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // The lookups follow a fixed order, so only the first absent view is reported; any views
      // absent after it are not checked in that call.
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
      RoundProgressBar roundProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar1 == null) {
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

      id = R.id.tvAntibackflow;
      AutofitTextViewThree tvAntibackflow = ViewBindings.findChildViewById(rootView, id);
      if (tvAntibackflow == null) {
        break missingId;
      }

      id = R.id.tv_charge_power;
      AutofitTextViewThree tvChargePower = ViewBindings.findChildViewById(rootView, id);
      if (tvChargePower == null) {
        break missingId;
      }

      id = R.id.tv_charging_status;
      TextView tvChargingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingStatus == null) {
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

      id = R.id.tv_electric_power;
      AutofitTextViewThree tvElectricPower = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricPower == null) {
        break missingId;
      }

      id = R.id.tv_electric_status;
      AutofitTextViewThree tvElectricStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricStatus == null) {
        break missingId;
      }

      id = R.id.tv_model_value;
      TextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_take_power;
      AutofitTextViewThree tvTakePower = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePower == null) {
        break missingId;
      }

      id = R.id.tv_take_status;
      AutofitTextViewThree tvTakeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeStatus == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Every local here is non-null because each was checked above; the cast is the only step
      // left that can fail.
      return new ActivitySph10kDetailBinding((ConstraintLayout) rootView, battaryView, clPower,
          flChart, binding_headerView, ivAnim2, ivAnimBottom1, ivAnimBottom2, ivChargingIcon,
          ivCopy, llAddress, llAllParams, binding_llBottom, llChargingPower, llEleToday, llEleTotal,
          llElectricityPower, llSn, llTakePower, llType, nestedScrollView, rlProgress,
          roundProgressBar1, swipeRefresh, tvAddress, tvAllParams, tvAntibackflow, tvChargePower,
          tvChargingStatus, tvCurrentPower, tvDeviceStatus, tvEleToday, tvEleTotal, tvElectricPower,
          tvElectricStatus, tvModelValue, tvRatePower, tvSnValue, tvTakePower, tvTakeStatus,
          view1);
    }
    // id still holds the id that failed. For example, if battary_view and cl_power are found but
    // fl_chart is absent, id is R.id.fl_chart and getResourceName returns a package:type/entry
    // string ending in id/fl_chart.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that guard bind must catch that type; the message
    // carries the full resource name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
