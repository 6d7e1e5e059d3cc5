/*
 * Connects OssAddDatalogActivity to its layout. It finds the three views that must be present,
 * assigns them to the activity's fields, and sends clicks on the back, scan and next views to
 * onViewClicked. unbind reverses all of this once, clearing the fields and removing the listeners.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssAddDatalogActivity_ViewBinding implements Unbinder {
  private OssAddDatalogActivity target;

  /**
   * Kept so that unbind can remove the click listeners it set here.
   */
  private View ivLeftView;
  private View llScanView;
  private View btnNextView;

  public OssAddDatalogActivity_ViewBinding(OssAddDatalogActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OssAddDatalogActivity_ViewBinding(final OssAddDatalogActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mEtInputSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'mEtInputSn'", EditText.class);
    target.mEtComponentPower = Utils.findRequiredViewAsType(source, R.id.et_component_power, "field 'mEtComponentPower'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    // The debouncing listener drops a quick repeat click, so a double tap on next does not post
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OssAddDatalogActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputSn = null;
    target.mEtComponentPower = null;
    target.mTvTitle = null;

    // Removing the listeners means the views no longer hold on to the activity through these
    // handlers.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
