/*
 * Wraps the view tree inflated from the tlx_sys_diagram layout and keeps direct, final references
 * to 54 of its views, so callers need no repeated id lookups. A caller gets an instance from
 * inflate, which inflates the layout and may attach it to a parent, or from bind when the tree
 * already exists; both paths end in bind. bind finds every view by id in a fixed order and hands
 * them all to the private constructor, so an instance exists only when every listed view was
 * found. The fields never change after that, and getRoot returns the LinearLayout at the top of
 * the tree.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.v2.BatteryView;

/**
 * Binding for tlx_sys_diagram.
 */
public final class TlxSysDiagramBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached through getRoot; bind casts the view it
   * receives to LinearLayout, so a layout whose top element is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First view bind looks up, so a layout lacking it is reported under this id before any other.
   */
  @NonNull
  public final ImageView ivSysMixDetail;

  /**
   * Declared as TextView here, so bind needs the element with this id to be a TextView or a
   * subclass, whereas the us ameter binding keeps a field of the same name as a plain View.
   */
  @NonNull
  public final TextView vSysMixWarn;

  @NonNull
  public final TextView tvSysMixWarn;

  @NonNull
  public final ImageView ivSysMixWarn;

  /**
   * Text counterpart of ivSysMixPV; the two come from separate lookups, and the image one is near
   * the end of bind's order.
   */
  @NonNull
  public final TextView tvSysMixPV;

  @NonNull
  public final TextView tvSysMixHome;

  @NonNull
  public final ImageView ivSysMixHome;

  /**
   * ivMixPoint21 to 23 and ivMixRight21 to 23 are six independent ImageViews with no grouping
   * object, so code that changes them together has to touch each field.
   */
  @NonNull
  public final ImageView ivMixPoint21;

  @NonNull
  public final ImageView ivMixPoint22;

  @NonNull
  public final ImageView ivMixPoint23;

  @NonNull
  public final ImageView ivMixRight21;

  @NonNull
  public final ImageView ivMixRight22;

  @NonNull
  public final ImageView ivMixRight23;

  @NonNull
  public final ImageView ivSysMixGrid;

  @NonNull
  public final TextView tvSysMixGrid;

  /**
   * ivMixPoint3x, ivMixDown3x and ivMixUp3x are nine more separate ImageViews, looked up in
   * exactly this order in bind.
   */
  @NonNull
  public final ImageView ivMixPoint31;

  @NonNull
  public final ImageView ivMixPoint32;

  @NonNull
  public final ImageView ivMixPoint33;

  @NonNull
  public final ImageView ivMixDown31;

  @NonNull
  public final ImageView ivMixDown32;

  @NonNull
  public final ImageView ivMixDown33;

  @NonNull
  public final ImageView ivMixUp31;

  @NonNull
  public final ImageView ivMixUp32;

  @NonNull
  public final ImageView ivMixUp33;

  /**
   * Field names are camelCase forms of the resource ids; here the layout id is tv_pv_output_power,
   * so search the XML for the snake_case id, as also for fcvFresh, ivMixBat and tvTl3hBatStatus.
   */
  @NonNull
  public final TextView tvPvOutputPower;

  /**
   * bind only finds this FragmentContainerView; this class never adds or looks up a fragment in
   * it.
   */
  @NonNull
  public final FragmentContainerView fcvFresh;

  @NonNull
  public final ImageView ivSysMixIconCircle;

  @NonNull
  public final TextView tvSysMixBat;

  /**
   * Typed as the app's own BatteryView, so the layout element with this id must be that class for
   * the typed lookup in bind to succeed.
   */
  @NonNull
  public final BatteryView bvSysMixBat;

  /**
   * This class only stores the ProgressBar; its range and progress come from the layout or from
   * whatever code later sets them.
   */
  @NonNull
  public final ProgressBar rpBarSysMixCircle;

  @NonNull
  public final ImageView ivMixBat;

  @NonNull
  public final TextView tvSysMixBatPower;

  @NonNull
  public final TextView tvTl3hBatStatus;

  /**
   * groupUp3 and the other group fields are held as plain View, so only View methods such as
   * setVisibility work on them without a cast.
   */
  @NonNull
  public final View groupUp3;

  @NonNull
  public final View groupDown3;

  @NonNull
  public final View groupPoint3;

  @NonNull
  public final View groupRight4;

  @NonNull
  public final View groupPoint4;

  @NonNull
  public final View groupLeft4;

  /**
   * bind looks up the Left4 images in descending order, 43, 42, 41, and the Right4 ones below in
   * ascending order, 41, 42, 43; this only changes which id is reported when several are missing.
   */
  @NonNull
  public final ImageView ivMixLeft43;

  @NonNull
  public final ImageView ivMixLeft42;

  @NonNull
  public final ImageView ivMixLeft41;

  @NonNull
  public final ImageView ivMixRight41;

  @NonNull
  public final ImageView ivMixRight42;

  @NonNull
  public final ImageView ivMixRight43;

  @NonNull
  public final View groupPoint1;

  @NonNull
  public final View groupDown1;

  @NonNull
  public final ImageView ivMixDown11;

  @NonNull
  public final ImageView ivMixDown12;

  @NonNull
  public final ImageView ivMixDown13;

  /**
   * Looked up near the end of bind, so a layout lacking it is reported only when every earlier
   * view exists.
   */
  @NonNull
  public final ImageView ivSysMixPV;

  @NonNull
  public final View groupPoint2;

  @NonNull
  public final View groupRight2;

  /**
   * Lottie animation view from the airbnb lottie library; it is the last lookup in bind, so
   * reaching the constructor means all 54 views were found.
   */
  @NonNull
  public final LottieAnimationView lottSysMix;

  /**
   * Private, so instances come only from bind; it stores each argument unchanged and relies on
   * bind having rejected any null.
   */
  private TlxSysDiagramBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSysMixDetail, @NonNull TextView vSysMixWarn, @NonNull TextView tvSysMixWarn, @NonNull ImageView ivSysMixWarn, @NonNull TextView tvSysMixPV, @NonNull TextView tvSysMixHome, @NonNull ImageView ivSysMixHome, @NonNull ImageView ivMixPoint21, @NonNull ImageView ivMixPoint22, @NonNull ImageView ivMixPoint23, @NonNull ImageView ivMixRight21, @NonNull ImageView ivMixRight22, @NonNull ImageView ivMixRight23, @NonNull ImageView ivSysMixGrid, @NonNull TextView tvSysMixGrid, @NonNull ImageView ivMixPoint31, @NonNull ImageView ivMixPoint32, @NonNull ImageView ivMixPoint33, @NonNull ImageView ivMixDown31, @NonNull ImageView ivMixDown32, @NonNull ImageView ivMixDown33, @NonNull ImageView ivMixUp31, @NonNull ImageView ivMixUp32, @NonNull ImageView ivMixUp33, @NonNull TextView tvPvOutputPower, @NonNull FragmentContainerView fcvFresh, @NonNull ImageView ivSysMixIconCircle, @NonNull TextView tvSysMixBat, @NonNull BatteryView bvSysMixBat, @NonNull ProgressBar rpBarSysMixCircle, @NonNull ImageView ivMixBat, @NonNull TextView tvSysMixBatPower, @NonNull TextView tvTl3hBatStatus, @NonNull View groupUp3, @NonNull View groupDown3, @NonNull View groupPoint3, @NonNull View groupRight4, @NonNull View groupPoint4, @NonNull View groupLeft4, @NonNull ImageView ivMixLeft43, @NonNull ImageView ivMixLeft42, @NonNull ImageView ivMixLeft41, @NonNull ImageView ivMixRight41, @NonNull ImageView ivMixRight42, @NonNull ImageView ivMixRight43, @NonNull View groupPoint1, @NonNull View groupDown1, @NonNull ImageView ivMixDown11, @NonNull ImageView ivMixDown12, @NonNull ImageView ivMixDown13, @NonNull ImageView ivSysMixPV, @NonNull View groupPoint2, @NonNull View groupRight2, @NonNull LottieAnimationView lottSysMix) {
    this.rootView = rootView;
    this.ivSysMixDetail = ivSysMixDetail;
    this.vSysMixWarn = vSysMixWarn;
    this.tvSysMixWarn = tvSysMixWarn;
    this.ivSysMixWarn = ivSysMixWarn;
    this.tvSysMixPV = tvSysMixPV;
    this.tvSysMixHome = tvSysMixHome;
    this.ivSysMixHome = ivSysMixHome;
    this.ivMixPoint21 = ivMixPoint21;
    this.ivMixPoint22 = ivMixPoint22;
    this.ivMixPoint23 = ivMixPoint23;
    this.ivMixRight21 = ivMixRight21;
    this.ivMixRight22 = ivMixRight22;
    this.ivMixRight23 = ivMixRight23;
    this.ivSysMixGrid = ivSysMixGrid;
    this.tvSysMixGrid = tvSysMixGrid;
    this.ivMixPoint31 = ivMixPoint31;
    this.ivMixPoint32 = ivMixPoint32;
    this.ivMixPoint33 = ivMixPoint33;
    this.ivMixDown31 = ivMixDown31;
    this.ivMixDown32 = ivMixDown32;
    this.ivMixDown33 = ivMixDown33;
    this.ivMixUp31 = ivMixUp31;
    this.ivMixUp32 = ivMixUp32;
    this.ivMixUp33 = ivMixUp33;
    this.tvPvOutputPower = tvPvOutputPower;
    this.fcvFresh = fcvFresh;
    this.ivSysMixIconCircle = ivSysMixIconCircle;
    this.tvSysMixBat = tvSysMixBat;
    this.bvSysMixBat = bvSysMixBat;
    this.rpBarSysMixCircle = rpBarSysMixCircle;
    this.ivMixBat = ivMixBat;
    this.tvSysMixBatPower = tvSysMixBatPower;
    this.tvTl3hBatStatus = tvTl3hBatStatus;
    this.groupUp3 = groupUp3;
    this.groupDown3 = groupDown3;
    this.groupPoint3 = groupPoint3;
    this.groupRight4 = groupRight4;
    this.groupPoint4 = groupPoint4;
    this.groupLeft4 = groupLeft4;
    this.ivMixLeft43 = ivMixLeft43;
    this.ivMixLeft42 = ivMixLeft42;
    this.ivMixLeft41 = ivMixLeft41;
    this.ivMixRight41 = ivMixRight41;
    this.ivMixRight42 = ivMixRight42;
    this.ivMixRight43 = ivMixRight43;
    this.groupPoint1 = groupPoint1;
    this.groupDown1 = groupDown1;
    this.ivMixDown11 = ivMixDown11;
    this.ivMixDown12 = ivMixDown12;
    this.ivMixDown13 = ivMixDown13;
    this.ivSysMixPV = ivSysMixPV;
    this.groupPoint2 = groupPoint2;
    this.groupRight2 = groupRight2;
    this.lottSysMix = lottSysMix;
  }

  /**
   * Returns the same LinearLayout reference bind was given, the whole inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not turned into LayoutParams
   * and the tree stays detached until the caller adds it.
   */
  @NonNull
  public static TlxSysDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand: the parent still supplies
   * LayoutParams, while bind receives the layout's own root and not the parent, which inflate
   * would return if it attached.
   */
  @NonNull
  public static TlxSysDiagramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tlx_sys_diagram, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout containing these ids, not only one made by
   * inflate.
   */
  @NonNull
  public static TlxSysDiagramBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after a break it still holds the id of the view that
    // was not found.
    int id;
    // break jumps past the return to the error path; the label and the later String local share a
    // name but live in separate Java namespaces.
    missingId: {
      // Example: if ivSysMixDetail exists but vSysMixWarn does not, the second check breaks with
      // id equal to R.id.vSysMixWarn, and no later lookup runs.
      id = R.id.ivSysMixDetail;
      ImageView ivSysMixDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixDetail == null) {
        break missingId;
      }
      id = R.id.vSysMixWarn;
      TextView vSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (vSysMixWarn == null) {
        break missingId;
      }
      id = R.id.tvSysMixWarn;
      TextView tvSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixWarn == null) {
        break missingId;
      }
      id = R.id.ivSysMixWarn;
      ImageView ivSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixWarn == null) {
        break missingId;
      }
      id = R.id.tvSysMixPV;
      TextView tvSysMixPV = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixPV == null) {
        break missingId;
      }
      id = R.id.tvSysMixHome;
      TextView tvSysMixHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixHome == null) {
        break missingId;
      }
      id = R.id.ivSysMixHome;
      ImageView ivSysMixHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixHome == null) {
        break missingId;
      }
      id = R.id.ivMixPoint21;
      ImageView ivMixPoint21 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixPoint21 == null) {
        break missingId;
      }
      id = R.id.ivMixPoint22;
      ImageView ivMixPoint22 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixPoint22 == null) {
        break missingId;
      }
      id = R.id.ivMixPoint23;
      ImageView ivMixPoint23 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixPoint23 == null) {
        break missingId;
      }
      id = R.id.ivMixRight21;
      ImageView ivMixRight21 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixRight21 == null) {
        break missingId;
      }
      id = R.id.ivMixRight22;
      ImageView ivMixRight22 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixRight22 == null) {
        break missingId;
      }
      id = R.id.ivMixRight23;
      ImageView ivMixRight23 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixRight23 == null) {
        break missingId;
      }
      id = R.id.ivSysMixGrid;
      ImageView ivSysMixGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixGrid == null) {
        break missingId;
      }
      id = R.id.tvSysMixGrid;
      TextView tvSysMixGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixGrid == null) {
        break missingId;
      }
      id = R.id.ivMixPoint31;
      ImageView ivMixPoint31 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixPoint31 == null) {
        break missingId;
      }
      id = R.id.ivMixPoint32;
      ImageView ivMixPoint32 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixPoint32 == null) {
        break missingId;
      }
      id = R.id.ivMixPoint33;
      ImageView ivMixPoint33 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixPoint33 == null) {
        break missingId;
      }
      id = R.id.ivMixDown31;
      ImageView ivMixDown31 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixDown31 == null) {
        break missingId;
      }
      id = R.id.ivMixDown32;
      ImageView ivMixDown32 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixDown32 == null) {
        break missingId;
      }
      id = R.id.ivMixDown33;
      ImageView ivMixDown33 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixDown33 == null) {
        break missingId;
      }
      id = R.id.ivMixUp31;
      ImageView ivMixUp31 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixUp31 == null) {
        break missingId;
      }
      id = R.id.ivMixUp32;
      ImageView ivMixUp32 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixUp32 == null) {
        break missingId;
      }
      id = R.id.ivMixUp33;
      ImageView ivMixUp33 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixUp33 == null) {
        break missingId;
      }
      // The resource id is snake_case while the variable is camelCase, so the error message shows
      // the resource form, tv_pv_output_power.
      id = R.id.tv_pv_output_power;
      TextView tvPvOutputPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPvOutputPower == null) {
        break missingId;
      }
      id = R.id.fcv_fresh;
      FragmentContainerView fcvFresh = ViewBindings.findChildViewById(rootView, id);
      if (fcvFresh == null) {
        break missingId;
      }
      id = R.id.ivSysMixIconCircle;
      ImageView ivSysMixIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixIconCircle == null) {
        break missingId;
      }
      id = R.id.tvSysMixBat;
      TextView tvSysMixBat = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixBat == null) {
        break missingId;
      }
      // findChildViewById is generic, so a view with this id that is not a BatteryView throws
      // ClassCastException on assignment instead of returning null, and is not reported through
      // the missing-id path.
      id = R.id.bvSysMixBat;
      BatteryView bvSysMixBat = ViewBindings.findChildViewById(rootView, id);
      if (bvSysMixBat == null) {
        break missingId;
      }
      id = R.id.rpBarSysMixCircle;
      ProgressBar rpBarSysMixCircle = ViewBindings.findChildViewById(rootView, id);
      if (rpBarSysMixCircle == null) {
        break missingId;
      }
      id = R.id.iv_mix_bat;
      ImageView ivMixBat = ViewBindings.findChildViewById(rootView, id);
      if (ivMixBat == null) {
        break missingId;
      }
      id = R.id.tvSysMixBatPower;
      TextView tvSysMixBatPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixBatPower == null) {
        break missingId;
      }
      id = R.id.tv_tl3h_bat_status;
      TextView tvTl3hBatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3hBatStatus == null) {
        break missingId;
      }
      // Group lookups are typed as View, so an element of any type with these ids satisfies them.
      id = R.id.groupUp3;
      View groupUp3 = ViewBindings.findChildViewById(rootView, id);
      if (groupUp3 == null) {
        break missingId;
      }
      id = R.id.groupDown3;
      View groupDown3 = ViewBindings.findChildViewById(rootView, id);
      if (groupDown3 == null) {
        break missingId;
      }
      id = R.id.groupPoint3;
      View groupPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (groupPoint3 == null) {
        break missingId;
      }
      id = R.id.groupRight4;
      View groupRight4 = ViewBindings.findChildViewById(rootView, id);
      if (groupRight4 == null) {
        break missingId;
      }
      id = R.id.groupPoint4;
      View groupPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (groupPoint4 == null) {
        break missingId;
      }
      id = R.id.groupLeft4;
      View groupLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft4 == null) {
        break missingId;
      }
      id = R.id.ivMixLeft43;
      ImageView ivMixLeft43 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixLeft43 == null) {
        break missingId;
      }
      id = R.id.ivMixLeft42;
      ImageView ivMixLeft42 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixLeft42 == null) {
        break missingId;
      }
      id = R.id.ivMixLeft41;
      ImageView ivMixLeft41 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixLeft41 == null) {
        break missingId;
      }
      id = R.id.ivMixRight41;
      ImageView ivMixRight41 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixRight41 == null) {
        break missingId;
      }
      id = R.id.ivMixRight42;
      ImageView ivMixRight42 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixRight42 == null) {
        break missingId;
      }
      id = R.id.ivMixRight43;
      ImageView ivMixRight43 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixRight43 == null) {
        break missingId;
      }
      id = R.id.groupPoint1;
      View groupPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (groupPoint1 == null) {
        break missingId;
      }
      id = R.id.groupDown1;
      View groupDown1 = ViewBindings.findChildViewById(rootView, id);
      if (groupDown1 == null) {
        break missingId;
      }
      id = R.id.ivMixDown11;
      ImageView ivMixDown11 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixDown11 == null) {
        break missingId;
      }
      id = R.id.ivMixDown12;
      ImageView ivMixDown12 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixDown12 == null) {
        break missingId;
      }
      id = R.id.ivMixDown13;
      ImageView ivMixDown13 = ViewBindings.findChildViewById(rootView, id);
      if (ivMixDown13 == null) {
        break missingId;
      }
      id = R.id.ivSysMixPV;
      ImageView ivSysMixPV = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixPV == null) {
        break missingId;
      }
      id = R.id.groupPoint2;
      View groupPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (groupPoint2 == null) {
        break missingId;
      }
      id = R.id.groupRight2;
      View groupRight2 = ViewBindings.findChildViewById(rootView, id);
      if (groupRight2 == null) {
        break missingId;
      }
      id = R.id.lottSysMix;
      LottieAnimationView lottSysMix = ViewBindings.findChildViewById(rootView, id);
      if (lottSysMix == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root is cast rather than looked up because
      // it is the view passed in.
      return new TlxSysDiagramBinding((LinearLayout) rootView, ivSysMixDetail, vSysMixWarn, tvSysMixWarn, ivSysMixWarn, tvSysMixPV, tvSysMixHome, ivSysMixHome, ivMixPoint21, ivMixPoint22, ivMixPoint23, ivMixRight21, ivMixRight22, ivMixRight23, ivSysMixGrid, tvSysMixGrid, ivMixPoint31, ivMixPoint32, ivMixPoint33, ivMixDown31, ivMixDown32, ivMixDown33, ivMixUp31, ivMixUp32, ivMixUp33, tvPvOutputPower, fcvFresh, ivSysMixIconCircle, tvSysMixBat, bvSysMixBat, rpBarSysMixCircle, ivMixBat, tvSysMixBatPower, tvTl3hBatStatus, groupUp3, groupDown3, groupPoint3, groupRight4, groupPoint4, groupLeft4, ivMixLeft43, ivMixLeft42, ivMixLeft41, ivMixRight41, ivMixRight42, ivMixRight43, groupPoint1, groupDown1, ivMixDown11, ivMixDown12, ivMixDown13, ivSysMixPV, groupPoint2, groupRight2, lottSysMix);
    }
    // getResourceName turns the numeric id into package:id/name form; if only the final lookup
    // failed, the text ends in id/lottSysMix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
