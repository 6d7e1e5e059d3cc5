/*
 * Sends one edited time period to the server and reports the outcome to PeriodSettingView.
 * postSet_TLXTime shows a progress dialog, posts the fixed fields plus the caller's params, and
 * reads the reply's success field.
 */
package com.welbedex.shinephone.server.activity.us;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class PeriodSettingPresenter extends BasePresenter<PeriodSettingView> {
    public PeriodSettingPresenter(Context context, PeriodSettingView view) {
        super(context, view);
    }


    /**
     * periodId must be an integer string, because the failure paths parse it before passing it to
     * timeEnableFail.
     */
    public void postSet_TLXTime(String deviceSN, String type, String periodId, Map<String, String> params) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("type", "season_time");
                map.put("season", type);
                map.put("time", periodId);
                map.put("serialNum", deviceSN);
                // The caller's params are added last, so any key that matches a fixed field would
                // replace it.
                map.putAll(params);
            }

            @Override
            public void success(String jsonStr) {
                // The view can be gone once the request returns. A parse failure logs the error
                // and is reported through the failure callback.
                if (getView() != null) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        // optString turns a JSON boolean true into "true", so both a boolean and a
                        // string reply count as success.
                        if ("true".equals(json.optString("success"))) {
                            getView().timeEnableSuccess();
                        } else {
                            getView().timeEnableFail(Integer.parseInt(periodId));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().timeEnableFail(Integer.parseInt(periodId));
                    }
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }
}
