/*
 * Gives typed, non-null access to the views of the activity_new_set_time layout, so callers skip
 * repeated id lookups. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, then pass the root to bind. bind finds each required child by id in a fixed
 * order. It either builds the binding or throws, naming the first id it could not find. The header
 * is wrapped in its own nested binding.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityNewSetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSycnTime;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityNewSetTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnSycnTime, @NonNull HeaderViewTitleV3Binding headerView,
      @NonNull TextView tvDate, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSycnTime = btnSycnTime;
    this.headerView = headerView;
    this.tvDate = tvDate;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params that a parent would supply are not applied to
    // the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // layout root when it attaches itself; adding the view afterwards keeps root pointing at the
    // layout.
    View root = inflater.inflate(R.layout.activity_new_set_time, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSetTimeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_sycn_time;
      Button btnSycnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSycnTime == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the remaining lookups
      // run.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewSetTimeBinding((LinearLayout) rootView, btnOk, btnSycnTime,
          binding_headerView, tvDate, tvSubtitle);
    }
    // id still holds the lookup that failed: with both buttons and the header found but tv_date
    // absent, the message names tv_date, and tv_subtitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
