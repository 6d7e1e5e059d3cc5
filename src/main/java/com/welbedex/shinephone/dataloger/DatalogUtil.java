/*
 * Static helpers that each send one HTTP request through PostUtil or GetUtil and turn the reply
 * into a callback. One resets a datalogger's status, and three report the boolean result of a
 * country check on a plant or a datalogger. Each request supplies its form fields through the
 * listener's Params method, and the reply comes back through success or LoginError. In the three
 * country checks, parse errors and login errors become a false result instead of being thrown, so
 * callers only ever receive a boolean.
 */
package com.welbedex.shinephone.dataloger;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantManagerDeticalEditBean;
import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class DatalogUtil {

    /**
     * Callback pair for resetDatalog: onResetLiseners runs after a successful reply, and
     * onResetFail runs on LoginError.
     */
    public interface DataLogResetListeners{
        void onResetLiseners();
        void onResetFail();
    }
    /**
     * Posts datalogSn to the reset-status URL. The reply body is never read, so any success reply
     * counts as a reset, and success also dismisses the shared Mydialog progress dialog.
     */
    public static void resetDatalog(final String datalogSn, final DataLogResetListeners listeners) {
        PostUtil.post(Urlsutil.resetStatus(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                listeners.onResetLiseners();
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String s) {
                listeners.onResetFail();
            }

        });
    }

    /**
     * Receives the boolean outcome of the country checks below, where false also stands for each
     * failure path.
     */
    public interface requestDataLogCountryCallback {
        void onResult(boolean isAuCountry);
    }

    public static void getDatalogCountry(final String plantId, final requestDataLogCountryCallback callback) {
        // An empty or null plantId answers false immediately, without any network request.
        if (TextUtils.isEmpty(plantId)) {
            callback.onResult(false);
            return;
        }
        GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    // Building a JSONObject first rejects a reply that is not a JSON object; that
                    // reply lands in the catch and yields false.
                    JSONObject jsonObject = new JSONObject(json);
                    Powerdata powerdata = new Gson().fromJson(jsonObject.toString(), Powerdata.class);
                    // The match is exact and case-sensitive, and a null country gives false. For
                    // example, "Australia" gives true, while "australia" or "AU" gives false.
                    boolean isAuCountry = "Australia".equals(powerdata.getCountry());
                    callback.onResult(isAuCountry);
                } catch (Exception e) {
                    callback.onResult(false);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
            }

            @Override
            public void LoginError(String tips) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Same check as getDatalogCountry, but through the OSS plant-management endpoint, which also
     * needs a serverId and wraps the plant inside a result/obj envelope.
     */
    public static void postOssPlantManageGetPlant(String plantId, String serverId, requestDataLogCountryCallback callback) {
        if (TextUtils.isEmpty(plantId)) {
            callback.onResult(false);
            return;
        }
        PostUtil.post(OssUrls.postOssPlantManageGetPlant(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only result == 1 counts as success and any other code answers false. A
                    // missing result or obj key throws into the catch, which also answers false.
                    if (jsonObject.getInt("result") == 1) {
                        OssPlantManagerDeticalEditBean powerdata = new Gson().fromJson(String.valueOf(jsonObject.getJSONObject("obj")), OssPlantManagerDeticalEditBean.class);
                        if (powerdata != null) {
                            boolean isAuCountry = "Australia".equals(powerdata.getCountry());
                            callback.onResult(isAuCountry);
                        }
                    } else {
                        callback.onResult(false);
                    }
                } catch (Exception e) {
                    callback.onResult(false);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                // String.valueOf turns a null serverId into the text "null" instead of throwing.
                map.put("serverId", String.valueOf(serverId));
            }

            @Override
            public void LoginError(String tips) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Unlike the plant-based checks, this one has no empty-input guard, so an empty datalogSn is
     * still posted.
     */
    public static void getDatalogCountryBySn(final String datalogSn, final requestDataLogCountryCallback callback) {
        PostUtil.post(Urlsutil.checkDatalogCountry(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optBoolean falls back to false when obj is missing or cannot be read as a
                    // boolean.
                    boolean obj = object.optBoolean("obj");
                    callback.onResult(obj);
                } catch (Exception e) {
                    callback.onResult(false);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String s) {
                callback.onResult(false);
            }
        });
    }
}
