/*
 * Binds fragment_spf6000_chart, a LinearLayout root holding a TabLayout, a FrameLayout, a
 * DateTypeView, a DateChooseView, two LinearLayouts and a TextView, as typed public fields.
 * inflate builds the tree and hands it to bind, which resolves the seven children in a fixed
 * order. If all are present bind returns the holder; otherwise it throws a NullPointerException
 * naming the first id it could not find, and the ids after it are not looked up.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;

/**
 * Binding for fragment_spf6000_chart.
 */
public final class FragmentSpf6000ChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final FrameLayout flFull;

  /**
   * Field names follow the layout ids as they stand, so dtv maps to R.id.dtv and dateChooseView to
   * R.id.dateChooseView.
   */
  @NonNull
  public final DateTypeView dtv;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final DateChooseView dateChooseView;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final TextView tvPower;

  private FragmentSpf6000ChartBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlTab, @NonNull FrameLayout flFull, @NonNull DateTypeView dtv, @NonNull LinearLayout llDate, @NonNull DateChooseView dateChooseView, @NonNull LinearLayout llPower, @NonNull TextView tvPower) {
    this.rootView = rootView;
    this.tlTab = tlTab;
    this.flFull = flFull;
    this.dtv = dtv;
    this.llDate = llDate;
    this.dateChooseView = dateChooseView;
    this.llPower = llPower;
    this.tvPower = tvPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpf6000ChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpf6000ChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. The addView below attaches when asked
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_spf6000_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpf6000ChartBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each of the seven lookups, so a break leaves it on the failed one.
    // For example, tl_tab, fl_full and dtv found but ll_date missing gives a message naming
    // ll_date, with dateChooseView, ll_power and tv_power unchecked.
    missingId: {
      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.fl_full;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      id = R.id.dtv;
      DateTypeView dtv = ViewBindings.findChildViewById(rootView, id);
      if (dtv == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.dateChooseView;
      DateChooseView dateChooseView = ViewBindings.findChildViewById(rootView, id);
      if (dateChooseView == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      return new FragmentSpf6000ChartBinding((LinearLayout) rootView, tlTab, flFull, dtv, llDate, dateChooseView, llPower, tvPower);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
