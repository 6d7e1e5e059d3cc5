/*
 * Binds AirConditionNewActivity's view fields and click handlers with ButterKnife's Utils helpers,
 * and undoes all of it in unbind. The constructor looks up each id under source, which is the
 * window's decor view for the one-argument form, and casts it to the field's type. For each of the
 * seventeen clickable ids it keeps the View in a private field and attaches a
 * DebouncingOnClickListener forwarding to target.onViewClicked. Seven of those ids have no field
 * on the activity and are bound only for clicks. unbind may run once; it nulls the activity's
 * fields and detaches every listener.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AmountView;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.DialProgress;
import com.welbedex.shinephone.view.ScaleImageView;

public class AirConditionNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as cleared.
     */
    private AirConditionNewActivity target;

    /**
     * These references exist only so unbind can remove the listeners, including the ones on ids
     * that have no field on the activity.
     */
    private View ivLeftView;
    private View ivRightView;
    private View airStatusImageviewView;
    private View llColdView;
    private View llWindView;
    private View sweepWindImageviewView;
    private View lockImageviewView;
    private View sleepImageviewView;
    private View tvTimeView;
    private View closeMaskView;
    private View llTempPresetView;
    private View llTimingView;
    private View dayEleBackgroundView;
    private View monthEleBackgroundView;
    private View dateLastView;
    private View dateNextView;
    private View llTemperatureScaleView;

    public AirConditionNewActivity_ViewBinding(AirConditionNewActivity target) {
        // Uses the decor view as the search root, so an id anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public AirConditionNewActivity_ViewBinding(final AirConditionNewActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the id is absent, so the
        // layout must contain every id bound here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        View view;
        // Clickable pattern: find the view once, cast it for the field, keep it for unbind, then
        // attach the listener. The same steps repeat for each clickable id below.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler calls the same method, so onViewClicked must tell the views apart
                // by p0's id.
                target.onViewClicked(p0);
            }
        });
        // The right header icon follows the same pattern and forwards to the same handler as the
        // back arrow.
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are cast into their fields without a listener or a kept reference.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", DialProgress.class);
        target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.room_temp, "field 'tvRoomTemp'", AutofitTextViewThree.class);
        target.minTemp = Utils.findRequiredViewAsType(source, R.id.min_temp, "field 'minTemp'", AutofitTextViewThree.class);
        target.maxTemp = Utils.findRequiredViewAsType(source, R.id.max_temp, "field 'maxTemp'", AutofitTextViewThree.class);
        target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
        // The status image is both stored as a ScaleImageView field and made clickable.
        view = Utils.findRequiredView(source, R.id.air_status_imageview, "field 'airStatusImageview' and method 'onViewClicked'");
        target.airStatusImageview = Utils.castView(view, R.id.air_status_imageview, "field 'airStatusImageview'", ScaleImageView.class);
        airStatusImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.airColdImageview = Utils.findRequiredViewAsType(source, R.id.air_cold_imageview, "field 'airColdImageview'", ImageView.class);
        target.coldText = Utils.findRequiredViewAsType(source, R.id.cold_text, "field 'coldText'", AutofitTextViewThree.class);
        // The cold and wind rows are clickable as whole LinearLayouts, while their icons and texts
        // are bound only for display.
        view = Utils.findRequiredView(source, R.id.ll_cold, "field 'llCold' and method 'onViewClicked'");
        target.llCold = Utils.castView(view, R.id.ll_cold, "field 'llCold'", LinearLayout.class);
        llColdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.airWindImageview = Utils.findRequiredViewAsType(source, R.id.air_wind_imageview, "field 'airWindImageview'", ImageView.class);
        target.windText = Utils.findRequiredViewAsType(source, R.id.wind_text, "field 'windText'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_wind, "field 'llWind' and method 'onViewClicked'");
        target.llWind = Utils.castView(view, R.id.ll_wind, "field 'llWind'", LinearLayout.class);
        llWindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sweep_wind_imageview, "field 'sweepWindImageview' and method 'onViewClicked'");
        target.sweepWindImageview = Utils.castView(view, R.id.sweep_wind_imageview, "field 'sweepWindImageview'", ScaleImageView.class);
        sweepWindImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sweepWindText = Utils.findRequiredViewAsType(source, R.id.sweep_wind_text, "field 'sweepWindText'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.lock_imageview, "field 'lockImageview' and method 'onViewClicked'");
        target.lockImageview = Utils.castView(view, R.id.lock_imageview, "field 'lockImageview'", ScaleImageView.class);
        lockImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lockText = Utils.findRequiredViewAsType(source, R.id.lock_text, "field 'lockText'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.sleep_imageview, "field 'sleepImageview' and method 'onViewClicked'");
        target.sleepImageview = Utils.castView(view, R.id.sleep_imageview, "field 'sleepImageview'", ScaleImageView.class);
        sleepImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sleepText = Utils.findRequiredViewAsType(source, R.id.sleep_text, "field 'sleepText'", AutofitTextViewThree.class);
        target.tvDailyEle = Utils.findRequiredViewAsType(source, R.id.tv_daily_ele, "field 'tvDailyEle'", TextView.class);
        target.tvMonthEle = Utils.findRequiredViewAsType(source, R.id.tv_month_ele, "field 'tvMonthEle'", TextView.class);
        // The time text is clickable as well as displayed, so updating its text does not touch its
        // listener.
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
        // This id is stored in a field with a different name, maskView, and is typed as a plain
        // View, so no cast is applied.
        view = Utils.findRequiredView(source, R.id.close_mask_view, "field 'maskView' and method 'onViewClicked'");
        target.maskView = view;
        closeMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id has no field on the activity; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.ll_temp_preset, "method 'onViewClicked'");
        llTempPresetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_timing, "method 'onViewClicked'");
        llTimingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The day and month energy backgrounds, like the date arrows below, are bound only for
        // clicks.
        view = Utils.findRequiredView(source, R.id.day_ele_background, "method 'onViewClicked'");
        dayEleBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month_ele_background, "method 'onViewClicked'");
        monthEleBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_last, "method 'onViewClicked'");
        dateLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_next, "method 'onViewClicked'");
        dateNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; after this every listed clickable id reports to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_temperature_scale, "method 'onViewClicked'");
        llTemperatureScaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and clears the field first, so a second unbind call reaches the
        // IllegalStateException.
        AirConditionNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field so the activity no longer points at its views after unbinding.
        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.headerView = null;
        target.circleProgress = null;
        target.tvRoomTemp = null;
        target.minTemp = null;
        target.maxTemp = null;
        target.amountView = null;
        target.airStatusImageview = null;
        target.airColdImageview = null;
        target.coldText = null;
        target.llCold = null;
        target.airWindImageview = null;
        target.windText = null;
        target.llWind = null;
        target.sweepWindImageview = null;
        target.sweepWindText = null;
        target.lockImageview = null;
        target.lockText = null;
        target.sleepImageview = null;
        target.sleepText = null;
        target.tvDailyEle = null;
        target.tvMonthEle = null;
        target.tvTime = null;
        target.chart = null;
        target.srlPull = null;
        target.maskView = null;

        // Detaches each listener before dropping the reference. The constructor set every one of
        // these fields, so none is null here on the first call.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        airStatusImageviewView.setOnClickListener(null);
        airStatusImageviewView = null;
        llColdView.setOnClickListener(null);
        llColdView = null;
        llWindView.setOnClickListener(null);
        llWindView = null;
        sweepWindImageviewView.setOnClickListener(null);
        sweepWindImageviewView = null;
        lockImageviewView.setOnClickListener(null);
        lockImageviewView = null;
        sleepImageviewView.setOnClickListener(null);
        sleepImageviewView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        closeMaskView.setOnClickListener(null);
        closeMaskView = null;
        llTempPresetView.setOnClickListener(null);
        llTempPresetView = null;
        llTimingView.setOnClickListener(null);
        llTimingView = null;
        dayEleBackgroundView.setOnClickListener(null);
        dayEleBackgroundView = null;
        monthEleBackgroundView.setOnClickListener(null);
        monthEleBackgroundView = null;
        dateLastView.setOnClickListener(null);
        dateLastView = null;
        dateNextView.setOnClickListener(null);
        dateNextView = null;
        llTemperatureScaleView.setOnClickListener(null);
        llTemperatureScaleView = null;
    }
}
