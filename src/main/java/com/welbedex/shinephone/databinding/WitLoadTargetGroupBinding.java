/*
 * Holds typed references to the views of the wit_load_target_group layout so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each required child, throws a NullPointerException naming the first id it
 * cannot find, and otherwise builds the holder. The root ConstraintLayout also serves as
 * clLoadTarget, so getRoot and that field return the same object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class WitLoadTargetGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadDual;

  /**
   * Same object as rootView: bind passes the cast root for this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clLoadTarget;

  @NonNull
  public final ImageView ivSysBackupLoad;

  @NonNull
  public final ImageView ivSysMixHome;

  @NonNull
  public final ImageView ivSysOngridLoad;

  @NonNull
  public final TextView tvSysBackupLoad;

  @NonNull
  public final TextView tvSysMixHome;

  @NonNull
  public final TextView tvSysOngridLoad;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private WitLoadTargetGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadDual, @NonNull ConstraintLayout clLoadTarget,
      @NonNull ImageView ivSysBackupLoad, @NonNull ImageView ivSysMixHome,
      @NonNull ImageView ivSysOngridLoad, @NonNull TextView tvSysBackupLoad,
      @NonNull TextView tvSysMixHome, @NonNull TextView tvSysOngridLoad) {
    this.rootView = rootView;
    this.clLoadDual = clLoadDual;
    this.clLoadTarget = clLoadTarget;
    this.ivSysBackupLoad = ivSysBackupLoad;
    this.ivSysMixHome = ivSysMixHome;
    this.ivSysOngridLoad = ivSysOngridLoad;
    this.tvSysBackupLoad = tvSysBackupLoad;
    this.tvSysMixHome = tvSysMixHome;
    this.tvSysOngridLoad = tvSysOngridLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WitLoadTargetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WitLoadTargetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, but attaching is done by hand
    // just after. So when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wit_load_target_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WitLoadTargetGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block gives the lookups one failure exit. Each null result breaks out with id
    // still holding the resource being searched for, so code after the block runs only when a view
    // is missing.
    missingId: {
      // id is set before every lookup so the message below names the view that failed. For
      // example, if iv_sys_backup_load is absent, id holds that id at the break, and ivSysMixHome
      // and the later views are never searched.
      id = R.id.cl_load_dual;
      ConstraintLayout clLoadDual = ViewBindings.findChildViewById(rootView, R.id.cl_load_dual);
      if (clLoadDual == null) {
        break missingId;
      }

      // The root itself is this container, so no lookup is needed. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      ConstraintLayout clLoadTarget = (ConstraintLayout) rootView;

      id = R.id.iv_sys_backup_load;
      ImageView ivSysBackupLoad = ViewBindings.findChildViewById(rootView, R.id.iv_sys_backup_load);
      if (ivSysBackupLoad == null) {
        break missingId;
      }

      id = R.id.ivSysMixHome;
      ImageView ivSysMixHome = ViewBindings.findChildViewById(rootView, R.id.ivSysMixHome);
      if (ivSysMixHome == null) {
        break missingId;
      }

      id = R.id.iv_sys_ongrid_load;
      ImageView ivSysOngridLoad = ViewBindings.findChildViewById(rootView, R.id.iv_sys_ongrid_load);
      if (ivSysOngridLoad == null) {
        break missingId;
      }

      id = R.id.tv_sys_backup_load;
      TextView tvSysBackupLoad = ViewBindings.findChildViewById(rootView, R.id.tv_sys_backup_load);
      if (tvSysBackupLoad == null) {
        break missingId;
      }

      id = R.id.tvSysMixHome;
      TextView tvSysMixHome = ViewBindings.findChildViewById(rootView, R.id.tvSysMixHome);
      if (tvSysMixHome == null) {
        break missingId;
      }

      id = R.id.tv_sys_ongrid_load;
      TextView tvSysOngridLoad = ViewBindings.findChildViewById(rootView, R.id.tv_sys_ongrid_load);
      if (tvSysOngridLoad == null) {
        break missingId;
      }

      return new WitLoadTargetGroupBinding((ConstraintLayout) rootView, clLoadDual,
          clLoadTarget, ivSysBackupLoad, ivSysMixHome, ivSysOngridLoad,
          tvSysBackupLoad, tvSysMixHome, tvSysOngridLoad);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
