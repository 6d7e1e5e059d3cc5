/*
 * Binds the five footer tabs of the parameters screen to a SphAllParamsActivity.FootViewHolder and
 * sends a tap on any of them to the holder's onViewClicked. Each tab is both a TextView field and
 * a click target. The constructor therefore casts each found view, stores it in a private field
 * and installs a debouncing listener. unbind clears the fields and those listeners, and throws if
 * it is called a second time.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class SphAllParamsActivity$FootViewHolder_ViewBinding implements Unbinder {
    private SphAllParamsActivity.FootViewHolder target;
    private View view7f0918ea;
    private View view7f091b1d;
    private View view7f09188a;
    private View view7f0916e6;
    private View view7f091927;

    /**
     * Takes the source view explicitly because the holder is not an activity; SphAllParamsActivity
     * passes the inflated footer layout, so all five ids must exist in that layout or
     * findRequiredView throws IllegalStateException.
     */
    public SphAllParamsActivity$FootViewHolder_ViewBinding(final SphAllParamsActivity.FootViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_inverter, "field 'tvInverter' and method 'onViewClicked'");
        target.tvInverter = Utils.castView(view, R.id.tv_inverter, "field 'tvInverter'", TextView.class);
        view7f0918ea = view;
        // Debounced so a quick double tap on a tab opens the sort screen only once; every tab
        // shares the same handler, which switches on the tapped view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_solar, "field 'tvSolar' and method 'onViewClicked'");
        target.tvSolar = Utils.castView(view, R.id.tv_solar, "field 'tvSolar'", TextView.class);
        view7f091b1d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grid, "field 'tvGrid' and method 'onViewClicked'");
        target.tvGrid = Utils.castView(view, R.id.tv_grid, "field 'tvGrid'", TextView.class);
        view7f09188a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
        target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
        view7f0916e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
        target.tvLoad = Utils.castView(view, R.id.tv_load, "field 'tvLoad'", TextView.class);
        view7f091927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be nulled first, so any later call sees null and throws
        // "Bindings already cleared."
        SphAllParamsActivity.FootViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInverter = null;
        target.tvSolar = null;
        target.tvGrid = null;
        target.tvBattery = null;
        target.tvLoad = null;

        // Listeners are removed through the stored views because the holder's fields were just
        // nulled; each listener's anonymous class captures the holder and, through it, its
        // presenter.
        view7f0918ea.setOnClickListener(null);
        view7f0918ea = null;
        view7f091b1d.setOnClickListener(null);
        view7f091b1d = null;
        view7f09188a.setOnClickListener(null);
        view7f09188a = null;
        view7f0916e6.setOnClickListener(null);
        view7f0916e6 = null;
        view7f091927.setOnClickListener(null);
        view7f091927 = null;
    }
}
