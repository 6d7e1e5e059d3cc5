/*
 * Wires an AirConditionActivity's fields to views found in its layout and sends clicks on ten
 * views to the activity's single onViewClicked handler. The constructor looks up each required
 * view under a source root, which is the window's decor view by default, and casts it to the
 * field's type. It also keeps each clickable view in a private field so unbind can later detach
 * its listener. unbind nulls the activity's view fields and clears every listener it set, and a
 * second call throws. All of this runs on the UI thread.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AmountView;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class AirConditionActivity_ViewBinding implements Unbinder {
    private AirConditionActivity target;

    /**
     * Each of these fields holds one view that was given a click listener, and they are read back
     * only in unbind to remove those listeners.
     */
    private View view2131231681;
    private View view2131232723;
    private View view2131232762;
    private View view2131231042;
    private View view2131232339;
    private View view2131232310;
    private View view2131232727;
    private View view2131232734;
    private View view2131232751;
    private View view2131232324;

    @UiThread
    public AirConditionActivity_ViewBinding(AirConditionActivity target) {
        // Binds against the decor view, so every required id must already be in the activity's
        // content view; call it after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirConditionActivity_ViewBinding(final AirConditionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error; castView then checks that the view has the field's type.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view2131231681 = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it, so a quick double tap reaches onViewClicked once. Every clickable view
        // shares that one handler, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields need no listener and no saved reference, so they are found
        // and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.rvAirCondition = Utils.findRequiredViewAsType(source, R.id.rv_air_condition, "field 'rvAirCondition'", RecyclerView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
        target.tvCold = Utils.findRequiredViewAsType(source, R.id.tvCold, "field 'tvCold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cold, "field 'rlCold' and method 'onViewClicked'");
        target.rlCold = Utils.castView(view, R.id.rl_cold, "field 'rlCold'", RelativeLayout.class);
        view2131232723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // v is bound as a plain View with no cast, so any view type in the layout with this id
        // satisfies it.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.ivWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'ivWind'", ImageView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wind, "field 'rlWind' and method 'onViewClicked'");
        target.rlWind = Utils.castView(view, R.id.rl_wind, "field 'rlWind'", RelativeLayout.class);
        view2131232762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShangxia = Utils.findRequiredViewAsType(source, R.id.iv_shangxia, "field 'ivShangxia'", ImageView.class);
        target.tvShangxia = Utils.findRequiredViewAsType(source, R.id.tv_shangxia, "field 'tvShangxia'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
        target.ivSleep = Utils.findRequiredViewAsType(source, R.id.iv_sleep, "field 'ivSleep'", ImageView.class);
        target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
        target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
        target.tvOnoff = Utils.findRequiredViewAsType(source, R.id.tv_onoff, "field 'tvOnoff'", TextView.class);
        // The mask view is also stored as a plain View, so no castView step is needed.
        view = Utils.findRequiredView(source, R.id.close_mask_view, "field 'maskView' and method 'onViewClicked'");
        target.maskView = view;
        view2131231042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // linearlayout1 must be a RelativeLayout in the layout, whatever its name says, or the
        // typed lookup throws.
        target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", RelativeLayout.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
        // From here on, views get a click listener but no activity field, so these private fields
        // are the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        view2131232339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_onoff, "method 'onViewClicked'");
        view2131232310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dir_shangxia, "method 'onViewClicked'");
        view2131232727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lock, "method 'onViewClicked'");
        view2131232734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sleep, "method 'onViewClicked'");
        view2131232751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
        view2131232324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other work, so the
        // binding counts as cleared from this point on.
        AirConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared."); 
        this.target = null;

        // After this, any activity code that reads these fields gets null, so it must not touch
        // them once the binding is cleared.
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvAirCondition = null;
        target.linearlayout = null;
        target.amountView = null;
        target.tvStatus = null;
        target.ivMode = null;
        target.tvCold = null;
        target.rlCold = null;
        target.v = null;
        target.ivWind = null;
        target.tvWind = null;
        target.rlWind = null;
        target.ivShangxia = null;
        target.tvShangxia = null;
        target.ivLock = null;
        target.tvLock = null;
        target.ivSleep = null;
        target.tvSleep = null;
        target.ivOnoff = null;
        target.srlPull = null;
        target.tvOnoff = null;
        target.maskView = null;
        target.linearlayout1 = null;
        target.ivAnim = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would otherwise keep it reachable from the views.
        view2131231681.setOnClickListener(null);
        view2131231681 = null;
        view2131232723.setOnClickListener(null);
        view2131232723 = null;
        view2131232762.setOnClickListener(null);
        view2131232762 = null;
        view2131231042.setOnClickListener(null);
        view2131231042 = null;
        view2131232339.setOnClickListener(null);
        view2131232339 = null;
        view2131232310.setOnClickListener(null);
        view2131232310 = null;
        view2131232727.setOnClickListener(null);
        view2131232727 = null;
        view2131232734.setOnClickListener(null);
        view2131232734 = null;
        view2131232751.setOnClickListener(null);
        view2131232751 = null;
        view2131232324.setOnClickListener(null);
        view2131232324 = null;
    }
}
