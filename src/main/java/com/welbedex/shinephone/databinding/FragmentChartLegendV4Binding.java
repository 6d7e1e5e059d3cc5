/*
 * Binds fragment_chart_legend_v4, whose root is itself the FlexboxLayout exposed as fbLegend, so
 * no child lookup by id is made. bind only checks for null and casts. The root field and fbLegend
 * end up as the same object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.welbedex.shinephone.R;

public final class FragmentChartLegendV4Binding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout fbLegend;

  private FragmentChartLegendV4Binding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout fbLegend) {
    this.rootView = rootView;
    this.fbLegend = fbLegend;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartLegendV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartLegendV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chart_legend_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartLegendV4Binding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root is rejected with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FlexboxLayout.
    FlexboxLayout fbLegend = (FlexboxLayout) rootView;

    return new FragmentChartLegendV4Binding((FlexboxLayout) rootView, fbLegend);
  }
}
