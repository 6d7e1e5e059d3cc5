/*
 * Fetches and edits a boost device's details for the boost screen. The constructor casts the
 * context to GroboostActivity to read devId, so the presenter must be built with that activity.
 * getInfo parses one reply and pushes the raw obj JSON, the meter list, a GroboostInfo and the
 * load list into the view and the activity. getLoads fills loadBeans and reports the name whose
 * value equals loadType, so loadType must be set before its reply arrives. setServerName reports
 * the raw result string to the view, while setName posts a JSON body and ignores the reply.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostInfoView;
import com.welbedex.shinephone.server.bean.smarthome.BoostLoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostInfoPresenter extends BasePresenter<BoostInfoView> {
    /**
     * Load types collected by getLoads, one bean per returned entry. getLoads only appends to this
     * list, so calling it twice adds each type again.
     */
    public List<BoostLoadBean> loadBeans = new ArrayList<>();
    public String islost;
    /**
     * Compared with every value in the getLoads reply. If it is null then, equals throws a
     * NullPointerException, which is not caught there.
     */
    public String loadType;
    public String devId;
    /**
     * The last obj from getInfo, kept as a string and also passed to the view.
     */
    public String boostJson;
    public String boostId = "";
    /**
     * Meter ids from the latest getInfo. The list is cleared and refilled only when the reply
     * holds a meterList array.
     */
    public List<String> ameterlist = new ArrayList<>();

    public BoostInfoPresenter(Context context, BoostInfoView view) {
        super(context, view);
        // A context of any other class fails this cast with ClassCastException at construction.
        GroboostActivity activity = (GroboostActivity) context;
        devId = activity.getDevId();
    }

    /**
     * 获取Boost信息
     */
    public void getInfo() {
        Mydialog.Show(context);
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("devType", "shineBoot");
                params.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String json) {
                try {

                    JSONObject object = new JSONObject(json);
                    String result = object.optString("result");
                    // Only the string "1" counts as success, and any other result is dropped
                    // without telling the view.
                    if ("1".equals(result)) {
                        JSONObject obj = object.optJSONObject("obj");
                        if (obj == null) return;
                        boostJson = obj.toString();
                        if (getView() != null) {
                            getView().setBoostJson(boostJson);
                        }
                        JSONArray as = obj.optJSONArray("meterList");
                        if (as != null) {
                            // Clearing first makes the list mirror this reply. The activity
                            // receives it only when non-empty, so an empty array does not reach
                            // the activity.
                            ameterlist.clear();
                            for (int i = 0; i < as.length(); i++) {
                                // Elements are cast directly, so the array must contain JSON
                                // strings.
                                String s = (String) as.get(i);
                                ameterlist.add(s);
                            }
                            if (ameterlist.size() > 0) {
                                ((GroboostActivity) context).setAmeterlist(ameterlist);
                            }
                        }
                        Gson gson = new Gson();
                        // The same obj is also mapped whole onto GroboostInfo with Gson.
                        GroboostInfo groboostInfo = gson.fromJson(obj.toString(), GroboostInfo.class);
                        if (getView() != null) {
                            getView().boostInfo(groboostInfo);
                        }
                        // This local list shadows the loadBeans field, which holds getLoads types,
                        // and leaves that field unchanged.
                        List<LoadBean> loadBeans = new ArrayList<>();
                        JSONArray loadList = obj.optJSONArray("loadList");
                        if (loadList != null) {
                            for (int i = 0; i < loadList.length(); i++) {
                                JSONObject jsonObject = loadList.optJSONObject(i);
                                LoadBean loadBean = gson.fromJson(jsonObject.toString(), LoadBean.class);
                                loadBeans.add(loadBean);
                            }
                            ((GroboostActivity) context).setLoadList(loadBeans);
                        }
                        if (getView() != null) {
                            getView().loadList(loadBeans);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                // A failed request is reported through getInfoFail, and the dialog shown above is
                // not closed in this class.
                if (getView() != null) {
                    getView().getInfoFail();
                }
            }
        });
    }

    /**
     * 重启设备
     */
    public void restartDevice() {
        // Sends uid and the language under the key "language", not "lan" as in getInfo. Only
        // result "1" shows a success toast, and other results and failures stay silent.
        PostUtil.post(SmartHomeUrlUtil.boostRestart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("devType", "shineBoot");
                params.put("uid",SmartHomeUtil.getUserName());
                params.put("language",String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String result = object.optString("result", "");
                    if ("1".equals(result)) {
                        T.make(R.string.成功, context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Requests the load type table, where each obj entry is an object mapping display names to
     * type values.
     */
    public void getLoads() {
        PostUtil.post(SmartHomeUrlUtil.getBoostLoadType(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(MyUtils.getLanguage(context)));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // 1 成功  0 失败
                    int result = object.optInt("result", 0);
                    // A reply with no result defaults to 0 and is ignored.
                    if (result == 1) {
                        JSONArray obj = object.optJSONArray("obj");
                        if (obj != null) {
                            for (int i = 0; i < obj.length(); i++) {
                                BoostLoadBean beans = new BoostLoadBean();
                                JSONObject jsonObject = obj.optJSONObject(i);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String value = jsonObject.optString(key);
                                    // For example, with loadType "1" and an entry {"Heater":"1"},
                                    // the view gets "Heater" and the bean becomes name Heater,
                                    // type 1.
                                    if (loadType.equals(value)) {
                                        if (getView() != null) {
                                            getView().setLoadTypeList(key);
                                        }
                                    }
                                    // If an entry has several keys, the bean keeps only the last
                                    // pair iterated, though every matching key was already
                                    // reported.
                                    beans.setName(key);
                                    beans.setType(value);
                                }
                                loadBeans.add(beans);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Builds the request body as JSON rather than form params.
     */
    public void setName(String name) {
        JSONObject object = new JSONObject();
        // If a put throws, the later fields are skipped, but the partial object is still sent.
        try {
            object.put("devId", devId);
            object.put("devType", "shineBoot");
            object.put("name", name);
            object.put("lan", MyUpdateUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // postJson sends the string as the body, so the Params callback has nothing to add.
        PostUtil.postJson(SmartHomeUrlUtil.postAmeterEdit(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            // The reply is ignored, so the caller learns nothing about success or failure.
            @Override
            public void success(String json) {

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Renames the device on the server through a separate URL from setName.
     */
    public void setServerName(String name) {
        PostUtil.post(Urlsutil.updateBoostName(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("boostName", name);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing result becomes "", and the view receives the raw string and
                    // decides what it means.
                    String result = object.optString("result", "");
                    if (getView() != null) {
                        getView().editName(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }
}
