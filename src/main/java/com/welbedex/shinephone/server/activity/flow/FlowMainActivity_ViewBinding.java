/*
 * Binds FlowMainActivity's views by id and connects five of them to its onViewClicked. The
 * constructor looks up each view under a root view, casts it to the field's type and stores it on
 * the activity. Each clickable view is also kept in a field here, so unbind can detach its
 * listener. unbind clears the activity's fields and those listeners and can run only once.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class FlowMainActivity_ViewBinding implements Unbinder {
  private FlowMainActivity target;

  /**
   * One field per view that gets a click listener, kept only so unbind can reach it.
   */
  private View view7f09062b;

  private View view7f09013a;

  private View view7f091d95;

  private View view7f091d6a;

  private View view7f090d46;

  @UiThread
  public FlowMainActivity_ViewBinding(FlowMainActivity target) {
    // With only the activity given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowMainActivity_ViewBinding(final FlowMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the field and method in its
    // message, so a changed layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ivAddDevice, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(view, R.id.ivAddDevice, "field 'mIvAddDevice'", ImageView.class);
    view7f09062b = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then forwards to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step; a view of the wrong type fails here with the field name in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    view = Utils.findRequiredView(source, R.id.v_this_account, "field 'vThisAccount' and method 'onViewClicked'");
    target.vThisAccount = view;
    view7f091d95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_other_account, "field 'vOtherAccount' and method 'onViewClicked'");
    target.vOtherAccount = view;
    view7f091d6a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    target.tvOtherAccount = Utils.findRequiredViewAsType(source, R.id.tv_other_account, "field 'tvOtherAccount'", TextView.class);
    // ll_select_date is bound only for its click, with no activity field, so this class is the
    // only holder of that view.
    view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
    view7f090d46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlowMainActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references leaves the activity holding no views after unbinding.
    target.mIvAddDevice = null;
    target.mRecyclerView = null;
    target.mTvPrice = null;
    target.mBtnPay = null;
    target.headerView = null;
    target.vThisAccount = null;
    target.vOtherAccount = null;
    target.tvMyAccount = null;
    target.tvOtherAccount = null;

    // Listeners capture target, so they are removed as well as the fields.
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f091d95.setOnClickListener(null);
    view7f091d95 = null;
    view7f091d6a.setOnClickListener(null);
    view7f091d6a = null;
    view7f090d46.setOnClickListener(null);
    view7f090d46 = null;
  }
}
