/*
 * ButterKnife binding for ConfigTypeSelectActivity. It finds the required views under a root view
 * and assigns them to the activity's fields. It sends clicks on btnSelect and btnSetting to the
 * same onViewClicked(View) method, passing the clicked view so the activity can tell the buttons
 * apart. Both button views are kept so unbind can detach their listeners after nulling the fields.
 * The binding can be unbound only once.
 */
package com.welbedex.shinephone.server.activity.max;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class ConfigTypeSelectActivity_ViewBinding implements Unbinder {
    private ConfigTypeSelectActivity target;

    private View btnSelectView;
    private View btnSettingView;

    public ConfigTypeSelectActivity_ViewBinding(ConfigTypeSelectActivity target) {
        // With no root given, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConfigTypeSelectActivity_ViewBinding(final ConfigTypeSelectActivity target, View source) {
        this.target = target;

        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
        // The required lookup fails at bind time if the layout lacks btnSelect.
        View view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
        target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
        btnSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so one handler serves both buttons.
                target.onViewClicked(p0);
            }
        });
        target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
        // The local view variable is reused for the second button; btnSelectView still holds the
        // first.
        view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
        target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
        btnSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    }

    @Override
    public void unbind() {
        ConfigTypeSelectActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle1 = null;
        target.mBtnSelect = null;
        target.mTvContent1 = null;
        target.mBtnSetting = null;
        target.headerView = null;
        target.mTvRight = null;

        // Both buttons lose their listeners, so later clicks no longer reach the released
        // activity.
        btnSelectView.setOnClickListener(null);
        btnSelectView = null;
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
    }
}
