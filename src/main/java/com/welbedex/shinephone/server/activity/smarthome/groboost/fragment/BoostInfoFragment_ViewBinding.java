/*
 * Wires BoostInfoFragment to its layout. The constructor looks up each annotated view in the
 * source view, assigns it to the fragment's fields, and attaches click listeners to six rows that
 * all call onViewClicked. The clickable views are also kept in fields of their own so unbind can
 * detach their listeners. unbind clears every reference and may be called only once.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomSwipeRefreshLayout;

public class BoostInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private BoostInfoFragment target;

  private View viewResart;

  private View viewDelete;

  private View viewDeviceName;

  private View viewLoad;

  private View viewFirmware;

  private View viewOperateIntro;

  /**
   * Each required lookup fails at once if the id is missing or has the wrong type, naming the
   * field or method from the given text in the message. A layout change therefore shows up here
   * rather than as a later null.
   */
  public BoostInfoFragment_ViewBinding(final BoostInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_devicesn, "field 'tvDeviceSn'", TextView.class);
    target.tvMailingAddress = Utils.findRequiredViewAsType(source, R.id.tv_mailing_address, "field 'tvMailingAddress'", TextView.class);
    target.tvFirmWarersion = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tvFirmWarersion'", TextView.class);
    target.tvLoadType = Utils.findRequiredViewAsType(source, R.id.tv_load_type, "field 'tvLoadType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVersionNext = Utils.findRequiredViewAsType(source, R.id.iv_version_next, "field 'ivVersionNext'", ImageView.class);
    target.llCt = Utils.findRequiredViewAsType(source, R.id.ll_ct, "field 'llCt'", LinearLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", CustomSwipeRefreshLayout.class);
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not trigger onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.ll_resart, "method 'onViewClicked'");
    viewResart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_name, "method 'onViewClicked'");
    viewDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load, "method 'onViewClicked'");
    viewLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_firmware, "method 'onViewClicked'");
    viewFirmware = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operate_intro, "method 'onViewClicked'");
    viewOperateIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the rest of the method can still
    // clear the fragment's views.
    BoostInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment null-checks srlPull in callbacks that may arrive
    // late.
    target.tvDevice = null;
    target.tvDeviceSn = null;
    target.tvMailingAddress = null;
    target.tvFirmWarersion = null;
    target.tvLoadType = null;
    target.tvName = null;
    target.ivVersionNext = null;
    target.llCt = null;
    target.srlPull = null;

    // Listeners are removed from the kept views so those views no longer reach the fragment
    // through the anonymous listeners.
    viewResart.setOnClickListener(null);
    viewResart = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDeviceName.setOnClickListener(null);
    viewDeviceName = null;
    viewLoad.setOnClickListener(null);
    viewLoad = null;
    viewFirmware.setOnClickListener(null);
    viewFirmware = null;
    viewOperateIntro.setOnClickListener(null);
    viewOperateIntro = null;
  }
}
