/*
 * Wraps one inflated layout in an immutable object with non-null typed references to a title
 * header binding, an OK button and two sections. Each section is a CheckBox, a LinearLayout
 * container and a RecyclerView. Callers use inflate, which builds the tree and calls bind, or call
 * bind directly on an existing tree. bind looks up the children in a fixed order and returns an
 * instance only when every one is found; otherwise it throws with the first absent id's name.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/** Binds activity_grohome_manager_priority: the load and sub-device priority lists. */
public final class ActivityGrohomeManagerPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleBinding headerView;

  @NonNull
  public final CheckBox cbSub;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final RecyclerView rvSubdevice;

  @NonNull
  public final CheckBox cbLoad;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final RecyclerView rvLoad;

  @NonNull
  public final Button btnOk;

  private ActivityGrohomeManagerPriorityBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleBinding headerView, @NonNull CheckBox cbSub, @NonNull LinearLayout llSub, @NonNull RecyclerView rvSubdevice, @NonNull CheckBox cbLoad, @NonNull LinearLayout llLoad, @NonNull RecyclerView rvLoad, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.cbSub = cbSub;
    this.llSub = llSub;
    this.rvSubdevice = rvSubdevice;
    this.cbLoad = cbLoad;
    this.llLoad = llLoad;
    this.rvLoad = rvLoad;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrohomeManagerPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root returned by getRoot is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrohomeManagerPriorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the inflated root's layout params here; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_grohome_manager_priority, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityGrohomeManagerPriorityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id; a
    // complete set falls through to the return and never reaches the throw.
    missingId: {
      id = R.id.headerView;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so a view nested deeper inside a section still counts as found.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) break missingId;
      HeaderViewTitleBinding binding_headerView = HeaderViewTitleBinding.bind(headerView);
      id = R.id.cb_sub;
      CheckBox cbSub = ViewBindings.findChildViewById(rootView, id);
      if (cbSub == null) break missingId;
      id = R.id.ll_sub;
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) break missingId;
      id = R.id.rv_subdevice;
      RecyclerView rvSubdevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSubdevice == null) break missingId;
      id = R.id.cb_load;
      CheckBox cbLoad = ViewBindings.findChildViewById(rootView, id);
      if (cbLoad == null) break missingId;
      id = R.id.ll_load;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) break missingId;
      id = R.id.rv_load;
      RecyclerView rvLoad = ViewBindings.findChildViewById(rootView, id);
      if (rvLoad == null) break missingId;
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) break missingId;
      // The root must be a LinearLayout; any other root type throws ClassCastException even though
      // all eight children were found.
      return new ActivityGrohomeManagerPriorityBinding((LinearLayout) rootView, binding_headerView, cbSub, llSub, rvSubdevice, cbLoad, llLoad, rvLoad, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
