/*
 * Gives typed, final access to 29 views of the activity_other_device_detail_device layout. Two of
 * them are included sub-layouts, held as their own binding classes. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each id in a fixed order,
 * wraps the header and bottom sub-layouts, and builds the instance only when every id was found.
 * The first id not found stops the lookups and raises a NullPointerException naming it, so no
 * partly bound instance ever exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public final class ActivityOtherDeviceDetailDeviceBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. It is typed as ConstraintLayout because
   * bind casts the root it receives to that type.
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
  public final FrameLayout flFull;

  /**
   * This is not a view but the binding built from the view found under R.id.headerView. Children
   * of the included header are reached through it.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  /**
   * Same pattern as headerView: it wraps the view found under R.id.ll_bottom in a
   * LayoutDeviceDetailBottomBinding.
   */
  @NonNull
  public final LayoutDeviceDetailBottomBinding llBottom;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView otherDataDown;

  @NonNull
  public final TextView powerUnits;

  /**
   * The four radio buttons and rgDate are each found by their own id. Nothing here checks how they
   * are nested in the layout.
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
  public final RelativeLayout rlOtherData;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final AutofitTextViewThree tvPower;

  @NonNull
  public final TextView tvXY;

  @NonNull
  public final TextView txData;

  /**
   * view2 to view5 are typed only as View, so bind checks only that each exists, not what class it
   * is.
   */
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

  private ActivityOtherDeviceDetailDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnadvance, @NonNull FrameLayout btnback,
      @NonNull LinearLayout chartsview, @NonNull FrameLayout flFull,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull LayoutDeviceDetailBottomBinding llBottom,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llOther, @NonNull LinearLayout llPower,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView otherDataDown,
      @NonNull TextView powerUnits, @NonNull RadioButton radioButton11,
      @NonNull RadioButton radioButton22, @NonNull RadioButton radioButton33,
      @NonNull RadioButton radioButton44, @NonNull RadioGroup rgDate,
      @NonNull RelativeLayout rlOtherData, @NonNull RecyclerView rvOther,
      @NonNull TextView tvChartTitle, @NonNull TextView tvNodata,
      @NonNull AutofitTextViewThree tvPower, @NonNull TextView tvXY, @NonNull TextView txData,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull LinearLayout xyContainer) {
    this.rootView = rootView;
    this.btnadvance = btnadvance;
    this.btnback = btnback;
    this.chartsview = chartsview;
    this.flFull = flFull;
    this.headerView = headerView;
    this.llBottom = llBottom;
    this.llDate = llDate;
    this.llOther = llOther;
    this.llPower = llPower;
    this.nestedScrollView = nestedScrollView;
    this.otherDataDown = otherDataDown;
    this.powerUnits = powerUnits;
    this.radioButton11 = radioButton11;
    this.radioButton22 = radioButton22;
    this.radioButton33 = radioButton33;
    this.radioButton44 = radioButton44;
    this.rgDate = rgDate;
    this.rlOtherData = rlOtherData;
    this.rvOther = rvOther;
    this.tvChartTitle = tvChartTitle;
    this.tvNodata = tvNodata;
    this.tvPower = tvPower;
    this.tvXY = tvXY;
    this.txData = txData;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.xyContainer = xyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityOtherDeviceDetailDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached. The inflater gets no parent either, so
    // layout_ attributes on the layout's root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherDeviceDetailDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, never the parent.
    // parent is still passed so the root gets LayoutParams that suit it, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_other_device_detail_device, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtherDeviceDetailDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Example: if only rg_date is absent, the sixteen ids before it are found, id is left as
    // R.id.rg_date, and the message names rg_date.
    missingId: {
      id = R.id.btnadvance;
      // findChildViewById returns whatever type the variable asks for. A view of another class
      // under this id fails here with a ClassCastException, not with the missing-view message.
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

      id = R.id.fl_full;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Looked up as a plain View, because only its presence is checked here. Typed access comes
      // from the nested binding built next.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built as soon as its root is found, before the later ids are checked. If a later id is
      // missing, this nested binding is dropped along with everything else.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.ll_bottom;
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.other_data_down;
      ImageView otherDataDown = ViewBindings.findChildViewById(rootView, id);
      if (otherDataDown == null) {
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

      id = R.id.rl_other_data;
      RelativeLayout rlOtherData = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherData == null) {
        break missingId;
      }

      id = R.id.rv_other;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_power;
      // The only field of the custom AutofitTextViewThree type. The view under tv_power must be
      // that class or a subclass of it.
      AutofitTextViewThree tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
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

      // Reached only when all 29 lookups succeeded. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ActivityOtherDeviceDetailDeviceBinding((ConstraintLayout) rootView, btnadvance,
          btnback, chartsview, flFull, binding_headerView, binding_llBottom, llDate, llOther,
          llPower, nestedScrollView, otherDataDown, powerUnits, radioButton11, radioButton22,
          radioButton33, radioButton44, rgDate, rlOtherData, rvOther, tvChartTitle, tvNodata,
          tvPower, tvXY, txData, view2, view3, view4, view5, xyContainer);
    }
    // Only reached through a break. Turns the numeric id into its resource name, e.g.
    // com.welbedex.shinephone:id/rv_other, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with gaps in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
