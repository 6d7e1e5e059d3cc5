/*
 * Binds groboost_load_set_timing by inflating that layout, resolving its views through
 * GroboostChargeSetTimingBinding.bind, and copying the root and the three views found into its own
 * fields. The load layout must therefore carry srl, recyclerView and ll_no_data with matching view
 * types. A missing view produces the charge binding's NullPointerException, which names the first
 * absent id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

/** Binds groboost_load_set_timing: the load timing list. */
public final class GroboostLoadSetTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llNoData;

  private GroboostLoadSetTimingBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srl, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.srl = srl;
    this.recyclerView = recyclerView;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroboostLoadSetTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroboostLoadSetTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groboost_load_set_timing, parent, false);
    // Only the layout resource differs from the charge binding's inflate. parent must be non-null
    // when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static GroboostLoadSetTimingBinding bind(@NonNull View rootView) {
    // groboost_load_set_timing holds the same views as groboost_charge_set_timing.
    GroboostChargeSetTimingBinding views = GroboostChargeSetTimingBinding.bind(rootView);
    // The intermediate charge binding is discarded after this line. Only its view references are
    // kept, so these fields are the very views found under rootView, and getRoot() returns
    // rootView cast to LinearLayout.
    return new GroboostLoadSetTimingBinding(views.getRoot(), views.srl, views.recyclerView, views.llNoData);
  }
}
