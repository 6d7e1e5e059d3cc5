/*
 * Shows a promotion dialog for a WeChat mini program and records counters through
 * WechatAppBuriedUtil. The type, register or push, chooses which key is recorded. Creating the
 * view records "freq_2" or "freq_5", and the experience button records "freq_3" or "freq_6" before
 * it starts the mini program. ButterKnife wires the clicks through WechatAdDialog_ViewBinding. The
 * close icon calls the optional close listener; the experience button does not.
 */
package com.welbedex.shinephone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.WechatAppBuriedUtil;

/**
 * 微信小程序推广弹窗
 */
public class WechatAdDialog extends DialogFragment {

    /**
     * These are mutable statics. In the ternaries below, any type other than
     * SHOW_DIALOG_BY_REGISTER is treated as push.
     */
    public static int SHOW_DIALOG_BY_REGISTER = 1;
    public static int SHOW_DIALOG_BY_PUSH = 2;

    private int type = SHOW_DIALOG_BY_REGISTER;

    /**
     * The fragment manager recreates the dialog through this constructor, and onCreateView then
     * restores the type from the arguments.
     */
    public WechatAdDialog() {
    }

    /**
     * The type is kept in a field and also in the arguments Bundle, so it is restored when the
     * dialog is recreated.
     */
    public WechatAdDialog(int SHOW_TYPE) {
        this.type = SHOW_TYPE;
        Bundle args = new Bundle();
        args.putInt("type", SHOW_TYPE);
        setArguments(args);
    }

    /**
     * This is set only through the setter and is not in the arguments, so it is null after
     * recreation.
     */
    private OncloseListeners oncloseListeners;
    public static String WECHART_APP_SHOW_CODE = "WECHART_APP_SHOW_CODE";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field value is the default, so a missing key keeps the constructor's type.
            type = getArguments().getInt("type", type);
        }
        View inflate = inflater.inflate(R.layout.wechat_app_dialog, container);
        // Binding hooks both buttons to onClicklistener through WechatAdDialog_ViewBinding.
        ButterKnife.bind(this, inflate);
        String freq = type == SHOW_DIALOG_BY_REGISTER ? "freq_2" : "freq_5";
        // The counter is recorded every time the view is created, recreation included.
        WechatAppBuriedUtil.saveWeChatCount(getActivity(), freq);
        return inflate;
    }

    @OnClick({R.id.btn_to_experience, R.id.iv_close})
    public void onClicklistener(View view) {
        switch (view.getId()) {
            case R.id.btn_to_experience:
                String freq = type == SHOW_DIALOG_BY_REGISTER ? "freq_3" : "freq_6";
                WechatAppBuriedUtil.saveWeChatCount(getActivity(), freq);
                // The counter is saved before the mini program is launched and the dialog closed.
                AppUtils.startWxMiniProgram(getActivity());
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                if (null != oncloseListeners) {
                    // The listener is optional; the dialog closes either way.
                    oncloseListeners.onClose();
                }
                dismissAllowingStateLoss();
                break;
        }
    }


    public void setOncloseListeners(OncloseListeners oncloseListeners) {
        this.oncloseListeners = oncloseListeners;
    }

    public interface OncloseListeners {
        void onClose();
    }
}
