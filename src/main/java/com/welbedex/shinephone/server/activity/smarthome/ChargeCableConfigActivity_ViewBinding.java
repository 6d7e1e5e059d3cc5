/*
 * Wires the activity's views by id, hooks the Next button to onViewClicked, and undoes both in
 * unbind. The one-argument constructor searches under the window's decor view; the two-argument
 * one fetches each required view and casts it to its field's type, so a missing or wrongly typed
 * view fails at bind time with the quoted field name in the message. The button listener is a
 * DebouncingOnClickListener, which ignores a rapid repeat click. unbind clears target first, so a
 * second call throws IllegalStateException, then nulls every field and removes the click listener.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeCableConfigActivity_ViewBinding implements Unbinder {
    private ChargeCableConfigActivity target;
    /**
     * Kept only so unbind can detach the button's listener.
     */
    private View view7f09017c;

    public ChargeCableConfigActivity_ViewBinding(ChargeCableConfigActivity target) {
        // Binds against the whole window content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeCableConfigActivity_ViewBinding(final ChargeCableConfigActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
        target.etIpValue = Utils.findRequiredViewAsType(source, R.id.et_ip_value, "field 'etIpValue'", EditText.class);
        target.clIp = Utils.findRequiredViewAsType(source, R.id.cl_ip, "field 'clIp'", ConstraintLayout.class);
        target.tvGateway = Utils.findRequiredViewAsType(source, R.id.tv_gateway, "field 'tvGateway'", TextView.class);
        target.etGatewayValue = Utils.findRequiredViewAsType(source, R.id.et_gateway_value, "field 'etGatewayValue'", EditText.class);
        target.clGateway = Utils.findRequiredViewAsType(source, R.id.cl_gateway, "field 'clGateway'", ConstraintLayout.class);
        target.tvMask = Utils.findRequiredViewAsType(source, R.id.tv_mask, "field 'tvMask'", TextView.class);
        target.etMaskValue = Utils.findRequiredViewAsType(source, R.id.et_mask_value, "field 'etMaskValue'", EditText.class);
        target.clMask = Utils.findRequiredViewAsType(source, R.id.cl_mask, "field 'clMask'", ConstraintLayout.class);
        target.tvDns = Utils.findRequiredViewAsType(source, R.id.tv_dns, "field 'tvDns'", TextView.class);
        target.etDnsValue = Utils.findRequiredViewAsType(source, R.id.et_dns_value, "field 'etDnsValue'", EditText.class);
        target.clDns = Utils.findRequiredViewAsType(source, R.id.cl_dns, "field 'clDns'", ConstraintLayout.class);
        target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
        target.etMacValue = Utils.findRequiredViewAsType(source, R.id.et_mac_value, "field 'etMacValue'", EditText.class);
        target.clMac = Utils.findRequiredViewAsType(source, R.id.cl_mac, "field 'clMac'", ConstraintLayout.class);
        View view;
        // Found once as a plain View because it serves both as the btnNext field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f09017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeCableConfigActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.tvSubtitle = null;
        target.tvIp = null;
        target.etIpValue = null;
        target.clIp = null;
        target.tvGateway = null;
        target.etGatewayValue = null;
        target.clGateway = null;
        target.tvMask = null;
        target.etMaskValue = null;
        target.clMask = null;
        target.tvDns = null;
        target.etDnsValue = null;
        target.clDns = null;
        target.tvMac = null;
        target.etMacValue = null;
        target.clMac = null;
        target.btnNext = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
    }
}
