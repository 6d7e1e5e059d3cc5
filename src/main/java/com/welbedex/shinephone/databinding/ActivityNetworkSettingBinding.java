/*
 * Binds the activity_network_setting layout: a LinearLayout root with the ll_keep_connect include
 * bound through LayoutKeepConnectBinding, a RecyclerView and a SwipeRefreshLayout. bind is the
 * single place where views are resolved, and both inflate overloads end there. It either returns
 * all three references or throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityNetworkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the included layout's binding, not a plain View, so that layout's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutKeepConnectBinding llKeepConnect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  private ActivityNetworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutKeepConnectBinding llKeepConnect, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlPull) {
    this.rootView = rootView;
    this.llKeepConnect = llKeepConnect;
    this.recyclerView = recyclerView;
    this.srlPull = srlPull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      View llKeepConnect;
      id = R.id.ll_keep_connect;
      llKeepConnect = ViewBindings.findChildViewById(rootView, id);
      if (llKeepConnect == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is looked up, so a missing child inside the
      // include is reported first.
      LayoutKeepConnectBinding binding_llKeepConnect = LayoutKeepConnectBinding.bind(llKeepConnect);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_pull;
      SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
      if (srlPull == null) {
        break missingId;
      }

      // All lookups passed; the root is cast to LinearLayout, so another root type fails with
      // ClassCastException.
      return new ActivityNetworkSettingBinding((LinearLayout) rootView, binding_llKeepConnect,
          recyclerView, srlPull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
