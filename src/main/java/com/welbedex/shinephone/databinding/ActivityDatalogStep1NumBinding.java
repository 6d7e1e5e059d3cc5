/*
 * Wraps one inflated layout in an immutable object with non-null, typed references to a title bar
 * binding, two EditTexts, a scan row and two buttons. Both inflate overloads create the view tree
 * and call bind, which looks up each child in a fixed order and constructs the binding only when
 * all are found. The first absent id ends the lookups with an exception that names it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Binding for activity_datalog_step1_num: the title bar, the serial number and check code fields,
 * the scan row and the next and third-party buttons.
 */
public final class ActivityDatalogStep1NumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ToobarTitleBinding headerView;
  @NonNull
  public final EditText etInputSn;
  @NonNull
  public final EditText etComponentCode;
  @NonNull
  public final LinearLayout llScan;
  @NonNull
  public final Button btnNext;
  @NonNull
  public final Button btnAddThirdDev;

  private ActivityDatalogStep1NumBinding(@NonNull LinearLayout rootView, @NonNull ToobarTitleBinding headerView,
      @NonNull EditText etInputSn, @NonNull EditText etComponentCode, @NonNull LinearLayout llScan,
      @NonNull Button btnNext, @NonNull Button btnAddThirdDev) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.etInputSn = etInputSn;
    this.etComponentCode = etComponentCode;
    this.llScan = llScan;
    this.btnNext = btnNext;
    this.btnAddThirdDev = btnAddThirdDev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatalogStep1NumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatalogStep1NumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; the addView below does the attaching, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_datalog_step1_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatalogStep1NumBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // The labelled block lets any failed lookup jump to the error path with one break, skipping
    // the constructor; only a full set of views reaches the return.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);
      id = R.id.et_input_sn;
      EditText etInputSn = ViewBindings.findChildViewById(rootView, id);
      if (etInputSn == null) {
        break missingId;
      }
      id = R.id.et_component_code;
      EditText etComponentCode = ViewBindings.findChildViewById(rootView, id);
      if (etComponentCode == null) {
        break missingId;
      }
      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btnAddThirdDev;
      Button btnAddThirdDev = ViewBindings.findChildViewById(rootView, id);
      if (btnAddThirdDev == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here even after every lookup succeeded.
      return new ActivityDatalogStep1NumBinding((LinearLayout) rootView, binding_headerView, etInputSn,
          etComponentCode, llScan, btnNext, btnAddThirdDev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the scan row is absent, id still equals R.id.ll_scan, getResourceName turns it
    // into its full resource name, and the message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
