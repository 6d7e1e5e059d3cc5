/*
 * Binds the tab_au_server layout: a LinearLayout root with a next button, an unlock group with a
 * lock icon, a FragmentContainerView and four LinearLayout containers. Both inflate methods end in
 * bind, which checks the nine required children in field order and reports the first missing one
 * by resource name. Once built, the binding's final fields point at those views for its whole
 * life.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class TabAuServerBinding implements ViewBinding {
  /**
   * The top LinearLayout; unlike in the tab_ad_base binding, no public field refers to it, so
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLockNext;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clUnlock;

  /**
   * Only the container view is bound; nothing here looks up or creates the fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView fragmentAugridfragment;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llAuServerHost;

  /**
   * Here a child found by id under the root, not the root itself, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final LinearLayout llBaseSetting;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llList2;

  private TabAuServerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockNext,
      @NonNull Button btnNext, @NonNull ConstraintLayout clUnlock,
      @NonNull FragmentContainerView fragmentAugridfragment, @NonNull ImageView ivLock,
      @NonNull LinearLayout llAuServerHost, @NonNull LinearLayout llBaseSetting,
      @NonNull LinearLayout llList, @NonNull LinearLayout llList2) {
    this.rootView = rootView;
    this.btnLockNext = btnLockNext;
    this.btnNext = btnNext;
    this.clUnlock = clUnlock;
    this.fragmentAugridfragment = fragmentAugridfragment;
    this.ivLock = ivLock;
    this.llAuServerHost = llAuServerHost;
    this.llBaseSetting = llBaseSetting;
    this.llList = llList;
    this.llList2 = llList2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAuServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAuServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's root rather than parent; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.tab_au_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAuServerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Failure example: if ll_list2 is the only absent view, the first eight lookups succeed, id
    // ends as R.id.ll_list2, and the exception names ll_list2.
    missingId: {
      id = R.id.btn_lock_next;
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

      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // FragmentContainerView throws ClassCastException instead of the missing-view error.
      id = R.id.fragment_augridfragment;
      FragmentContainerView fragmentAugridfragment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAugridfragment == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_au_server_host;
      LinearLayout llAuServerHost = ViewBindings.findChildViewById(rootView, id);
      if (llAuServerHost == null) {
        break missingId;
      }

      id = R.id.ll_base_setting;
      LinearLayout llBaseSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBaseSetting == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_list2;
      LinearLayout llList2 = ViewBindings.findChildViewById(rootView, id);
      if (llList2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TabAuServerBinding((LinearLayout) rootView, btnLockNext, btnNext, clUnlock,
          fragmentAugridfragment, ivLock, llAuServerHost, llBaseSetting, llList, llList2);
    }
    // Resolves the failing id to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
