/*
 * Binds the activity_addhome_device layout to typed fields: a ConstraintLayout root with two
 * guidelines, a header, layouts for several device entries, and their icons and labels. inflate
 * creates the tree and forwards its root to bind. bind resolves fifteen children in declaration
 * order and returns a binding only if all are present; otherwise it throws a NullPointerException
 * naming the first absent id. The constructor is private, so a binding always holds non-null
 * views.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityAddhomeDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same cast root view in both this field and the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline glBegin;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final HeaderViewV3Binding headerView;

  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final ImageView ivGro;

  @NonNull
  public final ImageView ivSocket;

  @NonNull
  public final LinearLayout llAddCharging;

  @NonNull
  public final LinearLayout llAddSocket;

  @NonNull
  public final LinearLayout llBalconyPhotovoltaic;

  @NonNull
  public final LinearLayout llShelly;

  @NonNull
  public final LinearLayout rlAddGro;

  /**
   * Public handle on the layout's root, the same object getRoot returns, so callers can reach it
   * as a field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCharging;

  @NonNull
  public final AppCompatTextView tvGro;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final AppCompatTextView tvSocket;

  private ActivityAddhomeDeviceBinding(@NonNull ConstraintLayout root, @NonNull Guideline glBegin,
      @NonNull Guideline glEnd, @NonNull HeaderViewV3Binding headerView,
      @NonNull ImageView ivCharging, @NonNull ImageView ivGro, @NonNull ImageView ivSocket,
      @NonNull LinearLayout llAddCharging, @NonNull LinearLayout llAddSocket,
      @NonNull LinearLayout llBalconyPhotovoltaic, @NonNull LinearLayout llShelly,
      @NonNull LinearLayout rlAddGro, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCharging, @NonNull AppCompatTextView tvGro,
      @NonNull TextView tvSelectType, @NonNull AppCompatTextView tvSocket) {
    this.root = root;
    this.glBegin = glBegin;
    this.glEnd = glEnd;
    this.headerView = headerView;
    this.ivCharging = ivCharging;
    this.ivGro = ivGro;
    this.ivSocket = ivSocket;
    this.llAddCharging = llAddCharging;
    this.llAddSocket = llAddSocket;
    this.llBalconyPhotovoltaic = llBalconyPhotovoltaic;
    this.llShelly = llShelly;
    this.rlAddGro = rlAddGro;
    this.rootView = rootView;
    this.tvCharging = tvCharging;
    this.tvGro = tvGro;
    this.tvSelectType = tvSelectType;
    this.tvSocket = tvSocket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddhomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddhomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_addhome_device, parent, false);
    // The root is inflated unattached and added here only on request. A null parent with
    // attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddhomeDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. Each step sets it before its lookup, so the code after the
    // block reports the view that stopped the chain.
    int id;
    missingId: {
      id = R.id.gl_begin;
      // Guidelines are looked up like any other child, so removing one from the layout makes bind
      // throw.
      Guideline glBegin = ViewBindings.findChildViewById(rootView, id);
      if (glBegin == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Delegates the header's children to HeaderViewV3Binding, which applies the same fail-fast
      // checks to its own ids.
      HeaderViewV3Binding binding_headerView = HeaderViewV3Binding.bind(headerView);

      id = R.id.iv_charging;
      ImageView ivCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivCharging == null) {
        break missingId;
      }

      id = R.id.iv_gro;
      ImageView ivGro = ViewBindings.findChildViewById(rootView, id);
      if (ivGro == null) {
        break missingId;
      }

      id = R.id.iv_socket;
      ImageView ivSocket = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket == null) {
        break missingId;
      }

      id = R.id.ll_add_charging;
      LinearLayout llAddCharging = ViewBindings.findChildViewById(rootView, id);
      if (llAddCharging == null) {
        break missingId;
      }

      id = R.id.ll_add_socket;
      LinearLayout llAddSocket = ViewBindings.findChildViewById(rootView, id);
      if (llAddSocket == null) {
        break missingId;
      }

      id = R.id.ll_balcony_photovoltaic;
      LinearLayout llBalconyPhotovoltaic = ViewBindings.findChildViewById(rootView, id);
      if (llBalconyPhotovoltaic == null) {
        break missingId;
      }

      id = R.id.ll_shelly;
      LinearLayout llShelly = ViewBindings.findChildViewById(rootView, id);
      if (llShelly == null) {
        break missingId;
      }

      id = R.id.rl_add_gro;
      LinearLayout rlAddGro = ViewBindings.findChildViewById(rootView, id);
      if (rlAddGro == null) {
        break missingId;
      }

      // The root is cast here, between lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown before the text views are checked, not a
      // NullPointerException.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.tv_charging;
      AppCompatTextView tvCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging == null) {
        break missingId;
      }

      id = R.id.tv_gro;
      AppCompatTextView tvGro = ViewBindings.findChildViewById(rootView, id);
      if (tvGro == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_socket;
      AppCompatTextView tvSocket = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket == null) {
        break missingId;
      }

      // The root is passed twice, once cast for getRoot and once as rootView0, so both fields
      // point at one view.
      return new ActivityAddhomeDeviceBinding((ConstraintLayout) rootView, glBegin, glEnd,
          binding_headerView, ivCharging, ivGro, ivSocket, llAddCharging, llAddSocket,
          llBalconyPhotovoltaic, llShelly, rlAddGro, rootView0, tvCharging, tvGro, tvSelectType,
          tvSocket);
    }
    // Example: if every lookup through rl_add_gro succeeds but tv_charging is absent, id still
    // holds R.id.tv_charging and the message ends in :id/tv_charging.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
