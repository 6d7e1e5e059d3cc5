/*
 * Connects WelinkAddDevActivity's view fields to views found under a root view and sends clicks on
 * six of those views to its onViewClicked method. unbind() reverses this once by clearing the
 * fields and detaching the listeners.
 */
package com.welbedex.shinephone.welink.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class WelinkAddDevActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WelinkAddDevActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach that view's listener.
   */
  private View view7f0906cb;

  private View view7f090d30;

  private View view7f090109;

  private View view7f090111;

  private View view7f0910fc;

  private View view7f090ceb;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public WelinkAddDevActivity_ViewBinding(WelinkAddDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelinkAddDevActivity_ViewBinding(final WelinkAddDevActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of the wrong type, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0906cb = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which hands
    // the view to onViewClicked so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text box, both lists and both count labels get fields only, with no click listener.
    target.etInputSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'etInputSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    view7f090d30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onViewClicked'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvDeviceNew = Utils.findRequiredViewAsType(source, R.id.rlv_device_new, "field 'rlvDeviceNew'", RecyclerView.class);
    target.rlvDeviceAdded = Utils.findRequiredViewAsType(source, R.id.rlv_device_added, "field 'rlvDeviceAdded'", RecyclerView.class);
    target.tvAddedNum = Utils.findRequiredViewAsType(source, R.id.tv_added_num, "field 'tvAddedNum'", TextView.class);
    target.tvAddedNew = Utils.findRequiredViewAsType(source, R.id.tv_added_new, "field 'tvAddedNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scroll, "field 'scroll' and method 'onViewClicked'");
    target.scroll = Utils.castView(view, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    view7f0910fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_parent has no field in the activity. Only its click listener is attached, and it is kept
    // here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onViewClicked'");
    view7f090ceb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelinkAddDevActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer references the views.
    target.tvTitle = null;
    target.ivLeft = null;
    target.etInputSn = null;
    target.llScan = null;
    target.btAdd = null;
    target.btSkip = null;
    target.rlvDeviceNew = null;
    target.rlvDeviceAdded = null;
    target.tvAddedNum = null;
    target.tvAddedNew = null;
    target.scroll = null;

    // Each stored view's listener is removed before the reference is dropped, so the views no
    // longer call back into the activity.
    view7f0906cb.setOnClickListener(null);
    view7f0906cb = null;
    view7f090d30.setOnClickListener(null);
    view7f090d30 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0910fc.setOnClickListener(null);
    view7f0910fc = null;
    view7f090ceb.setOnClickListener(null);
    view7f090ceb = null;
  }
}
