/*
 * Holds a device password fetched from the server, plus a flag for whether the user must still
 * type one in. getPassword with arguments asks MyControl for the password by serial and, when the
 * callback fires, stores the msg field of the parsed NewPwdBean. The no-argument getPassword only
 * reads that field, which stays null until the callback has run.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;

public class GetPasswordViewModel extends ViewModel {

    /**
     * Starts true; only setNeedInputPassword changes it.
     */
    private boolean needInputPassword = true;
    private String password;

    public String getPassword() {
        return password;
    }

    public boolean isNeedInputPassword() {
        return needInputPassword;
    }

    public void setNeedInputPassword(boolean needInputPassword) {
        this.needInputPassword = needInputPassword;
    }

    public void getPassword(FragmentActivity activity, int sPrefPid, String getSerialNum) {
        MyControl.getPasswordByDeviceV2(activity, sPrefPid, getSerialNum, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String str) {
                try {
                    NewPwdBean bean;
                    // An empty response yields a fresh bean instead of being parsed. Malformed
                    // JSON throws inside the try, is printed, and leaves password unchanged.
                    if(TextUtils.isEmpty(str)){
                        bean = new NewPwdBean();
                    }else {
                        bean = new Gson().fromJson(str, NewPwdBean.class);
                    }
                    password = bean.getMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
