/*
 * Connects the views of the item_fragment1v3_wit_tl3a layout to typed public fields, so callers
 * reach each view without their own lookups. Either inflate overload creates the view tree and
 * hands the root to bind. bind resolves twenty-three required child ids in a fixed order and
 * passes them with the root to the private constructor. The first id that finds no view stops the
 * lookups and ends in a NullPointerException naming that id, so a binding object exists only when
 * every field is set. Instances hold view references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;

/**
 * Binding for item_fragment1v3_wit_tl3a.
 */
public final class ItemFragment1v3WitTl3aBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root; getRoot is its only reader, while each public field below is a
   * child found by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPpvInvTl3a;

  @NonNull
  public final ImageView ivPpvTl3a;

  @NonNull
  public final DirectionAnimView divTl3aPpv;

  /**
   * Typed as plain View, so bind accepts any view class under v_placeholder2.
   */
  @NonNull
  public final View vPlaceholder2;

  @NonNull
  public final ImageView ivTl3a2;

  @NonNull
  public final DirectionAnimView divTl3a2;

  @NonNull
  public final TextView tvTl3aSoc;

  @NonNull
  public final TextView tvTl3aDischarge;

  @NonNull
  public final TextView tvTl3BatStatus;

  @NonNull
  public final BatteryView bvTl3aBat;

  @NonNull
  public final RoundProgressBar pbTl3aBat;

  @NonNull
  public final DirectionAnimView divBatTl3a;

  @NonNull
  public final TextView tvTl3aGrid;

  @NonNull
  public final TextView tvTl3aGridStatus;

  @NonNull
  public final DirectionAnimView divTl3aGridOther1;

  @NonNull
  public final DirectionAnimView divTl3aGridOther2;

  @NonNull
  public final DirectionAnimView divGridOther3Tl3a;

  @NonNull
  public final ImageView ivLoadTl3a;

  @NonNull
  public final TextView tvLoadPowerTl3a;

  @NonNull
  public final DirectionAnimView divLoadTl3a;

  @NonNull
  public final ConstraintLayout clLoadDual;

  @NonNull
  public final TextView tvSysOngridLoad;

  @NonNull
  public final TextView tvSysBackupLoad;

  /**
   * Private, so a binding only comes from bind, which has already checked every argument for null;
   * the constructor stores them without further checks.
   */
  private ItemFragment1v3WitTl3aBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPpvInvTl3a, @NonNull ImageView ivPpvTl3a, @NonNull DirectionAnimView divTl3aPpv, @NonNull View vPlaceholder2, @NonNull ImageView ivTl3a2, @NonNull DirectionAnimView divTl3a2, @NonNull TextView tvTl3aSoc, @NonNull TextView tvTl3aDischarge, @NonNull TextView tvTl3BatStatus, @NonNull BatteryView bvTl3aBat, @NonNull RoundProgressBar pbTl3aBat, @NonNull DirectionAnimView divBatTl3a, @NonNull TextView tvTl3aGrid, @NonNull TextView tvTl3aGridStatus, @NonNull DirectionAnimView divTl3aGridOther1, @NonNull DirectionAnimView divTl3aGridOther2, @NonNull DirectionAnimView divGridOther3Tl3a, @NonNull ImageView ivLoadTl3a, @NonNull TextView tvLoadPowerTl3a, @NonNull DirectionAnimView divLoadTl3a, @NonNull ConstraintLayout clLoadDual, @NonNull TextView tvSysOngridLoad, @NonNull TextView tvSysBackupLoad) {
    this.rootView = rootView;
    this.tvPpvInvTl3a = tvPpvInvTl3a;
    this.ivPpvTl3a = ivPpvTl3a;
    this.divTl3aPpv = divTl3aPpv;
    this.vPlaceholder2 = vPlaceholder2;
    this.ivTl3a2 = ivTl3a2;
    this.divTl3a2 = divTl3a2;
    this.tvTl3aSoc = tvTl3aSoc;
    this.tvTl3aDischarge = tvTl3aDischarge;
    this.tvTl3BatStatus = tvTl3BatStatus;
    this.bvTl3aBat = bvTl3aBat;
    this.pbTl3aBat = pbTl3aBat;
    this.divBatTl3a = divBatTl3a;
    this.tvTl3aGrid = tvTl3aGrid;
    this.tvTl3aGridStatus = tvTl3aGridStatus;
    this.divTl3aGridOther1 = divTl3aGridOther1;
    this.divTl3aGridOther2 = divTl3aGridOther2;
    this.divGridOther3Tl3a = divGridOther3Tl3a;
    this.ivLoadTl3a = ivLoadTl3a;
    this.tvLoadPowerTl3a = tvLoadPowerTl3a;
    this.divLoadTl3a = divLoadTl3a;
    this.clLoadDual = clLoadDual;
    this.tvSysOngridLoad = tvSysOngridLoad;
    this.tvSysBackupLoad = tvSysBackupLoad;
  }

  /**
   * Returns the LinearLayout given to bind, narrowing ViewBinding's View return type for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root receives no layout params from a container;
   * callers add it to one themselves.
   */
  @NonNull
  public static ItemFragment1v3WitTl3aBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params suit it, then attaches by hand
   * when asked; attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemFragment1v3WitTl3aBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment1v3_wit_tl3a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root goes through every id check in bind.
    return bind(root);
  }

  /**
   * Resolves the twenty-three required children in field order and builds the binding; rootView
   * must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemFragment1v3WitTl3aBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each break leaves this block, skipping the return and every later lookup, and lands on the
    // exception code below. Example: with tv_ppv_inv_tl3a present and iv_ppv_tl3a absent, the
    // second check breaks while id is R.id.iv_ppv_tl3a, so the message names iv_ppv_tl3a and the
    // remaining twenty-one ids are never searched.
    missingId: {
      id = R.id.tv_ppv_inv_tl3a;
      // findChildViewById searches rootView's descendants and returns null when none has this id;
      // the result is cast to the variable's type, so a view of another class under the id throws
      // ClassCastException instead of reaching the break.
      TextView tvPpvInvTl3a = ViewBindings.findChildViewById(rootView, id);
      if (tvPpvInvTl3a == null) {
        break missingId;
      }

      id = R.id.iv_ppv_tl3a;
      ImageView ivPpvTl3a = ViewBindings.findChildViewById(rootView, id);
      if (ivPpvTl3a == null) {
        break missingId;
      }

      id = R.id.div_tl3a_ppv;
      DirectionAnimView divTl3aPpv = ViewBindings.findChildViewById(rootView, id);
      if (divTl3aPpv == null) {
        break missingId;
      }

      id = R.id.v_placeholder2;
      View vPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.iv_tl3a_2;
      ImageView ivTl3a2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTl3a2 == null) {
        break missingId;
      }

      id = R.id.div_tl3a_2;
      DirectionAnimView divTl3a2 = ViewBindings.findChildViewById(rootView, id);
      if (divTl3a2 == null) {
        break missingId;
      }

      id = R.id.tv_tl3a_soc;
      TextView tvTl3aSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3aSoc == null) {
        break missingId;
      }

      id = R.id.tv_tl3a_discharge;
      TextView tvTl3aDischarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3aDischarge == null) {
        break missingId;
      }

      id = R.id.tv_tl3_bat_status;
      TextView tvTl3BatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3BatStatus == null) {
        break missingId;
      }

      id = R.id.bv_tl3a_bat;
      BatteryView bvTl3aBat = ViewBindings.findChildViewById(rootView, id);
      if (bvTl3aBat == null) {
        break missingId;
      }

      id = R.id.pb_tl3a_bat;
      // RoundProgressBar and BatteryView are project view classes; the element under each id must
      // be that class or a subclass for the assignment to succeed.
      RoundProgressBar pbTl3aBat = ViewBindings.findChildViewById(rootView, id);
      if (pbTl3aBat == null) {
        break missingId;
      }

      id = R.id.div_bat_tl3a;
      DirectionAnimView divBatTl3a = ViewBindings.findChildViewById(rootView, id);
      if (divBatTl3a == null) {
        break missingId;
      }

      id = R.id.tv_tl3a_grid;
      TextView tvTl3aGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3aGrid == null) {
        break missingId;
      }

      id = R.id.tv_tl3a_grid_status;
      TextView tvTl3aGridStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3aGridStatus == null) {
        break missingId;
      }

      id = R.id.div_tl3a_grid_other1;
      DirectionAnimView divTl3aGridOther1 = ViewBindings.findChildViewById(rootView, id);
      if (divTl3aGridOther1 == null) {
        break missingId;
      }

      id = R.id.div_tl3a_grid_other2;
      DirectionAnimView divTl3aGridOther2 = ViewBindings.findChildViewById(rootView, id);
      if (divTl3aGridOther2 == null) {
        break missingId;
      }

      id = R.id.div_grid_other3_tl3a;
      DirectionAnimView divGridOther3Tl3a = ViewBindings.findChildViewById(rootView, id);
      if (divGridOther3Tl3a == null) {
        break missingId;
      }

      id = R.id.iv_load_tl3a;
      ImageView ivLoadTl3a = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadTl3a == null) {
        break missingId;
      }

      id = R.id.tv_load_power_tl3a;
      TextView tvLoadPowerTl3a = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadPowerTl3a == null) {
        break missingId;
      }

      id = R.id.div_load_tl3a;
      DirectionAnimView divLoadTl3a = ViewBindings.findChildViewById(rootView, id);
      if (divLoadTl3a == null) {
        break missingId;
      }

      // The only container found by id here, typed ConstraintLayout although the root is a
      // LinearLayout.
      id = R.id.cl_load_dual;
      ConstraintLayout clLoadDual = ViewBindings.findChildViewById(rootView, id);
      if (clLoadDual == null) {
        break missingId;
      }

      id = R.id.tv_sys_ongrid_load;
      TextView tvSysOngridLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvSysOngridLoad == null) {
        break missingId;
      }

      id = R.id.tv_sys_backup_load;
      TextView tvSysBackupLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvSysBackupLoad == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; argument order must follow the
      // constructor's, and since many neighbours share TextView or DirectionAnimView a swapped
      // pair would still compile.
      return new ItemFragment1v3WitTl3aBinding((LinearLayout) rootView, tvPpvInvTl3a, ivPpvTl3a, divTl3aPpv, vPlaceholder2, ivTl3a2, divTl3a2, tvTl3aSoc, tvTl3aDischarge, tvTl3BatStatus, bvTl3aBat, pbTl3aBat, divBatTl3a, tvTl3aGrid, tvTl3aGridStatus, divTl3aGridOther1, divTl3aGridOther2, divGridOther3Tl3a, ivLoadTl3a, tvLoadPowerTl3a, divLoadTl3a, clLoadDual, tvSysOngridLoad, tvSysBackupLoad);
    }
    // getResourceName turns the saved id into its package:type/entry name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
