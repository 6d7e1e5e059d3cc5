/*
 * Fetches one storage device's parameters over HTTP GET and hands the parsed bean to the view. A
 * loading dialog is shown before the request. On success the response is parsed with Gson, and
 * showDeviceInfo is called only when the bean is non-null and a view is still attached.
 */
package com.welbedex.shinephone.server.activity.storagees2.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.storagees2.view.SacolarES2View;
import com.welbedex.shinephone.server.bean.StorageParamsBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

public class ScalarES2DetailPresenter extends BasePresenter<SacolarES2View> {

    public ScalarES2DetailPresenter(Context context, SacolarES2View baseView) {
        super(context, baseView);
    }

    public void getInfo(String deviceId) {

        Mydialog.Show(context);
        // The storage id is appended as-is to a base URL taken from Urlsutil, with no encoding
        // applied here.
        String url = new Urlsutil().getSkStorageParams + "&storageId=" + deviceId;
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                try {
                    StorageParamsBean bean = new Gson().fromJson(result, StorageParamsBean.class);
                    if (bean != null && getView() != null) {
                        getView().showDeviceInfo(bean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }
}
