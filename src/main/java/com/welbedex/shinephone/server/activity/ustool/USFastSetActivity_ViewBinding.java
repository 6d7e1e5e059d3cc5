/*
 * Wires USFastSetActivity's layout into its fields and attaches a debounced click listener to six
 * views, all forwarding to the activity's onViewClicked, which tells them apart by view id. The
 * six are the right header text, the code and time rows, the Wi-Fi configuration row, the OK
 * button and the left header icon. The left icon is looked up only for its click and is not stored
 * in an activity field. The remaining views are plain field bindings. unbind nulls every field,
 * removes each listener, and throws if called a second time.
 */
package com.welbedex.shinephone.server.activity.ustool;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class USFastSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private USFastSetActivity target;

  /**
   * Each of these saved views lets unbind remove its listener even though the activity's own field
   * for it is cleared first.
   */
  private View tvRightView;

  private View tvCodeView;

  private View tvTimeView;

  private View tvConfigWifiView;

  private View btnOKView;

  private View ivLeftView;

  public USFastSetActivity_ViewBinding(USFastSetActivity target) {
    // The decor view is the window's root, so all layout ids are found under it; the content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public USFastSetActivity_ViewBinding(final USFastSetActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    View view;
    // The lookup message names both the field and the click method, so a missing id reports both
    // in the exception thrown at bind time.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tvCode, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVol = Utils.findRequiredViewAsType(source, R.id.tvVol, "field 'mTvVol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tvTime, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's type, so a view under this id that is not a
    // Switch fails here rather than on first use.
    target.mSwTurn = Utils.findRequiredViewAsType(source, R.id.swTurn, "field 'mSwTurn'", Switch.class);
    target.mTvCodeNote = Utils.findRequiredViewAsType(source, R.id.tvCodeNote, "field 'mTvCodeNote'", TextView.class);
    target.mTvTimeNote = Utils.findRequiredViewAsType(source, R.id.tvTimeNote, "field 'mTvTimeNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfigWifi, "field 'mTvConfigWifi' and method 'onViewClicked'");
    target.mTvConfigWifi = Utils.castView(view, R.id.tvConfigWifi, "field 'mTvConfigWifi'", TextView.class);
    tvConfigWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'mBtnOK' and method 'onViewClicked'");
    target.mBtnOK = Utils.castView(view, R.id.btnOK, "field 'mBtnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeft has no activity field; the view is fetched only to attach the click listener, so
    // unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    USFastSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second call fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvCode = null;
    target.mTvVol = null;
    target.mTvTime = null;
    target.mSwTurn = null;
    target.mTvCodeNote = null;
    target.mTvTimeNote = null;
    target.mTvConfigWifi = null;
    target.mBtnOK = null;

    // The saved views are the only remaining references to the clickable views once the fields are
    // nulled, so listener removal goes through them.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvConfigWifiView.setOnClickListener(null);
    tvConfigWifiView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
