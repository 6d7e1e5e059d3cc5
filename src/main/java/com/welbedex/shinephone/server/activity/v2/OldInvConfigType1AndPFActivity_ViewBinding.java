/*
 * Connects the views of an OldInvConfigType1AndPFActivity layout to that activity's fields and
 * sends clicks on its select and setting buttons to onViewClicked. The constructor looks up each
 * view by id in the source tree and assigns it to the activity. unbind later sets those fields to
 * null and removes both click listeners. It works only once per instance, after the constructor
 * has run.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OldInvConfigType1AndPFActivity_ViewBinding implements Unbinder {
  private OldInvConfigType1AndPFActivity target;

  /**
   * Kept so unbind can remove this button's listener after the activity's field for it has been
   * set to null.
   */
  private View mBtnSelectView;

  private View mBtnSettingView;

  public OldInvConfigType1AndPFActivity_ViewBinding(OldInvConfigType1AndPFActivity target) {
    // The window's decor view is the root for the lookups, so the content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OldInvConfigType1AndPFActivity_ViewBinding(final OldInvConfigType1AndPFActivity target,
                                                    View source) {
    this.target = target;

    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    target.mEtContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'mEtContent1'", EditText.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // missing id reports both uses.
    View view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    mBtnSelectView = view;
    // Both buttons call the same onViewClicked and pass the clicked view, so the handler tells
    // them apart by that view. The debouncing listener drops a click that comes right after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'mTvContent2'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view1, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    mBtnSettingView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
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
    OldInvConfigType1AndPFActivity target = this.target;
    // The target becomes null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mEtContent1 = null;
    target.mTvContent1 = null;
    target.mTvTitle2 = null;
    target.mBtnSelect = null;
    target.mTvContent2 = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer hold it.
    mBtnSelectView.setOnClickListener(null);
    mBtnSelectView = null;
    mBtnSettingView.setOnClickListener(null);
    mBtnSettingView = null;
  }
}
