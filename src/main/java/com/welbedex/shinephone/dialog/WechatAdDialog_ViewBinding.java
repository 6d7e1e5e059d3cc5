/*
 * Connects the WechatAdDialog layout's experience button and close icon to the dialog's
 * onClicklistener, and removes those links in unbind. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps do not each reach the dialog. The views are
 * kept in fields only so that unbind can clear their listeners.
 */
package com.welbedex.shinephone.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class WechatAdDialog_ViewBinding implements Unbinder {
  private WechatAdDialog target;

  private View btnToExperienceView;

  private View ivCloseView;

  @UiThread
  public WechatAdDialog_ViewBinding(final WechatAdDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_to_experience, "method 'onClicklistener'");
    btnToExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklistener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicklistener'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklistener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from keeping the dialog reachable after unbinding.
    btnToExperienceView.setOnClickListener(null);
    btnToExperienceView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
