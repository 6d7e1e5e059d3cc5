/*
 * Sends a datalogger alias change to the server and publishes the outcome through a LiveData that
 * the screen observes.
 */
package com.welbedex.shinephone.dataloger.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DatalogerViewModel extends ViewModel {
    //采集器修改别名  first ->  true 修改成功    false 修改失败;    second -> 采集器信息
    private final MutableLiveData<Pair<Boolean, DatalogBean>> dataloggerUpdataLiveData;
    public DatalogerViewModel() {
        dataloggerUpdataLiveData = new MutableLiveData<>();
    }
    public MutableLiveData<Pair<Boolean, DatalogBean>> getDataloggerUpdataLiveData() {
        return dataloggerUpdataLiveData;
    }

    /**
     * 修改数采器别名
     */
    public void datalogAupdate(final String datalogerSn, final String alias, final String unitId) {
        Urlsutil urlsutil = new Urlsutil();
        PostUtil.post(urlsutil.datalogAupdate, new PostUtil.postListener() {
            @Override
            public void LoginError(String loginError) {
            }

            @Override
            public void success(String s) {
                // The shared progress dialog is dismissed before parsing, so it closes even when
                // the reply is unreadable.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // get(...).toString() makes both a JSON boolean true and the string "true"
                    // count as success. A missing "success" key throws and falls into the catch.
                    String returnCode = jsonObject.get("success").toString();
                    boolean update = "true".equals(returnCode);
                    DatalogBean datalogBean = new DatalogBean();
                    datalogBean.setDatalog_sn(datalogerSn);
                    datalogBean.setAlias(alias);
                    // setValue must run on the main thread, so this relies on PostUtil delivering
                    // success there.
                    dataloggerUpdataLiveData.setValue(new Pair<>(update, datalogBean));
                } catch (JSONException e) {
                    // On unparsable JSON the bean is null, so observers must check the second
                    // value before using it.
                    dataloggerUpdataLiveData.setValue(new Pair<>(false, null));
                }

            }

            @Override
            public void Params(Map<String, String> map) {
                // These field names form the body of the datalogAupdate request.
                map.put("datalogSN", datalogerSn);
                map.put("alias", alias);
                map.put("unitId", unitId);
            }
        });
    }
}
