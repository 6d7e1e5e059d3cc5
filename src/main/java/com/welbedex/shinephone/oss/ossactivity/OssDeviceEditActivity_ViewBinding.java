/*
 * Binds the edit screen's views into its fields and wires four clickable views to its single
 * onViewClicked handler; unbind then undoes all of it. Each lookup is required, so a layout
 * missing any of these ids fails at binding time rather than later.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssDeviceEditActivity_ViewBinding implements Unbinder {
  private OssDeviceEditActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View tvRightView;
  private View ivLeftView;
  private View vContainerView;
  private View tvDeleteView;

  public OssDeviceEditActivity_ViewBinding(OssDeviceEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OssDeviceEditActivity_ViewBinding(final OssDeviceEditActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mEtNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'mEtNameValue'", EditText.class);
    View view;
    // tvRight is looked up once and serves both as the mTvRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vContainer, "method 'onViewClicked'");
    vContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OssDeviceEditActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtNameValue = null;
    target.mTvRight = null;
    target.mTvName = null;

    // Removing the listeners stops the views from referencing the activity through these anonymous
    // classes.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    vContainerView.setOnClickListener(null);
    vContainerView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
