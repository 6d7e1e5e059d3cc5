/*
 * Wraps the views of layout activity_tlxh_us_no_bdc_detial in typed, final fields so callers can
 * reach them without their own lookups. Control runs inflate, then bind, then the private
 * constructor. inflate builds the view tree, bind finds each required child by id in a fixed
 * order, and the constructor only stores what bind found. Two entries, headerView and llBottom,
 * are kept as bindings of their own, made by passing the found view to
 * HeaderViewTitleV3Binding.bind and LayoutDeviceDetailBottomBinding.bind. If any id is absent,
 * bind throws instead of returning a partly filled object, so every field of a returned instance
 * is non-null.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutofitTextViewThree;

/**
 * Instances come only from bind, because the constructor is private. The fields are public and
 * final, so callers read the views directly but cannot swap them after binding.
 */
public final class ActivityTlxhUsNoBdcDetialBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot hands it back, and it is
   * the view that inflate adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnadvance;

  @NonNull
  public final FrameLayout btnback;

  @NonNull
  public final LinearLayout chartsview;

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final FrameLayout flFull;

  /**
   * Holds the binding that HeaderViewTitleV3Binding.bind made from the view with id headerView,
   * not that view itself.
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
   * Like headerView, this is a nested binding: LayoutDeviceDetailBottomBinding.bind was applied to
   * the view with id ll_bottom, so the field's type is a binding, not a LinearLayout.
   */
  @NonNull
  public final LayoutDeviceDetailBottomBinding llBottom;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEleToday;

  @NonNull
  public final LinearLayout llEleTotal;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llSn;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView powerUnits;

  @NonNull
  public final RadioButton radioButton11;

  @NonNull
  public final RadioButton radioButton22;

  @NonNull
  public final RadioButton radioButton33;

  @NonNull
  public final RadioButton radioButton44;

  /**
   * This is found separately from radioButton11 to radioButton44, and bind does not check that
   * those buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RoundProgressBar roundProgressBar1;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabItem tabItemRealTime;

  @NonNull
  public final TabLayout tlTab;

  /**
   * Ten text fields use AutofitTextViewThree, while powerUnits, tvDeviceStatus, tvXY and txData
   * stay plain TextView. Each declared type must match the view in the layout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextViewThree tvAllParams;

  @NonNull
  public final AutofitTextViewThree tvAntibackflow;

  @NonNull
  public final AutofitTextViewThree tvCurrentPower;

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
  public final AutofitTextViewThree tvPower;

  @NonNull
  public final AutofitTextViewThree tvRatePower;

  @NonNull
  public final AutofitTextViewThree tvSnValue;

  @NonNull
  public final TextView tvXY;

  @NonNull
  public final TextView txData;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final LinearLayout xyContainer;

  /**
   * Stores each argument in the field of the same name, with no checks. bind passes the views in
   * this parameter order, so adding a view means changing the fields, this signature, the
   * assignments and the call in bind together.
   */
  private ActivityTlxhUsNoBdcDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnadvance, @NonNull FrameLayout btnback,
      @NonNull LinearLayout chartsview, @NonNull ConstraintLayout clPower,
      @NonNull FrameLayout flFull, @NonNull HeaderViewTitleV3Binding headerView,
      @NonNull ImageView ivChargingIcon, @NonNull ImageView ivCopy, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAllParams, @NonNull LayoutDeviceDetailBottomBinding llBottom,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEleToday,
      @NonNull LinearLayout llEleTotal, @NonNull LinearLayout llPower, @NonNull LinearLayout llSn,
      @NonNull LinearLayout llType, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView powerUnits, @NonNull RadioButton radioButton11,
      @NonNull RadioButton radioButton22, @NonNull RadioButton radioButton33,
      @NonNull RadioButton radioButton44, @NonNull RadioGroup rgDate,
      @NonNull RelativeLayout rlProgress, @NonNull RoundProgressBar roundProgressBar1,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabItem tabItemRealTime,
      @NonNull TabLayout tlTab, @NonNull AutofitTextViewThree tvAllParams,
      @NonNull AutofitTextViewThree tvAntibackflow, @NonNull AutofitTextViewThree tvCurrentPower,
      @NonNull TextView tvDeviceStatus, @NonNull AutofitTextViewThree tvDiviceAddress,
      @NonNull AutofitTextViewThree tvEleToday, @NonNull AutofitTextViewThree tvEleTotal,
      @NonNull AutofitTextViewThree tvModelValue, @NonNull AutofitTextViewThree tvPower,
      @NonNull AutofitTextViewThree tvRatePower, @NonNull AutofitTextViewThree tvSnValue,
      @NonNull TextView tvXY, @NonNull TextView txData, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull LinearLayout xyContainer) {
    // These are plain assignments in parameter order; nothing here inflates, looks up or validates
    // a view.
    this.rootView = rootView;
    this.btnadvance = btnadvance;
    this.btnback = btnback;
    this.chartsview = chartsview;
    this.clPower = clPower;
    this.flFull = flFull;
    this.headerView = headerView;
    this.ivChargingIcon = ivChargingIcon;
    this.ivCopy = ivCopy;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBottom = llBottom;
    this.llDate = llDate;
    this.llEleToday = llEleToday;
    this.llEleTotal = llEleTotal;
    this.llPower = llPower;
    this.llSn = llSn;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.powerUnits = powerUnits;
    this.radioButton11 = radioButton11;
    this.radioButton22 = radioButton22;
    this.radioButton33 = radioButton33;
    this.radioButton44 = radioButton44;
    this.rgDate = rgDate;
    this.rlProgress = rlProgress;
    this.roundProgressBar1 = roundProgressBar1;
    this.swipeRefresh = swipeRefresh;
    this.tabItemRealTime = tabItemRealTime;
    this.tlTab = tlTab;
    this.tvAllParams = tvAllParams;
    this.tvAntibackflow = tvAntibackflow;
    this.tvCurrentPower = tvCurrentPower;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDiviceAddress = tvDiviceAddress;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvModelValue = tvModelValue;
    this.tvPower = tvPower;
    this.tvRatePower = tvRatePower;
    this.tvSnValue = tvSnValue;
    this.tvXY = tvXY;
    this.txData = txData;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.xyContainer = xyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which is the same object that was handed to bind, so its
    // descendants include every bound view.
    return rootView;
  }

  @NonNull
  public static ActivityTlxhUsNoBdcDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null parent, LayoutInflater ignores the
    // layout_ attributes of the root, so sizing comes from whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlxhUsNoBdcDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build layout params for the root, but always passes
    // false for attaching. Any add happens next, by hand, so the view returned here is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_tlxh_us_no_bdc_detial, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, the next call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so if a lookup fails, the exception is thrown while the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTlxhUsNoBdcDetialBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup and never after it, so when a lookup fails it still holds the
      // failing id. For example, if btnadvance and btnback are found but chartsview is not, the
      // block is left with id equal to R.id.chartsview.
      id = R.id.btnadvance;
      // ViewBindings.findChildViewById checks the children of rootView and their descendants, not
      // rootView itself, and returns null when no view has the id. The result is cast to
      // FrameLayout at this assignment.
      FrameLayout btnadvance = ViewBindings.findChildViewById(rootView, id);
      if (btnadvance == null) {
        break missingId;
      }

      id = R.id.btnback;
      FrameLayout btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.chartsview;
      LinearLayout chartsview = ViewBindings.findChildViewById(rootView, id);
      if (chartsview == null) {
        break missingId;
      }

      id = R.id.cl_power;
      ConstraintLayout clPower = ViewBindings.findChildViewById(rootView, id);
      if (clPower == null) {
        break missingId;
      }

      id = R.id.fl_full;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The header is found as a plain View and checked for null here, before it is wrapped, so a
      // missing header is still reported with the headerView id.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs the header's own bind on the found view. This object, not the view, is what the
      // constructor receives for headerView.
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
      // This follows the same two steps as headerView: a null check on the plain view under id
      // ll_bottom, then wrapping by LayoutDeviceDetailBottomBinding.bind.
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      // From here on the wrapped result replaces the plain View, and the constructor never sees
      // the ll_bottom view directly.
      LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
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

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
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

      id = R.id.power_units;
      TextView powerUnits = ViewBindings.findChildViewById(rootView, id);
      if (powerUnits == null) {
        break missingId;
      }

      id = R.id.radio_button11;
      RadioButton radioButton11 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton11 == null) {
        break missingId;
      }

      id = R.id.radio_button22;
      RadioButton radioButton22 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton22 == null) {
        break missingId;
      }

      id = R.id.radio_button33;
      RadioButton radioButton33 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton33 == null) {
        break missingId;
      }

      id = R.id.radio_button44;
      RadioButton radioButton44 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton44 == null) {
        break missingId;
      }

      id = R.id.rg_date;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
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

      id = R.id.tab_item_real_time;
      TabItem tabItemRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tabItemRealTime == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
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

      id = R.id.tv_power;
      AutofitTextViewThree tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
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

      id = R.id.tvXY;
      TextView tvXY = ViewBindings.findChildViewById(rootView, id);
      if (tvXY == null) {
        break missingId;
      }

      id = R.id.txData;
      TextView txData = ViewBindings.findChildViewById(rootView, id);
      if (txData == null) {
        break missingId;
      }

      // view1 to view5 are typed only as View, so they expose no subclass methods, and any kind of
      // view with these ids binds.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // This is the last lookup. When several views are missing, the lookup order decides which id
      // the error names, because only the first failure is reported.
      id = R.id.xyContainer;
      LinearLayout xyContainer = ViewBindings.findChildViewById(rootView, id);
      if (xyContainer == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityTlxhUsNoBdcDetialBinding((ConstraintLayout) rootView, btnadvance, btnback,
          chartsview, clPower, flFull, binding_headerView, ivChargingIcon, ivCopy, llAddress,
          llAllParams, binding_llBottom, llDate, llEleToday, llEleTotal, llPower, llSn, llType,
          nestedScrollView, powerUnits, radioButton11, radioButton22, radioButton33, radioButton44,
          rgDate, rlProgress, roundProgressBar1, swipeRefresh, tabItemRealTime, tlTab,
          tvAllParams, tvAntibackflow, tvCurrentPower, tvDeviceStatus, tvDiviceAddress,
          tvEleToday, tvEleTotal, tvModelValue, tvPower, tvRatePower, tvSnValue, tvXY, txData,
          view1, view2, view3, view4, view5, xyContainer);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than as a null field. Callers need no null
    // checks on the fields, but must expect this exception from bind and from both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
