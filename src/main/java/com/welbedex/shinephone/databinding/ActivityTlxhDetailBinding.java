/*
 * Binds the activity_tlxh_detail layout to typed, final references so callers reach its views
 * without their own id lookups. Either inflate overload funnels into bind, which looks up each id
 * in a fixed order and, once all of them succeed, passes the results to the private constructor.
 * Two ids, headerView and ll_bottom, are wrapped in their own binding classes instead of being
 * stored as plain views. A missing id stops the lookups at that point and raises a
 * NullPointerException naming it, so an instance only exists when every required view was found.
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

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.welbedex.shinephone.view.DeviceWidgetView;
import com.welbedex.shinephone.view.PowerGroupView;
import com.welbedex.shinephone.view.WitBatView;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

/**
 * Implements ViewBinding, so code written against that interface can reach the layout's top view
 * through getRoot. Every field is final and set once by the constructor, so the references stay
 * tied to the hierarchy that bind received; inflating again produces a new, separate instance.
 */
public final class ActivityTlxhDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given
   * to ConstraintLayout.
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
  public final DeviceWidgetView dwv;

  @NonNull
  public final FrameLayout flFull;

  /**
   * Holds a nested binding, not a View, so the included header's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final DirectionAnimView ivBatAnim;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final DirectionAnimView ivGridAmin;

  @NonNull
  public final DirectionAnimView ivLoadAmin;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAllParams;

  @NonNull
  public final LinearLayout llBat;

  /**
   * Like headerView, this is a nested binding for the view found under ll_bottom, not the view
   * itself.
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
  public final PowerGroupView pgpGrid;

  @NonNull
  public final PowerGroupView pgpLoad;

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

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllParams;

  @NonNull
  public final TextView tvAntibackflow;

  @NonNull
  public final TextView tvChartType;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvEleToday;

  @NonNull
  public final TextView tvEleTotal;

  @NonNull
  public final TextView tvModelValue;

  @NonNull
  public final TextView tvSnValue;

  @NonNull
  public final TextView tvXY;

  @NonNull
  public final TextView txData;

  /**
   * view1 through view5 are typed as plain View, so bind accepts any view class under those ids
   * and needs no narrower cast for them.
   */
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
  public final WitBatView wbvBat;

  @NonNull
  public final LinearLayout xyContainer;

  /**
   * Private, so bind is the only way to obtain an instance; the constructor itself does no null
   * checks and relies on bind having rejected every missing view before calling it.
   */
  private ActivityTlxhDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBattaryView battaryView, @NonNull FrameLayout btnadvance,
      @NonNull FrameLayout btnback, @NonNull LinearLayout chartsview,
      @NonNull ConstraintLayout clPower, @NonNull DeviceWidgetView dwv,
      @NonNull FrameLayout flFull, @NonNull HeaderViewTitleV3Binding headerView,
      @NonNull DirectionAnimView ivBatAnim, @NonNull ImageView ivCopy,
      @NonNull DirectionAnimView ivGridAmin, @NonNull DirectionAnimView ivLoadAmin,
      @NonNull ImageView ivQuestionMark, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAllParams, @NonNull LinearLayout llBat,
      @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llChargingPower,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEleToday,
      @NonNull LinearLayout llEleTotal, @NonNull LinearLayout llPower, @NonNull LinearLayout llSn,
      @NonNull LinearLayout llType, @NonNull NestedScrollView nestedScrollView,
      @NonNull PowerGroupView pgpGrid, @NonNull PowerGroupView pgpLoad,
      @NonNull TextView powerUnits, @NonNull RadioButton radioButton11,
      @NonNull RadioButton radioButton22, @NonNull RadioButton radioButton33,
      @NonNull RadioButton radioButton44, @NonNull RadioGroup rgDate,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tlTab,
      @NonNull TextView tvAddress, @NonNull TextView tvAllParams,
      @NonNull TextView tvAntibackflow, @NonNull TextView tvChartType,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvEleToday,
      @NonNull TextView tvEleTotal, @NonNull TextView tvModelValue, @NonNull TextView tvSnValue,
      @NonNull TextView tvXY, @NonNull TextView txData, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull WitBatView wbvBat,
      @NonNull LinearLayout xyContainer) {
    // Plain assignments in parameter order; the argument list in bind must keep exactly this
    // order, since adjacent parameters often share a type and a swap would still compile.
    this.rootView = rootView;
    this.battaryView = battaryView;
    this.btnadvance = btnadvance;
    this.btnback = btnback;
    this.chartsview = chartsview;
    this.clPower = clPower;
    this.dwv = dwv;
    this.flFull = flFull;
    this.headerView = headerView;
    this.ivBatAnim = ivBatAnim;
    this.ivCopy = ivCopy;
    this.ivGridAmin = ivGridAmin;
    this.ivLoadAmin = ivLoadAmin;
    this.ivQuestionMark = ivQuestionMark;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBat = llBat;
    this.llBottom = llBottom;
    this.llChargingPower = llChargingPower;
    this.llDate = llDate;
    this.llEleToday = llEleToday;
    this.llEleTotal = llEleTotal;
    this.llPower = llPower;
    this.llSn = llSn;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.pgpGrid = pgpGrid;
    this.pgpLoad = pgpLoad;
    this.powerUnits = powerUnits;
    this.radioButton11 = radioButton11;
    this.radioButton22 = radioButton22;
    this.radioButton33 = radioButton33;
    this.radioButton44 = radioButton44;
    this.rgDate = rgDate;
    this.swipeRefresh = swipeRefresh;
    this.tlTab = tlTab;
    this.tvAddress = tvAddress;
    this.tvAllParams = tvAllParams;
    this.tvAntibackflow = tvAntibackflow;
    this.tvChartType = tvChartType;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvModelValue = tvModelValue;
    this.tvSnValue = tvSnValue;
    this.tvXY = tvXY;
    this.txData = txData;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.wbvBat = wbvBat;
    this.xyContainer = xyContainer;
  }

  /**
   * Returns the same root instance on every call; this is the view a caller passes to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached anywhere and, with no
   * parent to build them from, the root element's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ActivityTlxhDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When it is false, a non-null parent is still useful for building the root's
   * LayoutParams.
   */
  @NonNull
  public static ActivityTlxhDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With
    // attachToRoot true, LayoutInflater would return the parent rather than the layout's own root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_tlxh_detail, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after any children the parent already holds.
      parent.addView(root);
    }
    // Binding runs after any attachment, so a failed lookup throws while the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated hierarchy as well as on fresh output from inflate.
   * ViewBindings.findChildViewById returns its generic type through an unchecked cast, so a view
   * found under the right id but of an unexpected class fails with a ClassCastException at the
   * typed assignment rather than the NullPointerException below.
   */
  @NonNull
  public static ActivityTlxhDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block gives one exit for all failures: each break skips the return and lands on
    // the throw with id still holding the lookup that failed. For example, if battary_view is
    // found but btnadvance is not, id equals R.id.btnadvance at the break and no later id is
    // searched.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing only the
      // first in this order is reported; fixing it may then reveal the next one.
      id = R.id.battary_view;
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

      id = R.id.dwv;
      DeviceWidgetView dwv = ViewBindings.findChildViewById(rootView, id);
      if (dwv == null) {
        break missingId;
      }

      id = R.id.fl_full;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      // The include is first located as a plain View so that a missing header goes through the
      // same named-id failure path as every other view.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null. If that call
      // throws, the exception passes out of this method unchanged and skips the message built
      // below.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.iv_bat_anim;
      DirectionAnimView ivBatAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivBatAnim == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_grid_amin;
      DirectionAnimView ivGridAmin = ViewBindings.findChildViewById(rootView, id);
      if (ivGridAmin == null) {
        break missingId;
      }

      id = R.id.iv_load_amin;
      DirectionAnimView ivLoadAmin = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadAmin == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMark == null) {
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

      id = R.id.ll_bat;
      LinearLayout llBat = ViewBindings.findChildViewById(rootView, id);
      if (llBat == null) {
        break missingId;
      }

      // Handled the same way as headerView: an ordinary lookup and null check, then a nested bind
      // on the view that was found.
      id = R.id.ll_bottom;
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

      id = R.id.pgp_grid;
      PowerGroupView pgpGrid = ViewBindings.findChildViewById(rootView, id);
      if (pgpGrid == null) {
        break missingId;
      }

      id = R.id.pgp_load;
      PowerGroupView pgpLoad = ViewBindings.findChildViewById(rootView, id);
      if (pgpLoad == null) {
        break missingId;
      }

      id = R.id.power_units;
      TextView powerUnits = ViewBindings.findChildViewById(rootView, id);
      if (powerUnits == null) {
        break missingId;
      }

      // The four radio buttons and rg_date are each fetched by their own id, and the lookups do
      // not depend on which group they sit in.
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

      // TabLayout comes from the Material Components library; it is located and null-checked like
      // any framework widget.
      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_all_params;
      TextView tvAllParams = ViewBindings.findChildViewById(rootView, id);
      if (tvAllParams == null) {
        break missingId;
      }

      id = R.id.tvAntibackflow;
      TextView tvAntibackflow = ViewBindings.findChildViewById(rootView, id);
      if (tvAntibackflow == null) {
        break missingId;
      }

      id = R.id.tv_chart_type;
      TextView tvChartType = ViewBindings.findChildViewById(rootView, id);
      if (tvChartType == null) {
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
      TextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelValue == null) {
        break missingId;
      }

      id = R.id.tv_sn_value;
      TextView tvSnValue = ViewBindings.findChildViewById(rootView, id);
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

      // Ids view1 to view5 are required like every other entry, so removing one from the layout
      // makes bind fail even though no field has a specific widget type.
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

      id = R.id.wbv_bat;
      WitBatView wbvBat = ViewBindings.findChildViewById(rootView, id);
      if (wbvBat == null) {
        break missingId;
      }

      id = R.id.xyContainer;
      LinearLayout xyContainer = ViewBindings.findChildViewById(rootView, id);
      if (xyContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView to ConstraintLayout
      // happens last, so a root of another class raises a ClassCastException only after all child
      // lookups have passed.
      return new ActivityTlxhDetailBinding((ConstraintLayout) rootView, battaryView, btnadvance,
          btnback, chartsview, clPower, dwv, flFull, binding_headerView, ivBatAnim, ivCopy,
          ivGridAmin, ivLoadAmin, ivQuestionMark, llAddress, llAllParams, llBat, binding_llBottom,
          llChargingPower, llDate, llEleToday, llEleTotal, llPower, llSn, llType, nestedScrollView,
          pgpGrid, pgpLoad, powerUnits, radioButton11, radioButton22, radioButton33, radioButton44,
          rgDate, swipeRefresh, tlTab, tvAddress, tvAllParams, tvAntibackflow, tvChartType,
          tvDeviceStatus, tvEleToday, tvEleTotal, tvModelValue, tvSnValue, tvXY, txData, view1,
          view2, view3, view4, view5, wbvBat, xyContainer);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing wbv_bat
    // produces "Missing required view with ID: com.welbedex.shinephone:id/wbv_bat".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a custom type, so callers that catch it cannot
    // tell a missing view from any other null dereference except by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
