/*
 * Connects the views of a MixConfigTypeSelectActivity layout to the activity's fields, and sends
 * clicks on its two buttons to the activity's onViewClicked. On unbind it undoes all of this. The
 * constructor finds each required view under a root view and casts it to the field's type. The two
 * button views are also kept here so that unbind can detach their listeners.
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

public class MixConfigTypeSelectActivity_ViewBinding implements Unbinder {
  private MixConfigTypeSelectActivity target;

  private View mBtnSelectView;

  private View mBtnSettingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public MixConfigTypeSelectActivity_ViewBinding(MixConfigTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MixConfigTypeSelectActivity_ViewBinding(final MixConfigTypeSelectActivity target,
      View source) {
    this.target = target;

    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    // findRequiredView throws if the id is absent, so a layout without btnSelect fails here rather
    // than later with a null field; the description string becomes part of that error message.
    View view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    mBtnSelectView = view;
    // Both buttons share one handler, and the activity tells them apart by the view passed in; the
    // debouncing listener filters out rapid repeat clicks.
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
    MixConfigTypeSelectActivity target = this.target;
    // Clearing target first makes any second unbind call fail with this exception instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mBtnSelect = null;
    target.mTvContent1 = null;
    target.mTvNote = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer hold it.
    mBtnSelectView.setOnClickListener(null);
    mBtnSelectView = null;
    mBtnSettingView.setOnClickListener(null);
    mBtnSettingView = null;
  }
}
