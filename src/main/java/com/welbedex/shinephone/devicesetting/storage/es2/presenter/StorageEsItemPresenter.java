/*
 * Backs a storage settings view with two separate server requests. getPWD asks MyControl for a
 * device password and keeps the message of the parsed NewPwdBean in setPwd. getStorageSetData
 * posts a serial number to the storage settings endpoint and passes the reply's obj JSON to the
 * attached view, along with the caller's isToSetting flag.
 */
package com.welbedex.shinephone.devicesetting.storage.es2.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.storage.es2.view.StorageEsItemsView;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageEsItemPresenter extends BasePresenter<StorageEsItemsView> {
    public StorageEsItemPresenter(Context context, StorageEsItemsView view) {
        super(context, view);
    }

    public String setPwd;
    public String key;

    /**
     * setPwd is only written inside the callback. An empty result gives a fresh NewPwdBean, so
     * setPwd takes that bean's default message. Otherwise Gson parses the JSON. If parsing throws,
     * the exception is printed and setPwd keeps its earlier value.
     */
    public void getPWD(final String deviceSnTest) {
        MyControl.getPasswordByDeviceV2((FragmentActivity) context, 22, deviceSnTest, result -> {
            try {
                NewPwdBean mNewPwdBean;
                if (TextUtils.isEmpty(result)) {
                    mNewPwdBean = new NewPwdBean();
                } else {
                    Gson gson = new Gson();
                    mNewPwdBean = gson.fromJson(result, NewPwdBean.class);
                }
                setPwd = mNewPwdBean.getMsg();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取设置参数
     */
    public void getStorageSetData(String witSn, boolean isToSetting) {
        // isToSetting is not read here. It goes to the view unchanged, so the view can tell a
        // plain refresh from a fetch made before opening a setting.
        PostUtil.post(Urlsutil.postStorage5kSetData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", witSn);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    //1成功，0 失败
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        // Both obj and the view are checked, so a reply without obj, or one that
                        // arrives while getView() returns null, is dropped.
                        if (obj != null && getView() != null) {
                            getView().getData(obj.toString(), isToSetting);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }
}
