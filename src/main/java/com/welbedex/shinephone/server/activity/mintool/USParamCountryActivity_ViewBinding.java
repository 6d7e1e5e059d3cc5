/*
 * Binds the views and click handlers of a country-parameter screen to the fields of its activity,
 * then releases them on unbind. The constructor looks up each required view by id, stores it on
 * the target, and routes clicks on both buttons to the same `onViewClicked`. It keeps the two
 * clickable views so that `unbind` can detach their listeners after it has cleared the target's
 * fields.
 */
package com.welbedex.shinephone.server.activity.mintool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class USParamCountryActivity_ViewBinding implements Unbinder {
    private USParamCountryActivity target;

    private View btnSettingView;
    private View btnSelectView;

    /**
     * Binds against the window's decor view, so the activity's content must already be set before
     * this constructor runs.
     */
    public USParamCountryActivity_ViewBinding(USParamCountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public USParamCountryActivity_ViewBinding(final USParamCountryActivity target, View source) {
        this.target = target;

        target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
        // The button is looked up once and kept in a field, so that `unbind` can still reach it
        // after the target's own reference has been nulled.
        View btnSetting = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
        target.mBtnSetting = Utils.castView(btnSetting, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
        btnSettingView = btnSetting;
        // Both buttons forward to the single `onViewClicked(View)`, which must tell them apart by
        // the view it receives; the debouncing base class is meant to drop rapid repeat clicks.
        btnSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btnSelect = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
        target.mBtnSelect = Utils.castView(btnSelect, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
        btnSelectView = btnSelect;
        btnSelect.setOnClickListener(new DebouncingOnClickListener() {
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
        USParamCountryActivity target = this.target;
        // The target is read and cleared before anything else, so a second `unbind` call throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent1 = null;
        target.mBtnSetting = null;
        target.mBtnSelect = null;

        target.headerView = null;
        target.mTvRight = null;

        // Removing the listeners drops the anonymous classes that capture `target`, so the views
        // no longer keep the activity reachable.
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
        btnSelectView.setOnClickListener(null);
        btnSelectView = null;
    }

}
