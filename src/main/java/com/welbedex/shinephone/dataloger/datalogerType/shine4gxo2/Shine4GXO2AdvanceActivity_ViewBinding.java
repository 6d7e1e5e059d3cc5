/*
 * Butter Knife binder for Shine4GXO2AdvanceActivity. The constructor looks up every bound view by
 * id in a source view, casts it and stores it in the activity's matching field. The next button
 * and the unlock panel get debouncing click listeners that forward to onViewClicked. unbind()
 * clears every field and both listeners, and it may run only once.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ItemSetView;

/**
 * Holds the activity and the two clickable views so that unbind() can release them later.
 */
public class Shine4GXO2AdvanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private Shine4GXO2AdvanceActivity target;

  /**
   * Kept so that unbind() can remove the click listener from this view.
   */
  private View btnNextView;

  private View clUnlockView;

  public Shine4GXO2AdvanceActivity_ViewBinding(Shine4GXO2AdvanceActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public Shine4GXO2AdvanceActivity_ViewBinding(final Shine4GXO2AdvanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is absent; the quoted text names the
    // field in that error. This field is a plain View, so no cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.itemSn = Utils.findRequiredViewAsType(source, R.id.item_sn, "field 'itemSn'", ItemSetView.class);
    target.itemMac = Utils.findRequiredViewAsType(source, R.id.item_mac, "field 'itemMac'", ItemSetView.class);
    target.itemDevicetype = Utils.findRequiredViewAsType(source, R.id.item_devicetype, "field 'itemDevicetype'", ItemSetView.class);
    target.itemversion = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'itemversion'", ItemSetView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemSetView.class);
    target.itemUser = Utils.findRequiredViewAsType(source, R.id.item_user, "field 'itemUser'", ItemSetView.class);
    target.itemPwd = Utils.findRequiredViewAsType(source, R.id.item_pwd, "field 'itemPwd'", ItemSetView.class);
    target.itemDomainIp = Utils.findRequiredViewAsType(source, R.id.item_domain_ip, "field 'itemDomainIp'", ItemSetView.class);
    target.itemPort = Utils.findRequiredViewAsType(source, R.id.item_port, "field 'itemPort'", ItemSetView.class);
    target.itemInterval = Utils.findRequiredViewAsType(source, R.id.item_interval, "field 'itemInterval'", ItemSetView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemSetView.class);
    target.cbSync = Utils.findRequiredViewAsType(source, R.id.cb_synchronize_time, "field 'cbSync'", CheckBox.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    // The error text names both the field and the method, because this one view fills btnNext and
    // also fires onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_unlock, "field 'clUnlock' and method 'onViewClicked'");
    target.clUnlock = Utils.castView(view, R.id.cl_unlock, "field 'clUnlock'", ConstraintLayout.class);
    clUnlockView = view;
    // Same wiring for the unlock panel; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBaseSetting = Utils.findRequiredViewAsType(source, R.id.ll_base_setting, "field 'llBaseSetting'", LinearLayout.class);
    target.llwifiSetting = Utils.findRequiredViewAsType(source, R.id.ll_apn_setting, "field 'llwifiSetting'", LinearLayout.class);
    target.llUrlSetting = Utils.findRequiredViewAsType(source, R.id.ll_server_setting, "field 'llUrlSetting'", LinearLayout.class);
    target.llTimeSetting = Utils.findRequiredViewAsType(source, R.id.ll_time_setting, "field 'llTimeSetting'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Shine4GXO2AdvanceActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tabTitle = null;
    target.llContent = null;
    target.itemSn = null;
    target.itemMac = null;
    target.itemDevicetype = null;
    target.itemversion = null;
    target.itemName = null;
    target.itemUser = null;
    target.itemPwd = null;
    target.itemDomainIp = null;
    target.itemPort = null;
    target.itemInterval = null;
    target.itemTime = null;
    target.cbSync = null;
    target.srlPull = null;
    target.btnNext = null;
    target.clUnlock = null;
    target.llBaseSetting = null;
    target.llwifiSetting = null;
    target.llUrlSetting = null;
    target.llTimeSetting = null;
    target.llTips = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so the views
    // no longer keep it alive.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    clUnlockView.setOnClickListener(null);
    clUnlockView = null;
  }
}
