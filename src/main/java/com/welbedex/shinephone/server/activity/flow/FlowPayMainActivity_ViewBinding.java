/*
 * Wires FlowPayMainActivity's annotated views and its click handler to the layout, and can undo
 * that wiring. The constructor looks up each required id in source, assigns the typed views to the
 * target's fields, and routes clicks on six views through DebouncingOnClickListener to
 * onViewClicked. It keeps its own references to the clickable views, so unbind can detach their
 * listeners after clearing the target's fields.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class FlowPayMainActivity_ViewBinding implements Unbinder {
  private FlowPayMainActivity target;

  private View viewLlInvoice;

  private View viewBtnPay;

  private View viewCbWeChat;

  private View viewCbAliPay;

  private View viewLlWeChat;

  private View viewLlAliPay;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public FlowPayMainActivity_ViewBinding(FlowPayMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowPayMainActivity_ViewBinding(final FlowPayMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type. The quoted text
    // names the field for that failure message.
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote'", TextView.class);
    target.mTvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'mTvInvoice'", TextView.class);
    // llInvoice fills a field and also takes clicks, so the view is fetched once, cast for the
    // field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.llInvoice, "field 'mLlInvoice' and method 'onViewClicked'");
    target.mLlInvoice = Utils.castView(view, R.id.llInvoice, "field 'mLlInvoice'", LinearLayout.class);
    viewLlInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWeChat, "field 'mCbWeChat' and method 'onViewClicked'");
    target.mCbWeChat = Utils.castView(view, R.id.cbWeChat, "field 'mCbWeChat'", CheckBox.class);
    viewCbWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAliPay, "field 'mCbAliPay' and method 'onViewClicked'");
    target.mCbAliPay = Utils.castView(view, R.id.cbAliPay, "field 'mCbAliPay'", CheckBox.class);
    viewCbAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // llWeChat and llAliPay take clicks only and have no field on the target.
    view = Utils.findRequiredView(source, R.id.llWeChat, "method 'onViewClicked'");
    viewLlWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAliPay, "method 'onViewClicked'");
    viewLlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FlowPayMainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalPrice = null;
    target.mTvNote = null;
    target.mTvInvoice = null;
    target.mLlInvoice = null;
    target.mBtnPay = null;
    target.mCbWeChat = null;
    target.mCbAliPay = null;
    target.headerView = null;

    // Listeners are detached from the stored views so those views no longer reference the
    // activity.
    viewLlInvoice.setOnClickListener(null);
    viewLlInvoice = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewCbWeChat.setOnClickListener(null);
    viewCbWeChat = null;
    viewCbAliPay.setOnClickListener(null);
    viewCbAliPay = null;
    viewLlWeChat.setOnClickListener(null);
    viewLlWeChat = null;
    viewLlAliPay.setOnClickListener(null);
    viewLlAliPay = null;
  }
}
