/*
 * Connects LinkageSettingActivity to its layout through ButterKnife. The constructor stores every
 * required view in the activity's fields. It gives eleven views a click listener that forwards to
 * the activity's single onViewClicked, which must tell them apart by the clicked view's id.
 * unbind() clears all those fields and detaches the eleven listeners, and it may run only once per
 * binding.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;

/**
 * Binds LinkageSettingActivity's views and click handlers, and releases them in unbind().
 */
public class LinkageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are gone, and a second unbind() then
   * throws.
   */
  private LinkageSettingActivity target;

  /**
   * One field per clicked view, kept only so unbind() can remove that view's listener.
   */
  private View view_ivLeft;

  private View view_tvRight;

  private View view_cl_temp_setting;

  private View view_iv_time_min_status;

  private View view_iv_time_max_status;

  private View view_tv_limit_type;

  private View view_cl_value_type;

  private View view_iv_onoff_status;

  /**
   * The import and export rows are kept only for their listeners. The activity holds no field for
   * either row, only for the icon and text inside each.
   */
  private View view_ll_import_select;

  private View view_ll_export_select;

  private View view_tv_delete;

  @UiThread
  public LinkageSettingActivity_ViewBinding(LinkageSettingActivity target) {
    // The decor view is the whole window, so ids are looked up across the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkageSettingActivity_ViewBinding(final LinkageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields come first: these views are only stored and get no listener. A missing id, or a
    // view of another class, fails here at bind time instead of leaving a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.ivImportSelect = Utils.findRequiredViewAsType(source, R.id.iv_import_select, "field 'ivImportSelect'", ImageView.class);
    target.tvImportSelect = Utils.findRequiredViewAsType(source, R.id.tv_import_select, "field 'tvImportSelect'", AutofitTextViewThree.class);
    target.ivExportSelect = Utils.findRequiredViewAsType(source, R.id.iv_export_select, "field 'ivExportSelect'", ImageView.class);
    target.tvExportSelect = Utils.findRequiredViewAsType(source, R.id.tv_export_select, "field 'tvExportSelect'", AutofitTextViewThree.class);
    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tv_condition_title, "field 'tvConditionTitle'", TextView.class);
    target.etDurationMax = Utils.findRequiredViewAsType(source, R.id.et_duration_max, "field 'etDurationMax'", EditText.class);
    target.etDurationMin = Utils.findRequiredViewAsType(source, R.id.et_duration_min, "field 'etDurationMin'", EditText.class);
    target.etPower = Utils.findRequiredViewAsType(source, R.id.et_power, "field 'etPower'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.tvValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_value_title, "field 'tvValueTitle'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    target.tvOnoffStatus = Utils.findRequiredViewAsType(source, R.id.tv_onoff_status, "field 'tvOnoffStatus'", TextView.class);
    target.clDeviceStatus = Utils.findRequiredViewAsType(source, R.id.cl_device_status, "field 'clDeviceStatus'", ConstraintLayout.class);
    target.clDurationMax = Utils.findRequiredViewAsType(source, R.id.cl_duration_max, "field 'clDurationMax'", ConstraintLayout.class);
    target.clDurationMin = Utils.findRequiredViewAsType(source, R.id.cl_duration_min, "field 'clDurationMin'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // Views that are both stored and clickable are found once, cast to the field's type, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view_tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole temperature row is clickable, not only its value text.
    view = Utils.findRequiredView(source, R.id.cl_temp_setting, "field 'clTempSetting' and method 'onViewClicked'");
    target.clTempSetting = Utils.castView(view, R.id.cl_temp_setting, "field 'clTempSetting'", ConstraintLayout.class);
    view_cl_temp_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The min and max time status icons are separate click targets, and onViewClicked
    // distinguishes them only by id.
    view = Utils.findRequiredView(source, R.id.iv_time_min_status, "field 'ivTimeStatusMin' and method 'onViewClicked'");
    target.ivTimeStatusMin = Utils.castView(view, R.id.iv_time_min_status, "field 'ivTimeStatusMin'", ImageView.class);
    view_iv_time_min_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_max_status, "field 'ivTimeStatusMax' and method 'onViewClicked'");
    target.ivTimeStatusMax = Utils.castView(view, R.id.iv_time_max_status, "field 'ivTimeStatusMax'", ImageView.class);
    view_iv_time_max_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limit_type, "field 'tvLimitType' and method 'onViewClicked'");
    target.tvLimitType = Utils.castView(view, R.id.tv_limit_type, "field 'tvLimitType'", TextView.class);
    view_tv_limit_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_value_type, "field 'clValueType' and method 'onViewClicked'");
    target.clValueType = Utils.castView(view, R.id.cl_value_type, "field 'clValueType'", ConstraintLayout.class);
    view_cl_value_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onoff_status, "field 'ivOnoffStatus' and method 'onViewClicked'");
    target.ivOnoffStatus = Utils.castView(view, R.id.iv_onoff_status, "field 'ivOnoffStatus'", ImageView.class);
    view_iv_onoff_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a cast because no field receives this view. The text passed is used only in
    // the failure message and names just the method.
    view = Utils.findRequiredView(source, R.id.ll_import_select, "method 'onViewClicked'");
    view_ll_import_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export_select, "method 'onViewClicked'");
    view_ll_export_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view_tv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageSettingActivity target = this.target;
    // A second unbind() throws instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer points at the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity cannot reach stale views
    // after unbinding. A field added to the constructor must be added here too.
    target.ivLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.ivOnoffStatus = null;
    target.ivImportSelect = null;
    target.tvImportSelect = null;
    target.ivExportSelect = null;
    target.tvExportSelect = null;
    target.tvConditionTitle = null;
    target.etDurationMax = null;
    target.etDurationMin = null;
    target.etPower = null;
    target.headerView = null;
    target.relativeLayout1 = null;
    target.tvValueTitle = null;
    target.tvLimitType = null;
    target.tvTempValue = null;
    target.clValueType = null;
    target.tvOnoffStatus = null;
    target.clDeviceStatus = null;
    target.clDurationMax = null;
    target.clDurationMin = null;
    target.clTempSetting = null;
    target.tvDelete = null;
    target.tvDeviceName = null;
    target.ivTimeStatusMax = null;
    target.ivTimeStatusMin = null;

    // Removing each listener drops the anonymous class's reference to the activity, so views that
    // outlive it do not keep it reachable.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;

    view_cl_temp_setting.setOnClickListener(null);
    view_cl_temp_setting = null;

    view_iv_time_min_status.setOnClickListener(null);
    view_iv_time_min_status = null;

    view_iv_time_max_status.setOnClickListener(null);
    view_iv_time_max_status = null;

    view_tv_limit_type.setOnClickListener(null);
    view_tv_limit_type = null;

    view_cl_value_type.setOnClickListener(null);
    view_cl_value_type = null;

    view_iv_onoff_status.setOnClickListener(null);
    view_iv_onoff_status = null;

    view_ll_import_select.setOnClickListener(null);
    view_ll_import_select = null;

    view_ll_export_select.setOnClickListener(null);
    view_ll_export_select = null;

    // This is the last of the eleven; each kept view reference is nulled right after its listener
    // is removed.
    view_tv_delete.setOnClickListener(null);
    view_tv_delete = null;
  }
}
