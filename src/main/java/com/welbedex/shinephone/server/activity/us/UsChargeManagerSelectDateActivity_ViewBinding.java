/*
 * Binds the views of UsChargeManagerSelectDateActivity to its fields through ButterKnife and wires
 * four of them (month start, month end, date and save) to the activity's onViewClicked. The
 * constructor looks up every view in the source hierarchy, so the layout must contain each listed
 * id with the expected view type, or the lookup throws with the given field description. unbind
 * does the reverse: it clears every field on the activity and removes the four click listeners,
 * and it may run only once per binding.
 */
package com.welbedex.shinephone.server.activity.us;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public class UsChargeManagerSelectDateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null here marks the binding as already
     * released.
     */
    private UsChargeManagerSelectDateActivity target;

    /**
     * Kept only so unbind can detach the click listener; the same holds for the three fields
     * below.
     */
    private View monthStartView;
    private View monthEndView;
    private View dateView;
    private View saveView;

    /**
     * Searches from the window's decor view, so this works only after the activity has set its
     * content view.
     */
    public UsChargeManagerSelectDateActivity_ViewBinding(UsChargeManagerSelectDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UsChargeManagerSelectDateActivity_ViewBinding(final UsChargeManagerSelectDateActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
        target.tvAllYear = Utils.findRequiredViewAsType(source, R.id.tv_all_year, "field 'tvAllYear'", TextView.class);
        target.rbQ1 = Utils.findRequiredViewAsType(source, R.id.rb_q1, "field 'rbQ1'", RadioButton.class);
        target.rbQ2 = Utils.findRequiredViewAsType(source, R.id.rb_q2, "field 'rbQ2'", RadioButton.class);
        target.rbQ3 = Utils.findRequiredViewAsType(source, R.id.rb_q3, "field 'rbQ3'", RadioButton.class);
        target.rbQ4 = Utils.findRequiredViewAsType(source, R.id.rb_q4, "field 'rbQ4'", RadioButton.class);
        target.rgQuarterly = Utils.findRequiredViewAsType(source, R.id.rg_quarterly, "field 'rgQuarterly'", RadioGroup.class);

        // One lookup serves both the typed field and the click listener. The description names the
        // method too, so a missing-id error mentions both uses.
        View view = Utils.findRequiredView(source, R.id.et_month_start, "field 'etMonthStart' and method 'onViewClicked'");
        target.etMonthStart = Utils.castView(view, R.id.et_month_start, "field 'etMonthStart'", TextView.class);
        this.monthStartView = view;
        // DebouncingOnClickListener swallows further taps until the current click has been
        // handled, so a double tap doesn't call onViewClicked twice. All four listeners call the
        // same method, which has to tell the views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");

        view = Utils.findRequiredView(source, R.id.et_month_end, "field 'etMonthEnd' and method 'onViewClicked'");
        target.etMonthEnd = Utils.castView(view, R.id.et_month_end, "field 'etMonthEnd'", TextView.class);
        this.monthEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rbSpcial1 = Utils.findRequiredViewAsType(source, R.id.rb_spcial1, "field 'rbSpcial1'", RadioButton.class);
        target.rbSpcial2 = Utils.findRequiredViewAsType(source, R.id.rb_spcial2, "field 'rbSpcial2'", RadioButton.class);
        target.rgSpecial = Utils.findRequiredViewAsType(source, R.id.rg_special, "field 'rgSpecial'", RadioGroup.class);

        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        this.dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.swSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'swSwitch'", Switch.class);

        // The save button follows the same pattern as the other three clickable views: one lookup
        // for both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.clSpecial = Utils.findRequiredViewAsType(source, R.id.cl_special, "field 'clSpecial'", ConstraintLayout.class);
        target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
        target.clQuarterly = Utils.findRequiredViewAsType(source, R.id.cl_quarterly, "field 'clQuarterly'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before nulling the field so the rest of the method can
        // still clear it; a second call finds null and throws.
        UsChargeManagerSelectDateActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tabTitle = null;
        target.tvAllYear = null;
        target.rbQ1 = null;
        target.rbQ2 = null;
        target.rbQ3 = null;
        target.rbQ4 = null;
        target.rgQuarterly = null;
        target.etMonthStart = null;
        target.vCenter = null;
        target.etMonthEnd = null;
        target.rbSpcial1 = null;
        target.rbSpcial2 = null;
        target.rgSpecial = null;
        target.tvDate = null;
        target.swSwitch = null;
        target.btnSave = null;
        target.clSpecial = null;
        target.clAll = null;
        target.clQuarterly = null;

        // The anonymous listeners hold the activity, so removing them stops these views from
        // referencing it after unbinding.
        this.monthStartView.setOnClickListener(null);
        this.monthStartView = null;
        this.monthEndView.setOnClickListener(null);
        this.monthEndView = null;
        this.dateView.setOnClickListener(null);
        this.dateView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
