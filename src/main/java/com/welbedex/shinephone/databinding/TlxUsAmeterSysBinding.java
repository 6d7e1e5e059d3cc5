/*
 * Wraps the view tree inflated from tlx_us_ameter_sys and keeps final references to 15 of its
 * views: images, texts, a Lottie animation and three app-specific DirectionAnimView views. inflate
 * inflates the layout, attaches it to a parent if asked and calls bind; bind finds each view by id
 * in declared order and builds the instance only when all are present, otherwise it throws with
 * the missing id's name. getRoot returns the top LinearLayout.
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
import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

/**
 * Binding for tlx_us_ameter_sys.
 */
public final class TlxUsAmeterSysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSysMixDetail;

  /**
   * Kept as a plain View here, unlike the TextView of the same name in the diagram binding, so any
   * element type with this id passes the lookup, but TextView methods need a cast.
   */
  @NonNull
  public final View vSysMixWarn;

  @NonNull
  public final TextView tvSysMixWarn;

  @NonNull
  public final ImageView ivSysMixIconCircle;

  @NonNull
  public final ImageView ivSysMixPV;

  @NonNull
  public final LottieAnimationView lottSysMix;

  @NonNull
  public final ImageView ivSysMixGrid;

  /**
   * A separate view from ivSysMixIconCircle; both must exist, and bind looks up the circle first.
   */
  @NonNull
  public final ImageView ivSysMixIcon;

  @NonNull
  public final ImageView ivSysMixHome;

  @NonNull
  public final TextView tvSysMixPV;

  @NonNull
  public final TextView tvSysMixGrid;

  @NonNull
  public final TextView tvSysMixHome;

  /**
   * divPpv, divHome and divGrid are the app's DirectionAnimView type, and their layout ids are
   * snake_case: div_ppv, div_home, div_grid.
   */
  @NonNull
  public final DirectionAnimView divPpv;

  @NonNull
  public final DirectionAnimView divHome;

  @NonNull
  public final DirectionAnimView divGrid;

  /**
   * Private, so bind is the only way to build an instance; it only assigns fields.
   */
  private TlxUsAmeterSysBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSysMixDetail, @NonNull View vSysMixWarn, @NonNull TextView tvSysMixWarn, @NonNull ImageView ivSysMixIconCircle, @NonNull ImageView ivSysMixPV, @NonNull LottieAnimationView lottSysMix, @NonNull ImageView ivSysMixGrid, @NonNull ImageView ivSysMixIcon, @NonNull ImageView ivSysMixHome, @NonNull TextView tvSysMixPV, @NonNull TextView tvSysMixGrid, @NonNull TextView tvSysMixHome, @NonNull DirectionAnimView divPpv, @NonNull DirectionAnimView divHome, @NonNull DirectionAnimView divGrid) {
    this.rootView = rootView;
    this.ivSysMixDetail = ivSysMixDetail;
    this.vSysMixWarn = vSysMixWarn;
    this.tvSysMixWarn = tvSysMixWarn;
    this.ivSysMixIconCircle = ivSysMixIconCircle;
    this.ivSysMixPV = ivSysMixPV;
    this.lottSysMix = lottSysMix;
    this.ivSysMixGrid = ivSysMixGrid;
    this.ivSysMixIcon = ivSysMixIcon;
    this.ivSysMixHome = ivSysMixHome;
    this.tvSysMixPV = tvSysMixPV;
    this.tvSysMixGrid = tvSysMixGrid;
    this.tvSysMixHome = tvSysMixHome;
    this.divPpv = divPpv;
    this.divHome = divHome;
    this.divGrid = divGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and the tree is
   * returned unattached.
   */
  @NonNull
  public static TlxUsAmeterSysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate but never attaches there, so LayoutParams come from the parent while
   * the returned root is the layout's own LinearLayout.
   */
  @NonNull
  public static TlxUsAmeterSysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tlx_us_ameter_sys, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in this order: ivSysMixDetail, vSysMixWarn, tvSysMixWarn and so
   * on down to divGrid.
   */
  @NonNull
  public static TlxUsAmeterSysBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivSysMixDetail;
      ImageView ivSysMixDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixDetail == null) {
        break missingId;
      }
      id = R.id.vSysMixWarn;
      View vSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (vSysMixWarn == null) {
        break missingId;
      }
      id = R.id.tvSysMixWarn;
      TextView tvSysMixWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixWarn == null) {
        break missingId;
      }
      id = R.id.ivSysMixIconCircle;
      ImageView ivSysMixIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixIconCircle == null) {
        break missingId;
      }
      id = R.id.ivSysMixPV;
      ImageView ivSysMixPV = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixPV == null) {
        break missingId;
      }
      id = R.id.lottSysMix;
      LottieAnimationView lottSysMix = ViewBindings.findChildViewById(rootView, id);
      if (lottSysMix == null) {
        break missingId;
      }
      id = R.id.ivSysMixGrid;
      ImageView ivSysMixGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixGrid == null) {
        break missingId;
      }
      id = R.id.ivSysMixIcon;
      ImageView ivSysMixIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixIcon == null) {
        break missingId;
      }
      id = R.id.ivSysMixHome;
      ImageView ivSysMixHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSysMixHome == null) {
        break missingId;
      }
      id = R.id.tvSysMixPV;
      TextView tvSysMixPV = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixPV == null) {
        break missingId;
      }
      id = R.id.tvSysMixGrid;
      TextView tvSysMixGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixGrid == null) {
        break missingId;
      }
      id = R.id.tvSysMixHome;
      TextView tvSysMixHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSysMixHome == null) {
        break missingId;
      }
      // A view with this id that is not a DirectionAnimView throws ClassCastException on
      // assignment rather than taking the missing-id path.
      id = R.id.div_ppv;
      DirectionAnimView divPpv = ViewBindings.findChildViewById(rootView, id);
      if (divPpv == null) {
        break missingId;
      }
      id = R.id.div_home;
      DirectionAnimView divHome = ViewBindings.findChildViewById(rootView, id);
      if (divHome == null) {
        break missingId;
      }
      id = R.id.div_grid;
      DirectionAnimView divGrid = ViewBindings.findChildViewById(rootView, id);
      if (divGrid == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose top element is another type throws
      // ClassCastException here.
      return new TlxUsAmeterSysBinding((LinearLayout) rootView, ivSysMixDetail, vSysMixWarn, tvSysMixWarn, ivSysMixIconCircle, ivSysMixPV, lottSysMix, ivSysMixGrid, ivSysMixIcon, ivSysMixHome, tvSysMixPV, tvSysMixGrid, tvSysMixHome, divPpv, divHome, divGrid);
    }
    // Example: with div_home missing, the message ends in id/div_home, and div_grid is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
