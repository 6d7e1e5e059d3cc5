/*
 * Connects the activity's annotated view fields and its click method to views found under a root
 * view, and undoes that on unbind. The constructor looks up each required view by id, casting
 * where a field needs a specific type. Clicks on both buttons go through DebouncingOnClickListener
 * to onViewClicked. The target and the two button views are kept so that unbind can null the
 * fields and remove the listeners.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DeviceOneSelectActivity_ViewBinding implements Unbinder {
    private DeviceOneSelectActivity target;

    private View btnSelectView;
    private View btnFinishView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public DeviceOneSelectActivity_ViewBinding(DeviceOneSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceOneSelectActivity_ViewBinding(final DeviceOneSelectActivity target, View source) {
        this.target = target;

        target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'mTvLine'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
        target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
        btnSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnFinish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.btnFinish, "field 'mBtnFinish'", Button.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.tvOveruserEnable = Utils.findRequiredViewAsType(source, R.id.tv_overuser_enable, "field 'tvOveruserEnable'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceOneSelectActivity target = this.target;
        // Clearing target marks the binding as released, so a second call to unbind fails here
        // with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLine = null;
        target.mBtnSelect = null;
        target.mBtnFinish = null;
        target.headerView = null;
        target.tvOveruserEnable = null;

        btnSelectView.setOnClickListener(null);
        btnSelectView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
