/*
 * ButterKnife binding for ConfigTypeHLActivity. It looks up the required views under a root view,
 * assigns them to the activity's fields and routes btnSetting clicks to onViewClicked. unbind
 * nulls those fields and detaches the click listener; a binding can be unbound only once.
 */
package com.welbedex.shinephone.server.activity.max;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class ConfigTypeHLActivity_ViewBinding implements Unbinder {
    private ConfigTypeHLActivity target;

    private View btnSettingView;

    public ConfigTypeHLActivity_ViewBinding(ConfigTypeHLActivity target) {
        // With no root given, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConfigTypeHLActivity_ViewBinding(final ConfigTypeHLActivity target, View source) {
        this.target = target;

        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
        target.mEtContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'mEtContent1'", EditText.class);
        target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
        // The button is kept in btnSettingView so unbind can remove its listener later.
        View view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
        target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
        btnSettingView = view;
        // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    }

    @Override
    public void unbind() {
        ConfigTypeHLActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle1 = null;
        target.mEtContent1 = null;
        target.mTvContent1 = null;
        target.mBtnSetting = null;
        target.headerView = null;
        target.mTvRight = null;

        // Detaching the listener drops its reference to the activity.
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
    }
}
