/*
 * Binds the dialog_month_day_picker layout: a LinearLayout root holding day and month
 * NumberPickers, a title, cancel and confirm texts, and an indicator view. inflate builds the tree
 * and passes its root to bind. bind looks up six descendant views by ID and throws a
 * NullPointerException naming the first one missing. The root is stored both as rootView and as
 * llBackground.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class DialogMonthDayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * The binding only locates the two pickers; their ranges and values, including any link between
   * month and day, are set by the caller.
   */
  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed as plain View, so any view class satisfies it; only a view with the
   * view_indicator ID must exist.
   */
  @NonNull
  public final View viewIndicator;

  private DialogMonthDayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull NumberPicker npDay,
      @NonNull NumberPicker npMonth, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_month_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthDayPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a non-LinearLayout root fails with ClassCastException before
      // any ID is checked; findChildViewById would not return the root itself.
      LinearLayout llBackground = (LinearLayout) rootView;

      // np_day is looked up before np_month. If both pickers are missing, the message names
      // np_day.
      id = R.id.np_day;
      NumberPicker npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.np_month;
      NumberPicker npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new DialogMonthDayPickerBinding((LinearLayout) rootView, llBackground, npDay, npMonth,
          tvCancel, tvConfirm, tvTitle, viewIndicator);
    }
    // id holds the last ID tried, which is the one that was not found. For example, if only
    // view_indicator is absent, all five earlier lookups succeeded, and the message names
    // view_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
