/*
 * Binds the tab_ad_base layout: a LinearLayout root holding a next button, an unlock group with a
 * lock icon, a list container and three tip text views. Either inflate method inflates the layout
 * detached and then passes its root to bind, which looks each required view up by id in field
 * order and throws on the first missing one. The private constructor runs only once all are found,
 * so each public field is non-null for the life of the binding.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class TabAdBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLockNext;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final ImageView ivLock;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns; bind sets it by cast,
   * not by lookup.
   */
  @NonNull
  public final LinearLayout llBaseSetting;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvSubTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  private TabAdBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockNext,
      @NonNull Button btnNext, @NonNull ConstraintLayout clUnlock, @NonNull ImageView ivLock,
      @NonNull LinearLayout llBaseSetting, @NonNull LinearLayout llList, @NonNull TextView tvSubTips,
      @NonNull TextView tvTips, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnLockNext = btnLockNext;
    this.btnNext = btnNext;
    this.clUnlock = clUnlock;
    this.ivLock = ivLock;
    this.llBaseSetting = llBaseSetting;
    this.llList = llList;
    this.tvSubTips = tvSubTips;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAdBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAdBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while bind
    // still receives the root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_ad_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAdBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Failure example: with btn_next absent, btn_lock_next is found, id is then set to
    // R.id.btn_next, the lookup returns null, the break fires, and the message names btn_next;
    // later views are not checked.
    missingId: {
      id = R.id.btn_lock_next;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a TextView throws ClassCastException rather than the missing-view
      // error.
      TextView btnLockNext = ViewBindings.findChildViewById(rootView, id);
      if (btnLockNext == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Cast of the root between lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llBaseSetting = (LinearLayout) rootView;

      // R.id.ll_list is the same id constant the other bindings use; the search is limited to this
      // rootView, so an ll_list in another inflated layout is never picked up.
      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      TextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new TabAdBaseBinding((LinearLayout) rootView, btnLockNext, btnNext, clUnlock, ivLock,
          llBaseSetting, llList, tvSubTips, tvTips, tvTips2);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
