/*
 * Wires the detail screen's views to the fields of a Sph10kDetailActivity and routes taps on eight
 * views to its single onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each view by resource id in a source view and casts it to the field's type. For each
 * clickable view it also installs a debouncing listener and keeps the view in a private field.
 * unbind may run only once: it nulls every bound field on the activity, then detaches each stored
 * listener so the views stop holding a reference back to the activity.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

public class Sph10kDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private Sph10kDetailActivity target;
    /**
     * Each of these view fields holds a clickable view only so that unbind can remove its
     * listener; views bound purely as fields are not kept here.
     */
    private View view7f0906cb;
    private View view7f091507;
    private View view7f091032;
    private View view7f090c9f;
    private View view7f090bdc;
    private View view7f090c11;
    private View view7f090b6d;
    private View view7f0907f1;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or every required lookup fails.
     */
    public Sph10kDetailActivity_ViewBinding(Sph10kDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException naming the field when the id is absent from
     * source, and the cast helpers throw when the view has another type, so a layout change that
     * drops or retypes any view listed here fails at bind time rather than on first use.
     */
    public Sph10kDetailActivity_ViewBinding(final Sph10kDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        // The description names both the field and the method, so an error for a missing ivLeft
        // points at both of its uses.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view7f0906cb = view;
        // DebouncingOnClickListener ignores taps that arrive before an earlier tap's handling has
        // finished, so a quick double tap calls onViewClicked once; p0 is the tapped view, which
        // lets one shared handler tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as ivLeft: the found view is cast into the tvRight field and also kept in
        // its own view field for unbind.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f091507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views start here: they are bound to fields with no listener, so unbind only
        // has to null them.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.tvEleToday = Utils.findRequiredViewAsType(source, R.id.tv_ele_today, "field 'tvEleToday'", TextView.class);
        target.tvEleTotal = Utils.findRequiredViewAsType(source, R.id.tv_ele_total, "field 'tvEleTotal'", TextView.class);
        target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tvSnValue'", TextView.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        target.tvModelValue = Utils.findRequiredViewAsType(source, R.id.tv_model_value, "field 'tvModelValue'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvChargingStaus = Utils.findRequiredViewAsType(source, R.id.tv_charging_status, "field 'tvChargingStaus'", TextView.class);
        target.tvChargePower = Utils.findRequiredViewAsType(source, R.id.tv_charge_power, "field 'tvChargePower'", TextView.class);
        target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tv_current_power, "field 'tvCurrentPower'", TextView.class);
        target.tvRatePower = Utils.findRequiredViewAsType(source, R.id.tv_rate_power, "field 'tvRatePower'", TextView.class);
        target.ivAnim2 = Utils.findRequiredViewAsType(source, R.id.iv_anim2, "field 'ivAnim2'", DirectionAnimView.class);
        target.roundProgressBar1 = Utils.findRequiredViewAsType(source, R.id.roundProgressBar1, "field 'roundProgressBar1'", RoundProgressBar.class);
        target.battaryView = Utils.findRequiredViewAsType(source, R.id.battary_view, "field 'battaryView'", CustomBattaryView.class);
        target.tvTakePower = Utils.findRequiredViewAsType(source, R.id.tv_take_power, "field 'tvTakePower'", TextView.class);
        target.tvTakeStatus = Utils.findRequiredViewAsType(source, R.id.tv_take_status, "field 'tvTakeStatus'", TextView.class);
        target.ivAnimBottom1 = Utils.findRequiredViewAsType(source, R.id.iv_anim_bottom1, "field 'ivAnimBottom1'", DirectionAnimView.class);
        target.tvElectricStatus = Utils.findRequiredViewAsType(source, R.id.tv_electric_status, "field 'tvElectricStatus'", TextView.class);
        target.tvElectricPower = Utils.findRequiredViewAsType(source, R.id.tv_electric_power, "field 'tvElectricPower'", TextView.class);
        target.ivAnimBottom2 = Utils.findRequiredViewAsType(source, R.id.iv_anim_bottom2, "field 'ivAnimBottom2'", DirectionAnimView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // rlProgress is both a field and a tap target, like ivLeft and tvRight.
        view = Utils.findRequiredView(source, R.id.rl_progress, "field 'rlProgress' and method 'onViewClicked'");
        target.rlProgress = Utils.castView(view, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        view7f091032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are tap targets with no matching field on the activity, so the
        // only reference kept is the private view field used by unbind.
        view = Utils.findRequiredView(source, R.id.ll_log, "method 'onViewClicked'");
        view7f090c9f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_control, "method 'onViewClicked'");
        view7f090bdc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        view7f090c11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_params, "method 'onViewClicked'");
        view7f090b6d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
        view7f0907f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call throws instead of touching views that
        // were already released.
        Sph10kDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they can be collected along with the old
        // layout.
        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.headerView = null;
        target.tvEleToday = null;
        target.tvEleTotal = null;
        target.tvSnValue = null;
        target.tvDeviceStatus = null;
        target.tvModelValue = null;
        target.nestedScrollView = null;
        target.tvChargingStaus = null;
        target.tvChargePower = null;
        target.tvCurrentPower = null;
        target.tvRatePower = null;
        target.ivAnim2 = null;
        target.roundProgressBar1 = null;
        target.battaryView = null;
        target.tvTakePower = null;
        target.tvTakeStatus = null;
        target.ivAnimBottom1 = null;
        target.tvElectricStatus = null;
        target.tvElectricPower = null;
        target.ivAnimBottom2 = null;
        target.swipeRefresh = null;
        target.rlProgress = null;

        // Each listener is removed before its view is dropped, because the listener's anonymous
        // class captures the activity.
        view7f0906cb.setOnClickListener(null);
        view7f0906cb = null;
        view7f091507.setOnClickListener(null);
        view7f091507 = null;
        view7f091032.setOnClickListener(null);
        view7f091032 = null;
        view7f090c9f.setOnClickListener(null);
        view7f090c9f = null;
        view7f090bdc.setOnClickListener(null);
        view7f090bdc = null;
        view7f090c11.setOnClickListener(null);
        view7f090c11 = null;
        view7f090b6d.setOnClickListener(null);
        view7f090b6d = null;
        view7f0907f1.setOnClickListener(null);
        view7f0907f1 = null;
    }
}
