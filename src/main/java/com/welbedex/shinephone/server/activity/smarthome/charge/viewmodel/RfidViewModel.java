/*
 * Sends RFID card requests for one charging point to the server as JSON posts and publishes each
 * outcome to LiveData that the screens observe. Every method builds a parameter map with the
 * language and the charging user name, turns it into a JSON string, logs it and posts it through
 * PostUtil with an anonymous listener. The list call parses the reply into RfidInfo objects; bind,
 * unbind and recharge all report into one shared LiveData, and the nickname update reports into
 * its own. Network errors, login errors and unparsable replies are reported the same way as a
 * server failure.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.server.activity.smarthome.charge.bean.RfidInfo;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RfidViewModel extends ViewModel {
    /**
     * Pair of (card list, message): success sets (list, null) and every failure sets (null, ""),
     * so observers have to test the list for null, because the message is never a server text.
     */
    private final MutableLiveData<Pair<List<RfidInfo>, String>> rfidInfoListLiveData = new MutableLiveData<>();
    /**
     * Pair of (server code, server "data" text), shared by bind, unbind and recharge, so an
     * observer only sees the code and text and must itself remember which of the three it started;
     * -1 with "" marks a transport, login or parse failure.
     */
    private final MutableLiveData<Pair<Integer, String>> operateRfidCardLiveData = new MutableLiveData<>();
    /**
     * Same (code, text) shape as the card operations, but a separate LiveData, so nickname results
     * and card results never reach each other's observers.
     */
    private final MutableLiveData<Pair<Integer, String>> operateRfidNickLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<List<RfidInfo>, String>> getRfidInfoListLiveData() {
        return rfidInfoListLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getOperateRfidCardLiveData() {
        return operateRfidCardLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getOperateRfidNickLiveData() {
        return operateRfidNickLiveData;
    }

    /**
     * 获取RFID列表
     * @param chargingNumber 充电桩ID
     */
    public void getRfidList(String chargingNumber) {
        // Request body holds the language, the charging point id and the user id; there is no rfid
        // field because the whole list is asked for.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        paramsMap.put("chargeId", chargingNumber);
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonString = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(jsonString);
        PostUtil.postJson(SmartHomeUrlUtil.getRfidList(), jsonString,
                new PostUtil.postListener() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt with -1 means a missing or non-numeric code falls into the
                            // failure branch instead of throwing.
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                // getJSONArray throws when "data" is missing or not an array,
                                // which ends in the catch below as a failure; an empty array gives
                                // an empty, non-null list and so still counts as success.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<RfidInfo> rfidInfoList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element must have all five fields; getDouble and
                                    // getString throw on a missing key, so one malformed card
                                    // fails the whole list, not only that card.
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    double price = obj.getDouble("price");
                                    String rfid = obj.getString("rfid");
                                    String rfidType = obj.getString("rfidType");
                                    String status = obj.getString("status");
                                    String nickName = obj.getString("nickName");
                                    RfidInfo rfidInfo = new RfidInfo(price, rfid, rfidType, status, nickName);
                                    rfidInfoList.add(rfidInfo);
                                }
                                rfidInfoListLiveData.setValue(Pair.create(rfidInfoList, null));
                            } else {
                                // A non-zero code drops the server's reply and reports the same
                                // (null, "") as a parse failure.
                                rfidInfoListLiveData.setValue(Pair.create(null, ""));
                            }
                        } catch (JSONException e) {
                            rfidInfoListLiveData.setValue(Pair.create(null, ""));
                        }
                    }

                    @Override
                    public void Params(Map<String, String> params) {

                    }

                    @Override
                    public void LoginError(String error) {
                        // A login error is reported exactly like a failed request, with no
                        // separate signal.
                        rfidInfoListLiveData.setValue(Pair.create(null, ""));
                    }
                });
    }

    /**
     * 绑定RFID卡
     * @param chargingNumber 充电桩ID
     * @param rfid RFID卡号
     */
    public void bindRfidCard(String chargingNumber, String rfid) {
        // Same body as the list request plus the card number to bind.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        paramsMap.put("chargeId", chargingNumber);
        paramsMap.put("rfid", rfid);
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonString = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(jsonString);
        PostUtil.postJson(SmartHomeUrlUtil.bindRfid(), jsonString,
                new PostUtil.postListener() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The server code is passed on as given, so 0 and every server error
                            // code reach the observer along with the server's "data" text;
                            // optString yields "" when "data" is missing.
                            int code = jsonObject.optInt("code", -1);
                            String data = jsonObject.optString("data");
                            operateRfidCardLiveData.setValue(Pair.create(code, data));
                        } catch (JSONException e) {
                            // Only a reply that is not valid JSON gets here, and it is mapped to
                            // code -1.
                            operateRfidCardLiveData.setValue(Pair.create(-1, ""));
                        }
                    }

                    @Override
                    public void Params(Map<String, String> params) {

                    }

                    @Override
                    public void LoginError(String error) {
                        operateRfidCardLiveData.setValue(Pair.create(-1, ""));
                    }
                });
    }

    /**
     * 解绑RFID卡
     * @param chargingNumber 充电桩ID
     * @param rfid RFID卡号
     */
    public void unbindRfidCard(String chargingNumber, String rfid) {
        // Same payload as bindRfidCard; only the endpoint differs, and the result lands in the
        // same LiveData.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        paramsMap.put("chargeId", chargingNumber);
        paramsMap.put("rfid", rfid);
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonString = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(jsonString);
        PostUtil.postJson(SmartHomeUrlUtil.unbindRfid(), jsonString,
                new PostUtil.postListener() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code", -1);
                            String data = jsonObject.optString("data");
                            operateRfidCardLiveData.setValue(Pair.create(code, data));
                        } catch (JSONException e) {
                            operateRfidCardLiveData.setValue(Pair.create(-1, ""));
                        }
                    }

                    @Override
                    public void Params(Map<String, String> params) {

                    }

                    @Override
                    public void LoginError(String error) {
                        operateRfidCardLiveData.setValue(Pair.create(-1, ""));
                    }
                });
    }

    /**
     * 余额充值
     * @param chargingNumber 充电桩ID
     * @param rfid RFID卡号
     * @param money 充值金额
     */
    public void balanceRecharge(String chargingNumber, String rfid, int money) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        paramsMap.put("chargeId", chargingNumber);
        paramsMap.put("rfid", rfid);
        // The amount is sent as a decimal string, e.g. 50 becomes "50"; there is no range check
        // here, so 0 or negative amounts are posted as given.
        paramsMap.put("price", String.valueOf(money));
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonString = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(jsonString);
        PostUtil.postJson(SmartHomeUrlUtil.rfidBalanceRecharge(), jsonString,
                new PostUtil.postListener() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code", -1);
                            String data = jsonObject.optString("data");
                            operateRfidCardLiveData.setValue(Pair.create(code, data));
                        } catch (JSONException e) {
                            operateRfidCardLiveData.setValue(Pair.create(-1, ""));
                        }
                    }

                    @Override
                    public void Params(Map<String, String> params) {

                    }

                    @Override
                    public void LoginError(String error) {
                        operateRfidCardLiveData.setValue(Pair.create(-1, ""));
                    }
                });
    }

    /**
     * 更新rfid昵称
     * @param rfid RFID卡号
     * @param strNickName 昵称
     * @param rfidType rfid类型
     */
    public void updateRfidNick(String rfid, String strNickName, String rfidType) {
        // Unlike the other calls, this one sends no charging point id: it goes to the generic
        // command endpoint, and the "cmd" value "updateRfidInfo" selects the operation, with
        // rfidType passed back as the caller supplies it.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lan", MyUpdateUtils.getLanguage());
        paramsMap.put("rfid", rfid);
        paramsMap.put("nickName", strNickName);
        paramsMap.put("cmd", "updateRfidInfo");
        paramsMap.put("rfidType", rfidType);
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonString = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(jsonString);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), jsonString,
                new PostUtil.postListener() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code", -1);
                            String data = jsonObject.optString("data");
                            operateRfidNickLiveData.setValue(Pair.create(code, data));
                        } catch (JSONException e) {
                            operateRfidNickLiveData.setValue(Pair.create(-1, ""));
                        }
                    }

                    @Override
                    public void Params(Map<String, String> params) {

                    }

                    @Override
                    public void LoginError(String error) {
                        operateRfidNickLiveData.setValue(Pair.create(-1, ""));
                    }
                });
    }
}
