/*
 * Binds QXBindActivity's views and click handlers by resource id. The constructor looks up each
 * view under source, writes it into the activity's package-visible field, and routes the three
 * buttons to onViewClicked. It keeps the button views so unbind can detach their listeners, then
 * nulls every field. unbind can run only once for each binding.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class QXBindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private QXBindActivity target;

    private View view7f090151;
    private View view7f090133;
    private View view7f090162;

    /**
     * Uses the window's decor view as the root, so it must run after setContentView has inflated
     * the layout.
     */
    public QXBindActivity_ViewBinding(QXBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QXBindActivity_ViewBinding(final QXBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // description string names the field in the error.
        target.mEtAreaCode = Utils.findRequiredViewAsType(source, R.id.etAreaCode, "field 'mEtAreaCode'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        // Each button is looked up once as a plain View, cast for the field, and kept as the view
        // for the click listener.
        view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
        target.mBtnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
        view7f090151 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
        // repeated taps on the request buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtVCode = Utils.findRequiredViewAsType(source, R.id.etVCode, "field 'mEtVCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.btnOk, "field 'mBtnOk'", Button.class);
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnUser, "field 'mBtnUser' and method 'onViewClicked'");
        target.mBtnUser = Utils.castView(view, R.id.btnUser, "field 'mBtnUser'", Button.class);
        view7f090162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mLlPhoneContainer = Utils.findRequiredViewAsType(source, R.id.llPhoneContainer, "field 'mLlPhoneContainer'", LinearLayout.class);
        target.mLlUserContainer = Utils.findRequiredViewAsType(source, R.id.llUserContainer, "field 'mLlUserContainer'", LinearLayout.class);
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    }

    @Override
    public void unbind() {
        QXBindActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAreaCode = null;
        target.mEtPhone = null;
        target.mBtnSendCode = null;
        target.mEtVCode = null;
        target.mBtnOk = null;
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mBtnUser = null;
        target.mRadioGroup = null;
        target.mLlPhoneContainer = null;
        target.mLlUserContainer = null;
        target.headerView = null;

        // Detaching the listeners stops the buttons from holding the activity through their
        // callbacks.
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f090162.setOnClickListener(null);
        view7f090162 = null;
    }
}
