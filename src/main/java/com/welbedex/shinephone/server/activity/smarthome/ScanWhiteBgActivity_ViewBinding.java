/*
 * Binds the scan activity's views: the constructor finds each view by id in the source view and
 * writes it into the activity's package-private fields. Three of the views, the serial-number
 * link, the QR-mode row and the manual-input row, also get debounced click listeners that forward
 * to onViewClicked, and those views are kept so unbind can detach the listeners. unbind can run
 * only once, and it clears the target fields, the listeners and its own references.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.scan.DatalogApViewfinderView;

public class ScanWhiteBgActivity_ViewBinding implements Unbinder {
  private ScanWhiteBgActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View viewFindSerialnum;

  private View viewEwm;

  private View viewSd;

  public ScanWhiteBgActivity_ViewBinding(ScanWhiteBgActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanWhiteBgActivity_ViewBinding(final ScanWhiteBgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has the wrong type.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.viewPaddingTop = Utils.findRequiredView(source, R.id.view_padding_top, "field 'viewPaddingTop'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    target.viewPaddingBottom = Utils.findRequiredView(source, R.id.view_padding_bottom, "field 'viewPaddingBottom'");
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", DatalogApViewfinderView.class);
    // The view is looked up once and then cast separately, because the same instance is also
    // stored and given a click listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_find_serialnum, "field 'tvFindSerialnum' and method 'onViewClicked'");
    target.tvFindSerialnum = Utils.castView(view, R.id.tv_find_serialnum, "field 'tvFindSerialnum'", AppCompatTextView.class);
    viewFindSerialnum = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flFindSn = Utils.findRequiredViewAsType(source, R.id.fl_find_sn, "field 'flFindSn'", FrameLayout.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.tvEwm = Utils.findRequiredViewAsType(source, R.id.tv_ewm, "field 'tvEwm'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ewm, "field 'llEwm' and method 'onViewClicked'");
    target.llEwm = Utils.castView(view, R.id.ll_ewm, "field 'llEwm'", LinearLayout.class);
    viewEwm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSd = Utils.findRequiredViewAsType(source, R.id.iv_sd, "field 'ivSd'", ImageView.class);
    target.tvSdsr = Utils.findRequiredViewAsType(source, R.id.tv_sdsr, "field 'tvSdsr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sd, "field 'llSd' and method 'onViewClicked'");
    target.llSd = Utils.castView(view, R.id.ll_sd, "field 'llSd'", LinearLayout.class);
    viewSd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayoutCompat.class);
    // Only the field is bound here. The activity attaches the flash click listener itself in
    // initView.
    target.iv_flash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanWhiteBgActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view tree.
    target.previewView = null;
    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.viewPaddingTop = null;
    target.tvTips = null;
    target.viewPaddingBottom = null;
    target.viewfinderView = null;
    target.tvFindSerialnum = null;
    target.flFindSn = null;
    target.ivEwm = null;
    target.tvEwm = null;
    target.llEwm = null;
    target.ivSd = null;
    target.tvSdsr = null;
    target.llSd = null;
    target.bottomLayout = null;
    target.iv_flash = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewFindSerialnum.setOnClickListener(null);
    viewFindSerialnum = null;
    viewEwm.setOnClickListener(null);
    viewEwm = null;
    viewSd.setOnClickListener(null);
    viewSd = null;
  }
}
