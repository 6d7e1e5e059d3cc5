/*
 * Sends a request that marks the given error-device ids as read and publishes the outcome on
 * upDataMsgLiveData as a pair of those ids and a success flag. The endpoint comes from the OSS
 * host when a stored OSS url is non-empty, otherwise from the default host.
 */
package com.welbedex.shinephone.server.activity.warn;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class EventViewModel extends ViewModel {

    /**
     * Each result carries the ids string back, so observers can tell which request finished. The
     * flag is false for a result other than 1, for unparseable JSON and for a login error.
     */
    public MutableLiveData<Pair<String, Boolean>> upDataMsgLiveData = new MutableLiveData<>();


    public void updateErrorDeviceIsReading(final String ids) {
        PostUtil.post(resolveUpdateReadUrl(), new PostUtil.postListener() {


            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt returns 0 when the key is missing, so a response without "result"
                    // counts as failure.
                    int result = object.optInt("result");
                    upDataMsgLiveData.setValue(new Pair<>(ids, result == 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    upDataMsgLiveData.setValue(new Pair<>(ids, false));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("ids", ids);
            }

            @Override
            public void LoginError(String result) {
                upDataMsgLiveData.setValue(new Pair<>(ids, false));
            }
        });
    }

    private static String resolveUpdateReadUrl() {
        if (!TextUtils.isEmpty(SqliteUtil.inquiryOssurl())) {
            return OssUrls.updateErrorDeviceIsReading();
        } else {
            return Urlsutil.updateErrorDeviceIsReading();
        }
    }

}
