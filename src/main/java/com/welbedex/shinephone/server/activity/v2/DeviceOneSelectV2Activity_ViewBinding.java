/*
 * Binds DeviceOneSelectV2Activity's annotated view fields and routes clicks on btnSelect and
 * btnFinish to onViewClicked through DebouncingOnClickListener. The one-argument constructor binds
 * against the window's decor view. unbind nulls the fields and detaches both listeners; calling it
 * a second time throws IllegalStateException.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DeviceOneSelectV2Activity_ViewBinding implements Unbinder {
  private DeviceOneSelectV2Activity target;

  /**
   * Keeps the clickable views so that unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewBtnSelect;

  private View viewBtnFinish;

  public DeviceOneSelectV2Activity_ViewBinding(DeviceOneSelectV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOneSelectV2Activity_ViewBinding(final DeviceOneSelectV2Activity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout, and the description string
    // names the field in that error.
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'mTvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    viewBtnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btnFinish, "field 'mBtnFinish'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.tvOveruserEnable = Utils.findRequiredViewAsType(source, R.id.tv_overuser_enable, "field 'tvOveruserEnable'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceOneSelectV2Activity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLine = null;
    target.mBtnSelect = null;
    target.mBtnFinish = null;
    target.headerView = null;
    target.tvOveruserEnable = null;

    viewBtnSelect.setOnClickListener(null);
    viewBtnSelect = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
