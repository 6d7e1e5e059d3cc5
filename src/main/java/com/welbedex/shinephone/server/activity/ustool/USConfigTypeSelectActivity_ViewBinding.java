/*
 * Binds the views of USConfigTypeSelectActivity's layout into the activity's fields and sends
 * clicks on the select and setting buttons to the activity's single onViewClicked method through
 * debouncing listeners. The one-argument constructor looks views up under the window's decor view.
 * unbind clears the fields and listeners and may run only once.
 */
package com.welbedex.shinephone.server.activity.ustool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class USConfigTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; nulling it is what makes a second unbind
   * throw.
   */
  private USConfigTypeSelectActivity target;

  /**
   * Kept so unbind can still detach this button's listener after the activity's field has been
   * cleared.
   */
  private View btnSelectView;

  private View btnSettingView;

  public USConfigTypeSelectActivity_ViewBinding(USConfigTypeSelectActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public USConfigTypeSelectActivity_ViewBinding(final USConfigTypeSelectActivity target,
                                                View source) {
    this.target = target;

    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method, so a layout missing this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    btnSelectView = view;
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    USConfigTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind reaches the check above and throws.
    this.target = null;

    target.mTvTitle1 = null;
    target.mBtnSelect = null;
    target.mTvContent1 = null;
    target.mTvNote = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
