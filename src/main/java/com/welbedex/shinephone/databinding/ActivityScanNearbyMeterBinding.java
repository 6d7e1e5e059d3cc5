/*
 * Binds the nearby-meter scan screen's layout to typed view references held in one immutable
 * object. inflate builds the tree from R.layout.activity_scan_nearby_meter and passes it to bind,
 * which looks up ten children by ID in a fixed order and reuses the LinearLayout root itself as
 * llBackground. The first ID that is not found stops the lookups and becomes the message of a
 * NullPointerException. A successful bind therefore guarantees that every public field is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.view.RippleAnimationView;

/**
 * {@link androidx.viewbinding.ViewBinding} class for the
 * {@code R.layout.activity_scan_nearby_meter} layout file.
 */
public final class ActivityScanNearbyMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clScanOrResult;

  @NonNull
  public final ImageView ivSearchLogo;

  /**
   * Same object as rootView, because bind assigns the root to it instead of looking it up, so this
   * field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llClickRetry;

  @NonNull
  public final LinearLayout llMeterList;

  @NonNull
  public final RippleAnimationView ravSearch;

  @NonNull
  public final RecyclerView rvMeterList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMeterTypeName;

  @NonNull
  public final TextView tvScanFailHint;

  @NonNull
  public final TextView tvScanStatus;

  private ActivityScanNearbyMeterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clScanOrResult, @NonNull ImageView ivSearchLogo,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llClickRetry,
      @NonNull LinearLayout llMeterList, @NonNull RippleAnimationView ravSearch,
      @NonNull RecyclerView rvMeterList, @NonNull TextView tvConfirm,
      @NonNull TextView tvMeterTypeName, @NonNull TextView tvScanFailHint,
      @NonNull TextView tvScanStatus) {
    this.rootView = rootView;
    this.clScanOrResult = clScanOrResult;
    this.ivSearchLogo = ivSearchLogo;
    this.llBackground = llBackground;
    this.llClickRetry = llClickRetry;
    this.llMeterList = llMeterList;
    this.ravSearch = ravSearch;
    this.rvMeterList = rvMeterList;
    this.tvConfirm = tvConfirm;
    this.tvMeterTypeName = tvMeterTypeName;
    this.tvScanFailHint = tvScanFailHint;
    this.tvScanStatus = tvScanStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanNearbyMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout_ attributes on the root get no
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanNearbyMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; parent only supplies LayoutParams for the root, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_scan_nearby_meter, parent, false);
    if (attachToParent) {
      // Attaches after inflation; calling with attachToParent true and a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanNearbyMeterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_scan_or_result;
      // findChildViewById searches the descendants of rootView but never rootView itself.
      ConstraintLayout clScanOrResult = ViewBindings.findChildViewById(rootView, id);
      if (clScanOrResult == null) {
        break missingId;
      }

      id = R.id.iv_search_logo;
      ImageView ivSearchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLogo == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the view it starts from, so it
      // is taken directly. If the root is not a LinearLayout, this cast throws ClassCastException
      // here, after the first two lookups have already succeeded.
      LinearLayout llBackground = (LinearLayout) rootView;

      // Lookups continue in this fixed order, so when several IDs are missing only the earliest
      // one in this sequence is reported.
      id = R.id.ll_click_retry;
      LinearLayout llClickRetry = ViewBindings.findChildViewById(rootView, id);
      if (llClickRetry == null) {
        break missingId;
      }

      id = R.id.ll_meter_list;
      LinearLayout llMeterList = ViewBindings.findChildViewById(rootView, id);
      if (llMeterList == null) {
        break missingId;
      }

      id = R.id.rav_search;
      RippleAnimationView ravSearch = ViewBindings.findChildViewById(rootView, id);
      if (ravSearch == null) {
        break missingId;
      }

      id = R.id.rv_meter_list;
      RecyclerView rvMeterList = ViewBindings.findChildViewById(rootView, id);
      if (rvMeterList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_meter_type_name;
      TextView tvMeterTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTypeName == null) {
        break missingId;
      }

      id = R.id.tv_scan_fail_hint;
      TextView tvScanFailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanFailHint == null) {
        break missingId;
      }

      id = R.id.tv_scan_status;
      TextView tvScanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScanStatus == null) {
        break missingId;
      }

      // This cast cannot fail here, since the same cast already succeeded when llBackground was
      // assigned.
      return new ActivityScanNearbyMeterBinding((LinearLayout) rootView, clScanOrResult, ivSearchLogo,
          llBackground, llClickRetry, llMeterList, ravSearch, rvMeterList, tvConfirm,
          tvMeterTypeName, tvScanFailHint, tvScanStatus);
    }
    // For example, if iv_search_logo were absent, id would still equal R.id.iv_search_logo and
    // getResourceName would turn it into its full package:id/iv_search_logo name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
