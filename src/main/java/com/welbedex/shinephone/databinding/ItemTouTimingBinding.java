/*
 * Binds one inflated item_tou_timing layout, whose root must be an EasySwipeMenuLayout from the
 * imported library, to 13 final view fields. Both inflate overloads defer to bind, which looks up
 * each child id in turn and builds the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent id. The root is kept privately and returned by
 * getRoot with its library type, so callers need no cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemTouTimingBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final LinearLayout llDemandReadySoc;

  @NonNull
  public final LinearLayout llDispcharge;

  @NonNull
  public final LinearLayout llPcharge;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDemandreadysoc;

  @NonNull
  public final TextView tvDispcharge;

  @NonNull
  public final TextView tvPcharge;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  /**
   * Called only from bind with all 13 lookups non-null. content and right are both LinearLayouts,
   * so swapping them in the argument list would compile and silently exchange the two fields.
   */
  private ItemTouTimingBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView ivEnable,
      @NonNull LinearLayout llDemandReadySoc, @NonNull LinearLayout llDispcharge,
      @NonNull LinearLayout llPcharge, @NonNull LinearLayout right, @NonNull TextView tvDelete,
      @NonNull TextView tvDemandreadysoc, @NonNull TextView tvDispcharge,
      @NonNull TextView tvPcharge, @NonNull TextView tvTask, @NonNull TextView tvTime,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.content = content;
    this.ivEnable = ivEnable;
    this.llDemandReadySoc = llDemandReadySoc;
    this.llDispcharge = llDispcharge;
    this.llPcharge = llPcharge;
    this.right = right;
    this.tvDelete = tvDelete;
    this.tvDemandreadysoc = tvDemandreadysoc;
    this.tvDispcharge = tvDispcharge;
    this.tvPcharge = tvPcharge;
    this.tvTask = tvTask;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for LayoutParams. The root is added with addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemTouTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tou_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_tou_timing root. The EasySwipeMenuLayout cast runs only after the 13
   * lookups, so a wrong root with matching children throws ClassCastException there.
   */
  @NonNull
  public static ItemTouTimingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Lookup order sets the reported id: with iv_enable absent, the break leaves id at
      // R.id.iv_enable and the remaining 11 lookups are skipped.
      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.ll_demand_ready_soc;
      LinearLayout llDemandReadySoc = ViewBindings.findChildViewById(rootView, id);
      if (llDemandReadySoc == null) {
        break missingId;
      }

      id = R.id.ll_dispcharge;
      LinearLayout llDispcharge = ViewBindings.findChildViewById(rootView, id);
      if (llDispcharge == null) {
        break missingId;
      }

      id = R.id.ll_pcharge;
      LinearLayout llPcharge = ViewBindings.findChildViewById(rootView, id);
      if (llPcharge == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_demandreadysoc;
      TextView tvDemandreadysoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDemandreadysoc == null) {
        break missingId;
      }

      id = R.id.tv_dispcharge;
      TextView tvDispcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDispcharge == null) {
        break missingId;
      }

      id = R.id.tv_pcharge;
      TextView tvPcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPcharge == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // v_divider is looked up as a plain View, so any view type carrying that id satisfies the
      // check.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemTouTimingBinding((EasySwipeMenuLayout) rootView, content, ivEnable,
          llDemandReadySoc, llDispcharge, llPcharge, right, tvDelete, tvDemandreadysoc,
          tvDispcharge, tvPcharge, tvTask, tvTime, vDivider);
    }
    // Only reached by a break; the resource name, not the raw integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
