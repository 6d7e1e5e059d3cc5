/*
 * Wraps the views of the text_seekbar layout in one object that has a typed field for each, rooted
 * in a ConstraintLayout. The inflate overloads create the layout and delegate to bind. bind finds
 * the eight required children by ID, including a PowerRangeZoneBackgroundView, and passes them to
 * the private constructor. If any child is absent, bind throws a NullPointerException that names
 * it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.view.PowerRangeZoneBackgroundView;

/**
 * Only bind builds instances, and the final fields keep each instance tied to the same views.
 */
public final class TextSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMarkerContainer;

  @NonNull
  public final FrameLayout flSeekbarContainer;

  @NonNull
  public final AppCompatSeekBar sbProgress;

  @NonNull
  public final AppCompatSeekBar sbProgressDisable;

  @NonNull
  public final TextView tvRangeEnd;

  @NonNull
  public final TextView tvRangeStart;

  @NonNull
  public final TextView tvValue;

  /**
   * findChildViewById is generic, so if the view with ID v_power_zone_bg is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PowerRangeZoneBackgroundView vPowerZoneBg;

  private TextSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMarkerContainer, @NonNull FrameLayout flSeekbarContainer,
      @NonNull AppCompatSeekBar sbProgress, @NonNull AppCompatSeekBar sbProgressDisable,
      @NonNull TextView tvRangeEnd, @NonNull TextView tvRangeStart, @NonNull TextView tvValue,
      @NonNull PowerRangeZoneBackgroundView vPowerZoneBg) {
    this.rootView = rootView;
    this.flMarkerContainer = flMarkerContainer;
    this.flSeekbarContainer = flSeekbarContainer;
    this.sbProgress = sbProgress;
    this.sbProgressDisable = sbProgressDisable;
    this.tvRangeEnd = tvRangeEnd;
    this.tvRangeStart = tvRangeStart;
    this.tvValue = tvValue;
    this.vPowerZoneBg = vPowerZoneBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-based LayoutParams, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's root rather than parent; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.text_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, so the thrown message names the first absent view in
    // this order: if sb_progress and tv_value are both absent, only sb_progress is reported.
    missingId: {
      id = R.id.fl_marker_container;
      FrameLayout flMarkerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMarkerContainer == null) {
        break missingId;
      }

      id = R.id.fl_seekbar_container;
      FrameLayout flSeekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AppCompatSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sb_progress_disable;
      AppCompatSeekBar sbProgressDisable = ViewBindings.findChildViewById(rootView, id);
      if (sbProgressDisable == null) {
        break missingId;
      }

      id = R.id.tv_range_end;
      TextView tvRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeEnd == null) {
        break missingId;
      }

      id = R.id.tv_range_start;
      TextView tvRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeStart == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_power_zone_bg;
      PowerRangeZoneBackgroundView vPowerZoneBg = ViewBindings.findChildViewById(rootView, id);
      if (vPowerZoneBg == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TextSeekbarBinding((ConstraintLayout) rootView, flMarkerContainer,
          flSeekbarContainer, sbProgress, sbProgressDisable, tvRangeEnd, tvRangeStart, tvValue,
          vPowerZoneBg);
    }
    // Turns the integer ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
