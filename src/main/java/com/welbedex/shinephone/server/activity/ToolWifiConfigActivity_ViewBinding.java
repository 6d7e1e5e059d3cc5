/*
 * Binds ToolWifiConfigActivity's layout views to its fields and sends clicks on eight views to its
 * single onViewClicked(View) handler, which must tell them apart by the view it receives. The
 * constructor looks up each view by resource id and casts it to the field's type. It keeps its own
 * reference to each view that gets a listener, and unbind() later clears the activity's fields and
 * those listeners. Binding must happen after the activity's content is set, and unbind() may run
 * only once per binding.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.RippleBackground;

public class ToolWifiConfigActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null target marks a binding that has already
     * been cleared.
     */
    private ToolWifiConfigActivity target;

    /**
     * Views that carry click listeners, kept so unbind() can detach each listener; views that are
     * only assigned to activity fields need no such reference.
     */
    private View ivSwitchPasswordView;
    private View mBtnNextView;
    private View ivLeftView;
    private View ivSwitchWifiView;
    private View llTypeWifiView;
    private View llTypeLanView;
    private View ivHostPullView;
    private View ivServerPullView;

    /**
     * Uses the window's decor view as the lookup root, so an id anywhere in the activity's window
     * can be found; if the content is not set yet, the required lookups below throw.
     */
    public ToolWifiConfigActivity_ViewBinding(ToolWifiConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Resolves every id against source and assigns the matching activity field. A required lookup
     * throws IllegalStateException when its id is absent, with the description string in the
     * message, and castView throws when the view's class does not match the field type. A layout
     * that drops or retypes one of these ids therefore fails here, at bind time.
     */
    public ToolWifiConfigActivity_ViewBinding(final ToolWifiConfigActivity target, View source) {
        this.target = target;

        target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // A view that is both a field and a click target is found once, cast for the field, and
        // kept separately for listener removal; the description names both uses so a lookup
        // failure reports each.
        View view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
        target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
        ivSwitchPasswordView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; every
        // listener forwards the clicked view to the same method, so onViewClicked has to branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtHost = Utils.findRequiredViewAsType(source, R.id.etHost, "field 'mEtHost'", EditText.class);
        target.mEtServer = Utils.findRequiredViewAsType(source, R.id.etServer, "field 'mEtServer'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        mBtnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'tvTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_switch_wifi, "field 'ivSwitchWifi' and method 'onViewClicked'");
        target.ivSwitchWifi = Utils.castView(view, R.id.iv_switch_wifi, "field 'ivSwitchWifi'", ImageView.class);
        ivSwitchWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain View fields such as the divider lines use findRequiredView with no cast, so any
        // view class at these ids is accepted.
        target.vLineSsid = Utils.findRequiredView(source, R.id.v_line_ssid, "field 'vLineSsid'");
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        target.vLinePassword = Utils.findRequiredView(source, R.id.v_line_password, "field 'vLinePassword'");
        target.vIP = Utils.findRequiredView(source, R.id.vIP, "field 'vIP'");
        target.vHost = Utils.findRequiredView(source, R.id.vHost, "field 'vHost'");
        target.vServer = Utils.findRequiredView(source, R.id.vServer, "field 'vServer'");
        target.groupRouter = Utils.findRequiredViewAsType(source, R.id.group_router, "field 'groupRouter'", Group.class);
        target.ivTypeWifi = Utils.findRequiredViewAsType(source, R.id.iv_type_wifi, "field 'ivTypeWifi'", ImageView.class);
        target.tvTypeWifi = Utils.findRequiredViewAsType(source, R.id.tv_type_wifi, "field 'tvTypeWifi'", TextView.class);
        target.groupHost = Utils.findRequiredViewAsType(source, R.id.group_host, "field 'groupHost'", Group.class);
        target.ivTypeLan = Utils.findRequiredViewAsType(source, R.id.iv_type_lan, "field 'ivTypeLan'", ImageView.class);
        target.tvTypeLan = Utils.findRequiredViewAsType(source, R.id.tv_type_lan, "field 'tvTypeLan'", TextView.class);
        target.stutasText = Utils.findRequiredViewAsType(source, R.id.stutasText, "field 'stutasText'", TextView.class);

        // These four ids are click targets only: the description names just the method, no
        // activity field is assigned, and the view is kept only so unbind() can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_type_wifi, "method 'onViewClicked'");
        llTypeWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type_lan, "method 'onViewClicked'");
        llTypeLanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_host_pull, "method 'onViewClicked'");
        ivHostPullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_server_pull, "method 'onViewClicked'");
        ivServerPullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a second call hits the null
        // check and throws, instead of clearing an activity that is already cleared.
        ToolWifiConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, any later use of these fields in the activity fails with a
        // NullPointerException instead of touching a view from a released layout.
        target.tvSsid = null;
        target.etPassword = null;
        target.ivSwitchPassword = null;
        target.mEtHost = null;
        target.mEtServer = null;
        target.mBtnNext = null;
        target.mTvTitle = null;
        target.rippleBackground = null;
        target.tvTime = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.relativeLayout1 = null;
        target.headerView = null;
        target.ivWifi = null;
        target.ivSwitchWifi = null;
        target.vLineSsid = null;
        target.ivPassword = null;
        target.vLinePassword = null;
        target.vIP = null;
        target.vHost = null;
        target.vServer = null;
        target.groupRouter = null;
        target.ivTypeWifi = null;
        target.tvTypeWifi = null;
        target.groupHost = null;
        target.ivTypeLan = null;
        target.tvTypeLan = null;
        target.stutasText = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listener captures target and would otherwise keep the activity reachable through the
        // view.
        ivSwitchPasswordView.setOnClickListener(null);
        ivSwitchPasswordView = null;
        mBtnNextView.setOnClickListener(null);
        mBtnNextView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivSwitchWifiView.setOnClickListener(null);
        ivSwitchWifiView = null;
        llTypeWifiView.setOnClickListener(null);
        llTypeWifiView = null;
        llTypeLanView.setOnClickListener(null);
        llTypeLanView = null;
        ivHostPullView.setOnClickListener(null);
        ivHostPullView = null;
        ivServerPullView.setOnClickListener(null);
        ivServerPullView = null;
    }
}
