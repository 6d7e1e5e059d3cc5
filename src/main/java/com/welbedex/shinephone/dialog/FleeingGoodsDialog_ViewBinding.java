/*
 * Binds FleeingGoodsDialog's views with Butter Knife: the constructor assigns tvContent and sends
 * clicks on the button to onClicklistener. unbind clears both, so the dialog no longer holds the
 * views. unbind works once; a second call throws IllegalStateException.
 */
package com.welbedex.shinephone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class FleeingGoodsDialog_ViewBinding implements Unbinder {
  private FleeingGoodsDialog target;

  private View viewBtnComin;

  @UiThread
  public FleeingGoodsDialog_ViewBinding(final FleeingGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comin, "method 'onClicklistener'");
    viewBtnComin = view;
    // DebouncingOnClickListener ignores repeat taps that come too quickly, so a burst of taps
    // calls the handler once.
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
    FleeingGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so any later call hits the guard above.
    this.target = null;

    target.tvContent = null;

    viewBtnComin.setOnClickListener(null);
    viewBtnComin = null;
  }
}
