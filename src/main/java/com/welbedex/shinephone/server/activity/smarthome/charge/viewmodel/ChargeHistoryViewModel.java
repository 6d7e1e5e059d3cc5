/*
 * Sends two command-style requests to the smart-home endpoint and posts the results to LiveData
 * for the charge-history screen. Each method builds a JSON body with a "cmd" field, posts it
 * through PostUtil.postJson, and parses the reply in a callback that writes to one LiveData. An
 * export yields a (code, data string) pair. The user lookup yields a list of ChargeUser, and each
 * failure path it handles posts an empty list.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.server.activity.smarthome.charge.bean.ChargeUser;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeHistoryViewModel extends ViewModel {
    /**
     * Carries the export result; it is exposed through getMeterPowerLiveData.
     */
    private final MutableLiveData<Pair<Integer, String>> exportLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ChargeUser>> userLiveData = new MutableLiveData<>();

    /**
     * Returns exportLiveData, the export result pair.
     */
    public MutableLiveData<Pair<Integer, String>> getMeterPowerLiveData() {
        return exportLiveData;
    }

    public MutableLiveData<List<ChargeUser>> getUserLiveData() {
        return userLiveData;
    }

    /**
     * 导出充电记录
     */
    public void exportChargeForPDF(String userId, List<String> user, String sn, int page, int pageSize, int lan, String time, List<String> chargeTypes) {
        // Page, page size (sent as "psize"), language and time are always sent. The user and
        // charge-mode lists are added only when non-empty, so a null or empty list leaves that
        // filter out of the request. A JSONException is only printed, and whatever fields were
        // already set are still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", "exportChargeForPDF");
            json.put("userId", userId);
            json.put("sn", sn);
            json.put("page", page);
            json.put("psize", pageSize);
            json.put("lan", lan);
            json.put("time", time);
            if (user != null && user.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < user.size(); i++) {
                    jsonArray.put(user.get(i));
                }
                json.put("userList", jsonArray);
            }
            if (chargeTypes != null && chargeTypes.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < chargeTypes.size(); i++) {
                    jsonArray.put(chargeTypes.get(i));
                }
                json.put("chargeModeList", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json.toString(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing code becomes -1. The pair holds the code and the "data" string
                    // (empty if absent), so observers judge success by the code.
                    int code = jsonObject.optInt("code", -1);
                    String msg = jsonObject.optString("data");
                    exportLiveData.setValue(Pair.create(code, msg));
                } catch (JSONException e) {
                    // A reply that cannot be parsed gives a null code and an empty string.
                    exportLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String s) {

            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }

    /**
     * 获取RFID 用户名
     */
    public void getChargeRecordUserId(String master, String chargeId, int language) {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", "getChargeRecordUserId");
            json.put("userId", master);
            json.put("chargeId", chargeId);
            json.put("lan", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json.toString(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code", -1);
                    // Users are read only when the code is 0 and a "date2" array is present. Every
                    // other case, including a login error, posts an empty list.
                    if (code == 0) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date2");
                        if (jsonArray != null) {
                            // The TypeToken carries the generic List<ChargeUser> type that Gson
                            // needs at run time.
                            List<ChargeUser> users = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ChargeUser>>() {
                            }.getType());
                            userLiveData.setValue(users);
                        } else {
                            userLiveData.setValue(new ArrayList<>());
                        }
                    } else {
                        userLiveData.setValue(new ArrayList<>());
                    }
                } catch (JSONException e) {
                    userLiveData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void LoginError(String s) {
                userLiveData.setValue(new ArrayList<>());
            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }
}
