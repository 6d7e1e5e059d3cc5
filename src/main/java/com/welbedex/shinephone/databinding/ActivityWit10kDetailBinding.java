/*
 * Binds the views of the activity_wit10k_detail layout to typed final fields, so callers reach
 * each widget without doing their own id lookups. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated tree to bind. Both routes end in bind, which
 * looks up every required id under the root and hands the results to the private constructor. Two
 * of the fields are nested bindings built from included sub-layouts rather than views. If any
 * required view is absent, bind throws instead of returning a partly filled object, so every
 * directly looked-up view field of a returned binding is non-null.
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
import com.welbedex.shinephone.view.DeviceWidgetView;
import com.welbedex.shinephone.view.PowerGroupView;
import com.welbedex.shinephone.view.WitBatView;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

public final class ActivityWit10kDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind fills it by
   * casting the root it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBattaryView battaryView;

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final DeviceWidgetView dwv;

  @NonNull
  public final FrameLayout flChart;

  @NonNull
  public final FrameLayout frPower;

  /**
   * Not a view but a nested binding wrapping the included header layout; the header's own widgets
   * are reached through its fields.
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
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAllParams;

  @NonNull
  public final LinearLayout llBat;

  /**
   * Holds a nested LayoutDeviceDetailBottomBinding built from the included bottom layout rather
   * than the view itself; the bottom layout's widgets are reached through that binding.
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
  public final PowerGroupView pgpGen;

  @NonNull
  public final PowerGroupView pgpGrid;

  @NonNull
  public final PowerGroupView pgpInvert;

  @NonNull
  public final PowerGroupView pgpLoad;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AutofitTextViewThree tvAddress;

  @NonNull
  public final AutofitTextViewThree tvAllParams;

  @NonNull
  public final TextView tvBatPower;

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
  public final TextView tvTotalPower;

  /**
   * Typed only as View, so just the base View API is available without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final WitBatView wbvBat;

  /**
   * Private, so instances come only from bind. Each argument is stored once in a final field, so
   * the binding reflects the view tree as it stood when bind ran and does not follow later view
   * replacements.
   */
  private ActivityWit10kDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBattaryView battaryView, @NonNull ConstraintLayout clPower,
      @NonNull DeviceWidgetView dwv, @NonNull FrameLayout flChart, @NonNull FrameLayout frPower,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull DirectionAnimView ivBatAnim,
      @NonNull ImageView ivCopy, @NonNull DirectionAnimView ivGridAmin,
      @NonNull DirectionAnimView ivLoadAmin, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAllParams, @NonNull LinearLayout llBat,
      @NonNull LayoutDeviceDetailBottomBinding llBottom, @NonNull LinearLayout llEleToday,
      @NonNull LinearLayout llEleTotal, @NonNull LinearLayout llSn, @NonNull LinearLayout llType,
      @NonNull NestedScrollView nestedScrollView, @NonNull PowerGroupView pgpGen,
      @NonNull PowerGroupView pgpGrid, @NonNull PowerGroupView pgpInvert,
      @NonNull PowerGroupView pgpLoad, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutofitTextViewThree tvAddress, @NonNull AutofitTextViewThree tvAllParams,
      @NonNull TextView tvBatPower, @NonNull TextView tvDeviceStatus,
      @NonNull AutofitTextViewThree tvEleToday, @NonNull AutofitTextViewThree tvEleTotal,
      @NonNull AutofitTextViewThree tvModelValue, @NonNull AutofitTextViewThree tvSnValue,
      @NonNull TextView tvTotalPower, @NonNull View view1, @NonNull WitBatView wbvBat) {
    this.rootView = rootView;
    this.battaryView = battaryView;
    this.clPower = clPower;
    this.dwv = dwv;
    this.flChart = flChart;
    this.frPower = frPower;
    this.headerView = headerView;
    this.ivBatAnim = ivBatAnim;
    this.ivCopy = ivCopy;
    this.ivGridAmin = ivGridAmin;
    this.ivLoadAmin = ivLoadAmin;
    this.llAddress = llAddress;
    this.llAllParams = llAllParams;
    this.llBat = llBat;
    this.llBottom = llBottom;
    this.llEleToday = llEleToday;
    this.llEleTotal = llEleTotal;
    this.llSn = llSn;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.pgpGen = pgpGen;
    this.pgpGrid = pgpGrid;
    this.pgpInvert = pgpInvert;
    this.pgpLoad = pgpLoad;
    this.swipeRefresh = swipeRefresh;
    this.tvAddress = tvAddress;
    this.tvAllParams = tvAllParams;
    this.tvBatPower = tvBatPower;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEleToday = tvEleToday;
    this.tvEleTotal = tvEleTotal;
    this.tvModelValue = tvModelValue;
    this.tvSnValue = tvSnValue;
    this.tvTotalPower = tvTotalPower;
    this.view1 = view1;
    this.wbvBat = wbvBat;
  }

  /**
   * Returns the same object bind received as its argument, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and no attaching, so the inflated
   * root gets no layout params derived from a container.
   */
  @NonNull
  public static ActivityWit10kDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is dereferenced for addView.
   * With attachToParent false it may be null and only supplies layout params.
   */
  @NonNull
  public static ActivityWit10kDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so LayoutInflater returns the new layout root
    // itself rather than parent; that root is what bind needs and what getRoot later returns.
    View root = inflater.inflate(R.layout.activity_wit10k_detail, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true, while the
    // returned root stays the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding the required ids, including one inflated elsewhere. The root
   * itself must be a LinearLayout because of the final cast.
   */
  @NonNull
  public static ActivityWit10kDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails and the block is left, it still holds
    // the id that was missing.
    int id;
    // Labeled block used as a forward jump: any break skips to the error path after the block,
    // while reaching the end returns normally. Lookups run in field-name order, so the error names
    // the first absent view in that order; for example, if both cl_power and dwv were missing,
    // only cl_power is reported.
    missingId: {
      id = R.id.battary_view;
      // findChildViewById searches the views below rootView and yields null when the id is absent.
      // The result is typed by the assignment target, so a view of another class carrying this id
      // fails with a ClassCastException instead of taking the missing path.
      CustomBattaryView battaryView = ViewBindings.findChildViewById(rootView, id);
      if (battaryView == null) {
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

      id = R.id.fl_chart;
      FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.fr_power;
      FrameLayout frPower = ViewBindings.findChildViewById(rootView, id);
      if (frPower == null) {
        break missingId;
      }

      // The included header is looked up as a plain View because only its own binding knows its
      // inner structure.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built only after the null check, so HeaderViewTitleV3Binding.bind always receives a
      // present view; binding the header's children is left to that call.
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

      // Same pattern as the header: the included bottom layout is found as a plain View and
      // wrapped in its own binding before the remaining lookups continue.
      id = R.id.ll_bottom;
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

      id = R.id.pgp_gen;
      PowerGroupView pgpGen = ViewBindings.findChildViewById(rootView, id);
      if (pgpGen == null) {
        break missingId;
      }

      id = R.id.pgp_grid;
      PowerGroupView pgpGrid = ViewBindings.findChildViewById(rootView, id);
      if (pgpGrid == null) {
        break missingId;
      }

      id = R.id.pgp_invert;
      PowerGroupView pgpInvert = ViewBindings.findChildViewById(rootView, id);
      if (pgpInvert == null) {
        break missingId;
      }

      id = R.id.pgp_load;
      PowerGroupView pgpLoad = ViewBindings.findChildViewById(rootView, id);
      if (pgpLoad == null) {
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

      id = R.id.tv_bat_power;
      TextView tvBatPower = ViewBindings.findChildViewById(rootView, id);
      if (tvBatPower == null) {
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

      id = R.id.tv_total_power;
      TextView tvTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPower == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.wbv_bat;
      WitBatView wbvBat = ViewBindings.findChildViewById(rootView, id);
      if (wbvBat == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // LinearLayout; otherwise a ClassCastException escapes instead of the missing-id error.
      return new ActivityWit10kDetailBinding((LinearLayout) rootView, battaryView, clPower, dwv,
          flChart, frPower, binding_headerView, ivBatAnim, ivCopy, ivGridAmin, ivLoadAmin,
          llAddress, llAllParams, llBat, binding_llBottom, llEleToday, llEleTotal, llSn, llType,
          nestedScrollView, pgpGen, pgpGrid, pgpInvert, pgpLoad, swipeRefresh, tvAddress,
          tvAllParams, tvBatPower, tvDeviceStatus, tvEleToday, tvEleTotal, tvModelValue, tvSnValue,
          tvTotalPower, view1, wbvBat);
    }
    // Runs only on the failure path after the block. getResourceName turns the numeric id into its
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; for example, a tree
    // lacking wbv_bat yields a message ending in id/wbv_bat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
