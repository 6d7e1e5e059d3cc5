/*
 * Connects WelinkDetailActivity's annotated fields to views in its layout and sends clicks on
 * seven ids to onViewClicked. The constructor looks up every view, casts it to the field's type
 * and stores it; for the clickable ids it also keeps the view so the listener can be removed
 * later. unbind undoes all of this once, clearing the fields and removing the listeners. A missing
 * id or a wrong view type makes the constructor fail at once, with the description string naming
 * the field or method involved.
 */
package com.welbedex.shinephone.server.activity.welink;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * target is cleared on unbind; the seven view fields exist only to detach click listeners then.
 */
public class WelinkDetailActivity_ViewBinding implements Unbinder {
    private WelinkDetailActivity target;

    private View viewIvLeft;
    private View viewTvRight;
    private View viewLlAllParams;
    private View viewLlControl;
    private View viewLlLog;
    private View viewLlEdit;
    private View viewIvCopy;

    public WelinkDetailActivity_ViewBinding(WelinkDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WelinkDetailActivity_ViewBinding(final WelinkDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        // ivLeft is both a field and a click source, so it is found untyped first, then cast, then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot, for example,
        // open two detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvRight is the share button; it gets its listener even when initTitle hides it, and a
        // hidden view receives no taps.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields with no click handler are typed and assigned in one call.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.llSn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'llSn'", LinearLayout.class);
        target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tvSnValue'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.tvModelValue = Utils.findRequiredViewAsType(source, R.id.tv_model_value, "field 'tvModelValue'", TextView.class);
        // llAllParams is the only row that is both a field and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_all_params, "field 'llAllParams' and method 'onViewClicked'");
        target.llAllParams = Utils.castView(view, R.id.ll_all_params, "field 'llAllParams'", LinearLayout.class);
        viewLlAllParams = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvAntibackflow and the views after it are only written by the activity, never clicked.
        target.tvAntibackflow = Utils.findRequiredViewAsType(source, R.id.tvAntibackflow, "field 'tvAntibackflow'", TextView.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tv_current_power, "field 'tvCurrentPower'", TextView.class);
        target.tvRatePower = Utils.findRequiredViewAsType(source, R.id.tv_rate_power, "field 'tvRatePower'", TextView.class);
        target.roundProgressBar1 = Utils.findRequiredViewAsType(source, R.id.roundProgressBar1, "field 'roundProgressBar1'", RoundProgressBar.class);
        target.tvEleToday = Utils.findRequiredViewAsType(source, R.id.tv_ele_today, "field 'tvEleToday'", TextView.class);
        target.tvEleTotal = Utils.findRequiredViewAsType(source, R.id.tv_ele_total, "field 'tvEleTotal'", TextView.class);
        target.flChart = Utils.findRequiredViewAsType(source, R.id.fl_chart, "field 'flChart'", FrameLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // ll_log, ll_control, ll_edit and iv_copy have no field in the activity; this binding
        // holds the only reference, used to detach their listeners.
        view = Utils.findRequiredView(source, R.id.ll_log, "method 'onViewClicked'");
        viewLlLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_control, "method 'onViewClicked'");
        viewLlControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        viewLlEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
        viewIvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WelinkDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.headerView = null;
        target.nestedScrollView = null;
        target.llSn = null;
        target.tvSnValue = null;
        target.llType = null;
        target.tvModelValue = null;
        target.llAllParams = null;
        target.tvAntibackflow = null;
        target.tvDeviceStatus = null;
        target.tvCurrentPower = null;
        target.tvRatePower = null;
        target.roundProgressBar1 = null;
        target.tvEleToday = null;
        target.tvEleTotal = null;
        target.flChart = null;
        target.llBottom = null;
        target.swipeRefresh = null;

        // Removing every listener stops a late click from calling onViewClicked on an activity
        // whose fields are already null.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlAllParams.setOnClickListener(null);
        viewLlAllParams = null;
        viewLlLog.setOnClickListener(null);
        viewLlLog = null;
        viewLlControl.setOnClickListener(null);
        viewLlControl = null;
        viewLlEdit.setOnClickListener(null);
        viewLlEdit = null;
        viewIvCopy.setOnClickListener(null);
        viewIvCopy = null;
    }
}
