/*
 * Wires the detail screen's views to fields on the activity and sends clicks on seven views to its
 * single onViewClicked handler; unbind undoes all of it. The constructor looks up each id inside a
 * source view, casts it, and stores it on the target. Views that get click handling are also kept
 * in private fields here so that unbind can detach their listeners. unbind may run only once,
 * because a second call finds target null and throws. After unbind the activity's view fields are
 * null, so activity code must not touch them afterwards.
 */
package com.welbedex.shinephone.server.activity.storagees2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;

public class ScolarES2DetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ScolarES2DetailActivity target;

    /**
     * Views that received click listeners, held only so unbind can clear them; the ll_ and iv_copy
     * views here have no matching field on the activity.
     */
    private View ivLeftClick;
    private View tvRightClick;
    private View llLogClick;
    private View llControlClick;
    private View llEditClick;
    private View llAllParamsClick;
    private View ivCopyClick;

    public ScolarES2DetailActivity_ViewBinding(ScolarES2DetailActivity target) {
        // Searches from the window's decor view, so every id below may sit anywhere in the
        // activity's window rather than in one sub-layout.
        this(target, target.getWindow().getDecorView());
    }

    public ScolarES2DetailActivity_ViewBinding(final ScolarES2DetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view is of another type, so the layout ids and these field types must stay in step.
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);

        // The description names both the field and the handler, so a failure message shows that
        // this one view serves both purposes.
        View ivLeftView = Utils.findRequiredView(source, R.id.ivLeft,
                "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(ivLeftView, R.id.ivLeft, "field 'ivLeft'",
                ImageView.class);
        ivLeftClick = ivLeftView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // produces one onViewClicked call. The activity tells the views apart by the id of the
        // view passed in.
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvRightView = Utils.findRequiredView(source, R.id.tvRight,
                "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(tvRightView, R.id.tvRight, "field 'tvRight'",
                TextView.class);
        tvRightClick = tvRightView;
        tvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerView =
                Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'",
                        LinearLayout.class);
        target.nestedScrollView =
                Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'",
                        NestedScrollView.class);
        target.tvSnValue =
                Utils.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tvSnValue'",
                        TextView.class);
        target.tvModelValue = Utils.findRequiredViewAsType(source, R.id.tv_model_value,
                "field 'tvModelValue'", TextView.class);
        target.tvDeviceStatus =
                Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'",
                        TextView.class);
        target.battaryView = Utils.findRequiredViewAsType(source, R.id.battary_view,
                "field 'battaryView'", CustomBattaryView.class);
        target.tvEleToday =
                Utils.findRequiredViewAsType(source, R.id.tv_ele_today, "field 'tvEleToday'",
                        TextView.class);
        target.tvEleTotal =
                Utils.findRequiredViewAsType(source, R.id.tv_ele_total, "field 'tvEleTotal'",
                        TextView.class);
        target.tvChargePower = Utils.findRequiredViewAsType(source, R.id.tv_charge_power,
                "field 'tvChargePower'", TextView.class);
        target.tvChargingStaus = Utils.findRequiredViewAsType(source, R.id.tv_charging_status,
                "field 'tvChargingStaus'", TextView.class);
        target.swipFresh =
                Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipFresh'",
                        SwipeRefreshLayout.class);
        // Reused local for the five views that only get a click handler and are never stored on
        // the activity.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_log, "method 'onViewClicked'");
        llLogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_control, "method 'onViewClicked'");
        llControlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        llEditClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_params, "method 'onViewClicked'");
        llAllParamsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
        ivCopyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScolarES2DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first; the local copy is still used to null the
        // activity's view fields below.
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.headerView = null;
        target.nestedScrollView = null;
        target.tvSnValue = null;
        target.tvModelValue = null;
        target.tvDeviceStatus = null;
        target.battaryView = null;
        target.tvEleToday = null;
        target.tvEleTotal = null;
        target.tvChargePower = null;
        target.tvChargingStaus = null;
        target.swipFresh = null;

        // Removing the listeners drops the anonymous handlers, each of which holds the activity,
        // so views that live on do not keep it reachable.
        ivLeftClick.setOnClickListener(null);
        ivLeftClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        llLogClick.setOnClickListener(null);
        llLogClick = null;
        llControlClick.setOnClickListener(null);
        llControlClick = null;
        llEditClick.setOnClickListener(null);
        llEditClick = null;
        llAllParamsClick.setOnClickListener(null);
        llAllParamsClick = null;
        ivCopyClick.setOnClickListener(null);
        ivCopyClick = null;
    }
}
