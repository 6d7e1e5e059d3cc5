/*
 * Holds the state the settings list works from and the two network calls behind it. getWITSetData
 * shows a loading dialog, posts the device serial, and hands the "obj" part of a reply whose
 * result is "1" to the view. getPWD loads the device password asynchronously into setPwd. key is
 * written by the activity before each data request and read back when the reply arrives.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WitSetPresenter extends BasePresenter<WitSetView> {

    /**
     * Key of the tapped entry; the activity sets it before calling getWITSetData and uses it to
     * choose the target screen.
     */
    public String key;

    public WitSetPresenter(Context context, WitSetView baseView) {
        super(context, baseView);
    }



    /**
     * 获取设置数据
     * @param witSn 逆变器SN
     */
    public void getWITSetData(String witSn){
        Mydialog.Show(context);
        addPostQuest(Urlsutil.getWITSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("witSn",witSn);
            }

            @Override
            public void success(String s) {
               try {
                    JSONObject object = new JSONObject(s);
                   // A missing "result" field defaults to "0", which counts as a failed request.
                   String msg = object.optString("result", "0");

                   if ("1".equals(msg)) {
                        JSONObject obj = object.optJSONObject("obj");
                        if (getView() != null) {
                            // The view is checked first because it may be gone when the reply
                            // arrives.
                            getView().getData(obj.toString());
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String message) {

            }
        });
    }

    /**
     * Stays null until the getPWD callback has run.
     */
    public String setPwd;
    public void getPWD(String deviceSn) {
        // 密码
        MyControl.getPasswordByDeviceV2((FragmentActivity) context, 13, deviceSn, ret -> {
            try {
                // An empty reply yields a fresh bean rather than a parse, and any parse exception
                // is printed and leaves setPwd as it was.
                NewPwdBean bean = TextUtils.isEmpty(ret) ? new NewPwdBean() : new Gson().fromJson(ret, NewPwdBean.class);
                setPwd = bean.getMsg();
            } catch (Exception err) {
                err.printStackTrace();
            }
        });
    }




}
