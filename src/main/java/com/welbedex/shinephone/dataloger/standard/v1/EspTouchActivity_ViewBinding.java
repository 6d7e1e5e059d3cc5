/*
 * Connects EspTouchActivity's view fields to its layout with ButterKnife. The constructor looks up
 * each view by resource id in the given root, stores it in the activity's field, and attaches a
 * debounced click listener to three views. All three listeners forward to the activity's one
 * onViewClicked(View) handler. unbind must be called once when the activity is torn down; it nulls
 * every field and listener, and a second call throws.
 */
package com.welbedex.shinephone.dataloger.standard.v1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class EspTouchActivity_ViewBinding implements Unbinder {
    private EspTouchActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View ivSwitchPasswordView;
    private View btnNextView;
    private View btnGetssidView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must be set
     * before binding.
     */
    public EspTouchActivity_ViewBinding(EspTouchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EspTouchActivity_ViewBinding(final EspTouchActivity target, View source) {
        this.target = target;

        // findRequiredView throws, using the quoted description, when the id is missing from the
        // layout; the AsType variants also check the view's class.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.viewSelectedBackground = Utils.findRequiredView(source, R.id.view_selected_background, "field 'viewSelectedBackground'");
        target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        target.tvStepTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_step_title3, "field 'tvStepTitle3'", TextView.class);
        target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
        target.tvCurrentWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_wifi, "field 'tvCurrentWifi'", TextView.class);
        target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
        target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
        ivSwitchPasswordView = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread has
        // finished with the first one, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view2, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTipsTitle'", TextView.class);


        // btn_getssid has no field in the activity; only its click is wired.
        View view3 = Utils.findRequiredView(source, R.id.btn_getssid, "method 'onViewClicked'");
        btnGetssidView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EspTouchActivity target = this.target;
        // Guards against a second unbind, which would otherwise write nulls into an already
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the guard above.
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.viewSelectedBackground = null;
        target.tvSelected = null;
        target.tvStepTitle3 = null;
        target.tvUnselected = null;
        target.tvCurrentWifi = null;
        target.etSsid = null;
        target.etPassword = null;
        target.ivSwitchPassword = null;
        target.btnNext = null;
        target.tvTipsTitle = null;
        // Removing the listeners stops the views from holding the activity through the target
        // reference captured by each anonymous listener.
        ivSwitchPasswordView.setOnClickListener(null);
        ivSwitchPasswordView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnGetssidView.setOnClickListener(null);
        btnGetssidView = null;
    }
}
