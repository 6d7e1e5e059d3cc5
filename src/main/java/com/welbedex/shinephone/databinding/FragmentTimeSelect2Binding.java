/*
 * Binds the fragment_time_select_2 layout, whose LinearLayout root holds ten required views: three
 * ImageViews, a nested LinearLayout, four RadioButtons, a RadioGroup and a TextView. A caller
 * either inflates through one of the two inflate overloads, which both end in bind, or binds an
 * already inflated root. bind resolves the ids in a fixed order and returns a binding only when
 * every one is found. It wires no listeners and sets no checked state, which is left to the
 * caller.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentTimeSelect2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddDate;

  @NonNull
  public final ImageView ivChartFull;

  @NonNull
  public final ImageView ivReduceDate;

  @NonNull
  public final LinearLayout llTime;

  /**
   * The four RadioButtons share one type, so their order in the constructor and in bind's argument
   * list must match exactly. A swap still compiles and would, for example, attach rbDay to the
   * rb_hour view.
   */
  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbHour;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbYear;

  /**
   * bind does not check that rb_day and the other buttons are children of this group, only that
   * each id exists under the root.
   */
  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final TextView tvDate;

  private FragmentTimeSelect2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddDate, @NonNull ImageView ivChartFull,
      @NonNull ImageView ivReduceDate, @NonNull LinearLayout llTime, @NonNull RadioButton rbDay,
      @NonNull RadioButton rbHour, @NonNull RadioButton rbMonth, @NonNull RadioButton rbYear,
      @NonNull RadioGroup rgDate, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivAddDate = ivAddDate;
    this.ivChartFull = ivChartFull;
    this.ivReduceDate = ivReduceDate;
    this.llTime = llTime;
    this.rbDay = rbDay;
    this.rbHour = rbHour;
    this.rbMonth = rbMonth;
    this.rbYear = rbYear;
    this.rgDate = rgDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params. A later
    // addView without params gives the root the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the LinearLayout root itself and the parent only
    // supplies layout params. Attaching happens at most once, below.
    View root = inflater.inflate(R.layout.fragment_time_select_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeSelect2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if rb_month is missing, the first six lookups succeed and the seventh breaks out
      // with id holding R.id.rb_month, so rb_year, rg_date and tv_date are never checked.
      id = R.id.iv_add_date;
      ImageView ivAddDate = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDate == null) {
        break missingId;
      }

      id = R.id.iv_chart_full;
      ImageView ivChartFull = ViewBindings.findChildViewById(rootView, id);
      if (ivChartFull == null) {
        break missingId;
      }

      id = R.id.iv_reduce_date;
      ImageView ivReduceDate = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceDate == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rb_day;
      RadioButton rbDay = ViewBindings.findChildViewById(rootView, id);
      if (rbDay == null) {
        break missingId;
      }

      id = R.id.rb_hour;
      RadioButton rbHour = ViewBindings.findChildViewById(rootView, id);
      if (rbHour == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_year;
      RadioButton rbYear = ViewBindings.findChildViewById(rootView, id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.rg_date;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentTimeSelect2Binding((LinearLayout) rootView, ivAddDate, ivChartFull,
          ivReduceDate, llTime, rbDay, rbHour, rbMonth, rbYear, rgDate, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
