/*
 * Connects ManuaInputActivity to its layout in the form ButterKnife's generated bindings take. The
 * constructor looks up each annotated view in the source view, casts it to the field's type and
 * assigns it. It also attaches click listeners to Next and to the scan row, and both listeners
 * call addDevice. unbind reverses this by clearing the fields and detaching the listeners, and it
 * may run only once per binding.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ManuaInputActivity_ViewBinding implements Unbinder {
  private ManuaInputActivity target;

  private View btnNextView;

  private View llScanView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found.
   */
  public ManuaInputActivity_ViewBinding(ManuaInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManuaInputActivity_ViewBinding(final ManuaInputActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.etInputSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'etInputSn'", EditText.class);
    // The description string becomes part of the exception message if the view is absent from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'addDevice'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // ButterKnife's debouncing listener drops clicks arriving in quick succession after one is
    // accepted, so a fast double tap on Next does not post the serial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
    // The scan row has no field of its own, so only its reference is kept here for unbind to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'addDevice'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManuaInputActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently clearing fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.etInputSn = null;
    target.btnNext = null;

    // Detaching the listeners stops a late click from calling addDevice on an activity whose views
    // are now null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
