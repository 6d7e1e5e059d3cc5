/*
 * Binds the activity_grohome_groboost layout, holding typed references to nine required children,
 * including a button, a RecyclerView and a nested HeaderViewTitleBinding. inflate creates the
 * tree, optionally adds it to a parent, and then calls bind. bind resolves the children in a fixed
 * order and aborts at the first missing one. A binding is only created for a complete tree, so
 * every public field is non-null once an instance exists.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGrohomeGroboostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Declared as an ImageView, so the view with id cb_load must be an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView cbLoad;

  @NonNull
  public final HeaderViewTitleBinding headerView;

  @NonNull
  public final ImageView ivLoadIcon;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final RecyclerView rvLoad;

  /**
   * These two fields are typed as AppCompatTextView, so the layout must supply that class or a
   * subclass for tv_l1 and tv_l1_priority. tv_priority1 only needs a plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvL1;

  @NonNull
  public final AppCompatTextView tvL1Priority;

  @NonNull
  public final TextView tvPriority1;

  private ActivityGrohomeGroboostBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView cbLoad, @NonNull HeaderViewTitleBinding headerView,
      @NonNull ImageView ivLoadIcon, @NonNull LinearLayout llLoad, @NonNull RecyclerView rvLoad,
      @NonNull AppCompatTextView tvL1, @NonNull AppCompatTextView tvL1Priority,
      @NonNull TextView tvPriority1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbLoad = cbLoad;
    this.headerView = headerView;
    this.ivLoadIcon = ivLoadIcon;
    this.llLoad = llLoad;
    this.rvLoad = rvLoad;
    this.tvL1 = tvL1;
    this.tvL1Priority = tvL1Priority;
    this.tvPriority1 = tvPriority1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrohomeGroboostBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrohomeGroboostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching happens in the next step, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_grohome_groboost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrohomeGroboostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both btn_ok and rv_load missing, the
      // message names btn_ok, and rv_load is never checked.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_load;
      ImageView cbLoad = ViewBindings.findChildViewById(rootView, id);
      if (cbLoad == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The header is fetched as a plain View so that HeaderViewTitleBinding.bind can resolve its
      // inner views.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleBinding binding_headerView = HeaderViewTitleBinding.bind(headerView);

      id = R.id.iv_load_icon;
      ImageView ivLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadIcon == null) {
        break missingId;
      }

      id = R.id.ll_load;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.rv_load;
      RecyclerView rvLoad = ViewBindings.findChildViewById(rootView, id);
      if (rvLoad == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries the id. The declared type is not checked
      // at this point.
      id = R.id.tv_l1;
      AppCompatTextView tvL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvL1 == null) {
        break missingId;
      }

      id = R.id.tv_l1_priority;
      AppCompatTextView tvL1Priority = ViewBindings.findChildViewById(rootView, id);
      if (tvL1Priority == null) {
        break missingId;
      }

      id = R.id.tv_priority1;
      TextView tvPriority1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority1 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast requires a LinearLayout at the
      // top of the layout.
      return new ActivityGrohomeGroboostBinding((LinearLayout) rootView, btnOk, cbLoad,
          binding_headerView, ivLoadIcon, llLoad, rvLoad, tvL1, tvL1Priority, tvPriority1);
    }
    // On a break, id holds the failed lookup, and getResourceName renders it as a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
