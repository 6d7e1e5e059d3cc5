/*
 * Holds the dialog_time_duration_picker views: six NumberPickers for start and end year, month and
 * day, cancel and confirm TextViews, and two indicator Views. The only way in is the one-argument
 * inflate, which inflates without a parent and lets the constructor find every view by id on the
 * new root.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

/**
 * Binds dialog_time_duration_picker: start and end dates (year, month, day pickers) with cancel
 * and confirm.
 */
public final class DialogTimeDurationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npStartYear;

  @NonNull
  public final NumberPicker npStartMonth;

  @NonNull
  public final NumberPicker npStartDay;

  @NonNull
  public final NumberPicker npEndYear;

  @NonNull
  public final NumberPicker npEndMonth;

  @NonNull
  public final NumberPicker npEndDay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewIndicatorTop;

  @NonNull
  public final View viewIndicatorBottom;

  /**
   * findViewById also matches the root itself and returns null for an absent id. Nothing here
   * checks the results, so a layout lacking one of these ids leaves that field null instead of
   * failing at creation.
   */
  private DialogTimeDurationPickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.npStartYear = rootView.findViewById(R.id.np_start_year);
    this.npStartMonth = rootView.findViewById(R.id.np_start_month);
    this.npStartDay = rootView.findViewById(R.id.np_start_day);
    this.npEndYear = rootView.findViewById(R.id.np_end_year);
    this.npEndMonth = rootView.findViewById(R.id.np_end_month);
    this.npEndDay = rootView.findViewById(R.id.np_end_day);
    this.tvCancel = rootView.findViewById(R.id.tv_cancel);
    this.tvConfirm = rootView.findViewById(R.id.tv_confirm);
    this.viewIndicatorTop = rootView.findViewById(R.id.view_indicator_top);
    this.viewIndicatorBottom = rootView.findViewById(R.id.view_indicator_bottom);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params. The
    // cast assumes the layout's root is a LinearLayout.
    return new DialogTimeDurationPickerBinding((LinearLayout) inflater.inflate(R.layout.dialog_time_duration_picker, null, false));
  }
}
