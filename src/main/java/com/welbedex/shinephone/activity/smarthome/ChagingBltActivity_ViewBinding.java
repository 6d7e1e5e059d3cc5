/*
 * Binds ChagingBltActivity's header, name label, panels and grid to views in its layout, and sends
 * clicks on ll_switch and to_add_device to onClickListners. Both clickable views are kept in
 * private fields so unbind can remove their listeners; unbind nulls the six view fields and throws
 * if it is called a second time.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChagingBltActivity_ViewBinding implements Unbinder {
    private ChagingBltActivity target;

    private View view2131232343;
    private View view2131233052;

    @UiThread
    public ChagingBltActivity_ViewBinding(ChagingBltActivity target) {
        // Looks views up under the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChagingBltActivity_ViewBinding(final ChagingBltActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // llSwitch is both a field and a click source, so it goes through findRequiredView and
        // castView rather than the single typed lookup.
        view = Utils.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onClickListners'");
        target.llSwitch = Utils.castView(view, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
        view2131232343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListners(p0);
            }
        });
        target.llEmptyPage = Utils.findRequiredViewAsType(source, R.id.smart_home_empty_page, "field 'llEmptyPage'", LinearLayout.class);
        target.rlCharging = Utils.findRequiredViewAsType(source, R.id.rl_Charging, "field 'rlCharging'", RelativeLayout.class);
        target.mRvChargingData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvChargingData'", RecyclerView.class);
        // to_add_device has a listener but no activity field, so this private reference is the
        // only handle unbind has for it.
        view = Utils.findRequiredView(source, R.id.to_add_device, "method 'onClickListners'");
        view2131233052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListners(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChagingBltActivity target = this.target;
        // Nulling target first makes a second unbind call fail here instead of touching views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); 
        this.target = null;

        target.headerView = null;
        target.tvName = null;
        target.llSwitch = null;
        target.llEmptyPage = null;
        target.rlCharging = null;
        target.mRvChargingData = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity.
        view2131232343.setOnClickListener(null);
        view2131232343 = null;
        view2131233052.setOnClickListener(null);
        view2131233052 = null;
    }
}
