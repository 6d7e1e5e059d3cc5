/*
 * Binds the title, content and note text views, two buttons, the header and the right-hand text
 * view of a MixSPIActivity layout to the activity's fields. Clicks on both buttons go to the
 * activity's onViewClicked. The button views are also stored here so that unbind can clear their
 * listeners after nulling every bound field.
 */
package com.welbedex.shinephone.server.activity.mixtool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class MixSPIActivity_ViewBinding implements Unbinder {
  private MixSPIActivity target;

  private View mBtnSelectView;

  private View mBtnSettingView;

  /**
   * The one-argument form searches from the decor view, so setContentView must have run before
   * this binding is created.
   */
  public MixSPIActivity_ViewBinding(MixSPIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MixSPIActivity_ViewBinding(final MixSPIActivity target, View source) {
    this.target = target;

    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    // A missing id or a view of the wrong type makes these lookups throw at bind time instead of
    // leaving the field null.
    View view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    mBtnSelectView = view;
    // The handler receives the clicked view, which lets one activity method serve both btnSelect
    // and btnSetting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view2, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    mBtnSettingView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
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
    MixSPIActivity target = this.target;
    // The first unbind sets target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mBtnSelect = null;
    target.mTvContent1 = null;
    target.mTvNote = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // Detaching listeners releases the activity that the anonymous click handlers captured.
    mBtnSelectView.setOnClickListener(null);
    mBtnSelectView = null;
    mBtnSettingView.setOnClickListener(null);
    mBtnSettingView = null;
  }
}
