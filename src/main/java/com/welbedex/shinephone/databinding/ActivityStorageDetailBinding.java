/*
 * Gives typed, final references to the views of the activity_storage_detail layout, so callers
 * avoid repeated id lookups. Control always ends in bind. The one-argument inflate delegates to
 * the three-argument one, which inflates, optionally attaches and then calls bind, while a caller
 * holding an already inflated root can call bind directly. bind resolves every required child by
 * id in a fixed order and turns the two included sub-layouts into their own binding objects. It
 * calls the private constructor only after every lookup has succeeded, so no instance ever holds a
 * missing view; otherwise it throws an exception naming the first absent id.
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
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomBattaryView;

/**
 * Instances are immutable: every field is final and set once by the constructor, and callers read
 * the public fields directly instead of calling getters.
 */
public final class ActivityStorageDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout just before construction, so a root of another class fails with
   * ClassCastException, but only after every child lookup has already passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBattaryView battaryView;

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
   * Holds a nested binding, not a view. bind finds the view under R.id.headerView and passes it to
   * HeaderViewTitleV3Binding.bind, so views inside the header are reached through this object.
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
   * Despite the ll prefix, this is not a LinearLayout but a LayoutDeviceDetailBottomBinding built
   * from the view with id ll_bottom, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutDeviceDetailBottomBinding llBottom;

  @NonNull
  public final LinearLayout llChargingPower;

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

  /**
   * The four radio buttons are looked up by their own ids, separately from rgDate. bind checks
   * only that each exists somewhere under the root, not that it sits inside that group.
   */
  @NonNull
  public final RadioButton radioButton11;

  @NonNull
  public final RadioButton radioButton22;

  @NonNull
  public final RadioButton radioButton33;

  @NonNull
  public final RadioButton radioButton44;

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabItem tabItemRealTime;

  @NonNull
  public final TabLayout tlTab;

  /**
   * Several text fields use the custom AutofitTextViewThree class. The typed local that each
   * lookup in bind is read into makes the lookup throw ClassCastException if the layout puts a
   * view of an unrelated class under that id.
   */
  @NonNull
  public final AutofitTextViewThree tvAddress;

  @NonNull
  public final AutofitTextViewThree tvAllParams;

  @NonNull
  public final AutofitTextViewThree tvChargePower;

  @NonNull
  public final AutofitTextViewThree tvChargingStatus;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvEleToday;

  @NonNull
  public final TextView tvEleTotal;

  @NonNull
  public final AutofitTextViewThree tvModelValue;

  @NonNull
  public final AutofitTextViewThree tvPower;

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
   * Called only from bind, after every lookup has returned non-null, so the NonNull markers hold
   * for all arguments. Many parameters share a type (eleven are LinearLayouts), so the argument
   * order in bind must match this list exactly; a swap would still compile but would wire a view
   * to the wrong field.
   */
  private ActivityStorageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBattaryView battaryView, @NonNull FrameLayout btnadvance,
      @NonNull FrameLayout btnback, @NonNull LinearLayout chartsview,
      @NonNull ConstraintLayout clPower, @NonNull FrameLayout flFull,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull ImageView ivCopy,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAllParams,
      @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llChargingPower,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEleToday,
      @NonNull LinearLayout llEleTotal, @NonNull LinearLayout llPower, @NonNull LinearLayout llSn,
      @NonNull LinearLayout llType, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView powerUnits, @NonNull RadioButton radioButton11,
      @NonNull RadioButton radioButton22, @NonNull RadioButton radioButton33,
      @NonNull RadioButton radioButton44, @NonNull RadioGroup rgDate,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabItem tabItemRealTime,
      @NonNull TabLayout tlTab, @NonNull AutofitTextViewThree tvAddress,
      @NonNull AutofitTextViewThree tvAllParams, @NonNull AutofitTextViewThree tvChargePower,
      @NonNull AutofitTextViewThree tvChargingStatus, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvEleToday, @NonNull TextView tvEleTotal,
      @NonNull AutofitTextViewThree tvModelValue, @NonNull AutofitTextViewThree tvPower,
      @NonNull AutofitTextViewThree tvSnValue, @NonNull TextView tvXY, @NonNull TextView txData,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull LinearLayout xyContainer) {
    // Only stores references and changes no view, so building the binding has no visible effect on
    // the layout.
    this.rootView = rootView;
    this.battaryView = battaryView;
    this.btnadvance = btnadvance;
    this.btnback = btnback;
    this.chartsview = chartsview;
    this.clPower = clPower;
    this.flFull = flFull;
    this.headerView = headerView;
    this.ivCopy = ivCopy;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBottom = llBottom;
    this.llChargingPower = llChargingPower;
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
    this.swipeRefresh = swipeRefresh;
    this.tabItemRealTime = tabItemRealTime;
    this.tlTab = tlTab;
    this.tvAddress = tvAddress;
    this.tvAllParams = tvAllParams;
    this.tvChargePower = tvChargePower;
    this.tvChargingStatus = tvChargingStatus;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvModelValue = tvModelValue;
    this.tvPower = tvPower;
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

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows for overrides, so callers get the concrete class without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not turn the root element's layout_ attributes
   * into layout params. The root is returned unattached for the caller to place.
   */
  @NonNull
  public static ActivityStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root from its layout_
   * attributes even when nothing is attached. attachToParent may be true only when parent is
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose: with true the inflater would return parent instead of the
    // new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_storage_detail, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several views are absent, the one reported is the first in this lookup sequence
   * (battary_view, then btnadvance, and so on down to xyContainer). Later ids are never looked up
   * after a break.
   */
  @NonNull
  public static ActivityStorageDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Every step writes id before testing its lookup, so at each break id holds exactly the id
    // that just failed. The block has no exit other than a break or the return.
    missingId: {
      id = R.id.battary_view;
      // findChildViewById returns null when no descendant of rootView carries the id. Its result
      // is cast to the declared local type, so a view of an incompatible class under this id
      // throws ClassCastException here instead of breaking out.
      CustomBattaryView battaryView = ViewBindings.findChildViewById(rootView, id);
      if (battaryView == null) {
        break missingId;
      }

      id = R.id.btnadvance;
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
      // Read as a plain View because only the binding built from it is kept.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind, for example for a view missing from the
      // header, propagates straight out; it does not take the missingId path or produce the
      // message below.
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
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      // Follows the same pattern as the header: the bottom view itself is not stored, and a
      // failure inside its own bind propagates unchanged.
      LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

      id = R.id.ll_charging_power;
      LinearLayout llChargingPower = ViewBindings.findChildViewById(rootView, id);
      if (llChargingPower == null) {
        break missingId;
      }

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

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_ele_today;
      TextView tvEleToday = ViewBindings.findChildViewById(rootView, id);
      if (tvEleToday == null) {
        break missingId;
      }

      id = R.id.tv_ele_total;
      TextView tvEleTotal = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.xyContainer;
      LinearLayout xyContainer = ViewBindings.findChildViewById(rootView, id);
      if (xyContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The ConstraintLayout cast happens here, after the
      // lookups, so a missing child is reported before a wrong root type is. The two nested
      // binding objects are passed where the header and bottom views would otherwise go.
      return new ActivityStorageDetailBinding((ConstraintLayout) rootView, battaryView, btnadvance,
          btnback, chartsview, clPower, flFull, binding_headerView, ivCopy, llAddress, llAllParams,
          binding_llBottom, llChargingPower, llDate, llEleToday, llEleTotal, llPower, llSn, llType,
          nestedScrollView, powerUnits, radioButton11, radioButton22, radioButton33, radioButton44,
          rgDate, swipeRefresh, tabItemRealTime, tlTab, tvAddress, tvAllParams, tvChargePower,
          tvChargingStatus, tvDeviceStatus, tvEleToday, tvEleTotal, tvModelValue, tvPower,
          tvSnValue, tvXY, txData, view1, view2, view3, view4, view5, xyContainer);
    }
    // This is reached only through a break, so id always holds an R.id value and getResourceName
    // can resolve it. The result has the form "package:id/name", for example
    // "com.welbedex.shinephone:id/tv_power".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named. The views after it in the sequence were never checked,
    // so further absences surface one at a time on later runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
