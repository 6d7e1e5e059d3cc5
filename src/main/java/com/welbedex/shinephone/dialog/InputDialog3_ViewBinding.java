/*
 * Connects an InputDialog3 to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it on the target. It routes clicks on the cancel and
 * confirm views to target.onClicklistener through debouncing listeners. unbind() reverses this by
 * clearing the target's fields and the two click listeners, and it succeeds only once per
 * instance.
 */
package com.welbedex.shinephone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class InputDialog3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private InputDialog3 target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View view7f0a0fcb;

  private View view7f0a0fcc;

  @UiThread
  public InputDialog3_ViewBinding(final InputDialog3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the given field when the id is missing
    // or the view has another type.
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button_cancel, "field 'tvCancel' and method 'onClicklistener'");
    target.tvCancel = Utils.castView(view, R.id.tv_button_cancel, "field 'tvCancel'", TextView.class);
    view7f0a0fcb = view;
    // Debouncing filters out rapid repeat clicks before doClick forwards the click to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklistener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_confirm, "field 'tvConfirm' and method 'onClicklistener'");
    target.tvConfirm = Utils.castView(view, R.id.tv_button_confirm, "field 'tvConfirm'", TextView.class);
    view7f0a0fcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklistener(p0);
      }
    });
    target.tvRang = Utils.findRequiredViewAsType(source, R.id.tv_rang, "field 'tvRang'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    InputDialog3 target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInput = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.etInput = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvRang = null;
    target.tvUnit = null;

    // Removing the listeners drops their references back to the dialog.
    view7f0a0fcb.setOnClickListener(null);
    view7f0a0fcb = null;
    view7f0a0fcc.setOnClickListener(null);
    view7f0a0fcc = null;
  }
}
