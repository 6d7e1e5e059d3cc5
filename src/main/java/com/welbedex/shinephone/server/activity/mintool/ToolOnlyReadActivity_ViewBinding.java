/*
 * Links the activity's annotated fields and its click method to the views of its layout, and
 * unlinks them again. Each field is looked up by id under the source view, and both buttons get a
 * DebouncingOnClickListener that forwards to onViewClicked; unbind nulls the fields and removes
 * the listeners.
 */
package com.welbedex.shinephone.server.activity.mintool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class ToolOnlyReadActivity_ViewBinding implements Unbinder {
  private ToolOnlyReadActivity target;

  private View btnSelectView;
  private View btnSettingView;

  public ToolOnlyReadActivity_ViewBinding(ToolOnlyReadActivity target) {
    // Uses the window's decor view as the root that is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ToolOnlyReadActivity_ViewBinding(final ToolOnlyReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    btnSelectView = view;
    // DebouncingOnClickListener drops clicks that follow each other in quick succession, so one
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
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
    ToolOnlyReadActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mBtnSelect = null;
    target.mTvContent1 = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // The listeners are cleared too, so the views no longer hold the anonymous listeners that
    // point back to the activity.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
