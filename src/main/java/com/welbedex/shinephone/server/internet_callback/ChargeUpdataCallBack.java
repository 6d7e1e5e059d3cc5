/*
 * Parses replies for the charger firmware update flow. The mode fixed at construction picks which
 * parser runs, so each request needs its own callback instance. Mode 0 reads version info from the
 * first element of a data array. Mode 1 reports whether the update started. Mode 2 maps a textual
 * install state to progress callbacks. Modes 1 and 2 share the same failure handling: code 1 gives
 * the generic failed text, code 2 gives the offline text, and any other non-zero code shows the
 * raw data text. A type outside 0 to 2 makes success do nothing.
 */
package com.welbedex.shinephone.server.internet_callback;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.view.ChargeUpdataView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeUpdataCallBack implements PostJsonListener {
    private ChargeUpdataView baseView;
    // 0 检查版本 1 发起更新 2 进度条更新
    private int type;

    /**
     * @param baseView
     * @param type     0 检查版本 1 发起更新 2 进度条更新
     */
    public ChargeUpdataCallBack(ChargeUpdataView baseView, int type) {
        this.baseView = baseView;
        this.type = type;
    }

    @Override
    public void success(String jsonStr) {
        // The type is checked before parsing, so JSON for any other type is never read.
        if (type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    // An empty array gives no callback. A missing array throws on the null and is
                    // caught below.
                    if (data.length() > 0) {
                        JSONObject item = data.optJSONObject(0);
                        String nowVersion = item.optString("nowVersion");
                        String needUpdate = item.optString("needUpdate");
                        String newVersion = item.optString("newVersion");
                        // Only the exact string "true" counts as needing an update. Values such as
                        // "True" or an empty string give false.
                        baseView.checkVersion(nowVersion, newVersion, "true".equals(needUpdate));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type == 1) {

            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    //启动成功
                    baseView.updataSuccess();
                } else if (code == 1){
                    String format = ShineApplication.getAppString(R.string.all_failed);
                    //启动失败
                    baseView.updataFail(format);
                } else if (code==2){
                    String format = ShineApplication.getAppString(R.string.不在线);
                    baseView.updataFail(format);
                } else {
                    String data = jsonObject.optString("data");
                    baseView.updataFail(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type == 2) {

            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    // optString returns an empty string, not null, for a missing data field. That
                    // keeps the String switch from throwing and sends it to the default case.
                    String data = jsonObject.optString("data");

                    int status = -1;

                    // Example: data "DownloadFailed" gives status 3, which leads to
                    // upProgressFail, just as "Failed" (status 2) does.
                    switch (data) {
                        case "Installed":
                            //安装成功
                            status = 1;
                            break;
                        case "Failed":
                            //安装失败
                            status = 2;
                            break;
                        case "Downloading":
                            //正在下载
                            status = 0;
                            break;
                        case "DownloadFailed":
                            //下载失败
                            status = 3;
                            break;
                        default:
                            // Unknown states keep -1, which matches none of the branches below, so
                            // the view is not called.
                            status = -1;
                            break;

                    }

                    if (status == 0) {
                        //下载中
                        baseView.upProgress(50);
                    } else if (status == 1) {
                        //成功
                        baseView.upProgressSuccess();
                    } else if (status == 2||status==3) {
                        //失败
                        baseView.upProgressFail();
                    }

                } else if (code == 1){
                    String format = ShineApplication.getAppString(R.string.all_failed);
                    //启动失败
                    baseView.updataFail(format);
                } else if (code==2){
                    String format = ShineApplication.getAppString(R.string.不在线);
                    baseView.updataFail(format);
                }else {
                    //错误
                    String data = jsonObject.optString("data");
                    baseView.updataFail(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void error(String errorStr) {

    }
}
