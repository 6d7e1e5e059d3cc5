/*
 * Loads the settings and the admin password for one device serial number and passes each result to
 * the view, provided the view is still attached. getPWD also keeps the password response's msg in
 * setPwd for later use by the caller.
 */
package com.welbedex.shinephone.server.activity.welink.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.welink.view.WelinkDevSetView;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.util.MyUtils;

public class WelinkDevSetPresenter extends BasePresenter<WelinkDevSetView> {

    public int pos;
    /**
     * Holds the msg of the most recent password response handled by getPWD.
     */
    public String setPwd;

    public WelinkDevSetPresenter(Context context, WelinkDevSetView view) {
        super(context, view);
    }

    public void getWITSetData(String sn) {
        // The result code is ignored; whatever data comes back goes straight to the view.
        MyUtils.getDevcieSetValueTlx(context, sn, 0, (code, data) -> {
            if (getView() != null) {
                getView().getData(data);
            }
        });
    }

    //获取管理员密码
    public void getPWD(String sn) {
        // context must be a FragmentActivity, or this cast throws before any request is made.
        MyControl.getPasswordByDeviceV2((FragmentActivity) context, 5, sn,
                (pwdJson) -> {
                    try {
                        NewPwdBean pwdBean;

                        // An empty response becomes a blank NewPwdBean so the view is still
                        // called. Malformed JSON throws and is only logged.
                        if (TextUtils.isEmpty(pwdJson)) {
                            pwdBean = new NewPwdBean();
                        } else {
                            pwdBean = new Gson().fromJson(pwdJson, NewPwdBean.class);
                        }

                        setPwd = pwdBean.getMsg();

                        if (getView() != null) {
                            getView().getPassword(pwdBean);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }
}
