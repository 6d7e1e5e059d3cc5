/*
 * Loads, edits and renames one charging pile's settings, and fetches the time-zone list, each by
 * posting JSON to a SmartHomeUrlUtil endpoint through PostUtil. The public chargeId field must be
 * set before any request is made, because every request body carries it. Each reply is parsed for
 * an integer "code". A code of 0 is passed on to the attached ChargeBaseView, or for a rename is
 * broadcast on EventBus, and 501 calls SmartHomeUtil.loginCharge. The last time-zone list fetched
 * is kept in zones and read through getZones.
 */
package com.welbedex.shinephone.server.charge.setting.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.server.charge.bean.ChargeZone;
import com.welbedex.shinephone.server.charge.setting.view.ChargeBaseView;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeBasicPresenter extends BasePresenter<ChargeBaseView> {
    /**
     * Starts empty and is replaced, not appended to, on each successful getTimeZone, so a caller
     * holding the old reference keeps the old list.
     */
    private List<ChargeZone> zones = new ArrayList<>();

    public ChargeBasicPresenter(Context context, ChargeBaseView view) {
        super(context, view);
    }

    public List<ChargeZone> getZones() {
        return zones;
    }

    /**
     * 回显数据
     */

    public void refreshDate() {
        // The device id goes under "sn" here, while requestEdit sends it as "chargeId" and
        // editEnergyName as "devId".
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("sn", chargeId);
        mMap.put("userId", SmartHomeUtil.getChargingUserName());
        mMap.put("lan", MyUpdateUtils.getLanguage());
        String mJsonString = SmartHomeUtil.mapToJsonString(mMap);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), mJsonString, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String result) {
                // Dismissed before parsing, so the progress dialog closes even when the body is
                // not valid JSON and the catch below only prints the error.
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // The whole response body, not only its data part, is mapped onto
                        // PileSetBean.
                        PileSetBean bean = new Gson().fromJson(result, PileSetBean.class);
                        // The view can be detached by the time the asynchronous reply arrives, so
                        // each callback checks getView first.
                        if (getView() != null) {
                            getView().showBasicParam(bean);
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
            }
        });
    }

    /**
     * Must be set by the owner before any request method is called; requests read it when they are
     * built, and editEnergyName reads it again when its reply arrives.
     */
    public String chargeId;

    /**
     * 修改回显
     */
    public void requestEdit(final String key, final String value) {

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("chargeId", chargeId);
        mMap.put("userId", SmartHomeUtil.getChargingUserName());
        mMap.put("lan", MyUpdateUtils.getLanguage());
        // The edited setting is put last, so a key of "chargeId", "userId" or "lan" would replace
        // the value put above.
        mMap.put(key, value);
        String mJsonString = SmartHomeUtil.mapToJsonString(mMap);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), mJsonString, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();

                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 0) {
                        if (getView() != null) {
                            // Hands back the same key and value that were sent, so the view can
                            // update just that one field.
                            getView().chargeSetSuccess(key, value);
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    }
                    // Runs for every reply that parses, whatever its code, and shows the server's
                    // "data" text; if "data" is missing, getString throws and the catch only
                    // prints it, after the view was already told.
                    T.toast(object.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
            }
        });
    }

    /**
     * 修改别名
     */
    public void editEnergyName(final String name) throws JSONException {
        // Built with JSONObject directly; its put calls are what can throw the declared
        // JSONException.
        JSONObject object = new JSONObject();
        object.put("devId", chargeId);
        object.put("devType", "charger");
        object.put("name", name);
        object.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJson(SmartHomeUrlUtil.postRequestEditDevName(), object.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Any other code, including 501, is ignored here.
                    if (code == 0) {
                        DevEditNameBean bean = new DevEditNameBean();
                        bean.setDevId(chargeId);
                        bean.setName(name);
                        // Listeners get the device id and new name through the default EventBus;
                        // this presenter's view is not called.
                        EventBus.getDefault().post(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });

    }

    public void getTimeZone() {
        // The request body is an empty JSON object, "{}".
        String mJsonString = new JSONObject().toString();
        PostUtil.postJson(SmartHomeUrlUtil.timeZoneList2(), mJsonString, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when "code" is missing or not numeric, so such a reply is
                    // treated as success.
                    int code = object.optInt("code");
                    if (code == 0) {
                        JSONArray optJSONArray = object.optJSONArray("data");
                        // A success reply without a "data" array leaves zones and the view
                        // unchanged.
                        if (optJSONArray != null) {
                            List<ChargeZone> tempList = new ArrayList<>();
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                JSONObject jsonObject = optJSONArray.getJSONObject(i);
                                // Each element is turned back into a string and parsed on its own;
                                // one malformed element aborts the whole loop through the catch
                                // and keeps the previous zones.
                                ChargeZone chargeZone =
                                        new Gson().fromJson(jsonObject.toString(), ChargeZone.class);

                                tempList.add(chargeZone);
                            }

                            // Assigned before the view is notified, so getZones already returns
                            // the new list while zoneList runs.
                            zones = tempList;

                            if (getView() != null) {
                                getView().zoneList(tempList);
                            }
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }
}
