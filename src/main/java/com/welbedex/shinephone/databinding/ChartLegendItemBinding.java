/*
 * Binds R.layout.chart_legend_item, a LinearLayout row holding a CheckBox and a title TextView.
 * The inflate overloads build the view tree and pass it to bind, which looks up both children by
 * id before calling the private constructor. getRoot returns the row itself.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ChartLegendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLegend;

  @NonNull
  public final TextView tvLegendTitle;

  private ChartLegendItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLegend,
      @NonNull TextView tvLegendTitle) {
    this.rootView = rootView;
    this.cbLegend = cbLegend;
    this.tvLegendTitle = tvLegendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLegendItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_legend;
      // If the view with id cb_legend is not a CheckBox, the assignment throws a
      // ClassCastException instead of reaching the null check.
      CheckBox cbLegend = ViewBindings.findChildViewById(rootView, id);
      if (cbLegend == null) {
        break missingId;
      }

      id = R.id.tv_legend_title;
      TextView tvLegendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTitle == null) {
        break missingId;
      }

      return new ChartLegendItemBinding((LinearLayout) rootView, cbLegend, tvLegendTitle);
    }
    // Reached only through a break, when id is the first of cb_legend and tv_legend_title that had
    // no matching descendant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
