/*
 * Backs the screen that adds a load to a boost device. getLoads fetches the available load types
 * and shows the first one, addBoostLoad submits the caller-built param string, and getInfo loads
 * the device record into a GroboostInfo for the view. devId, read once from the intent, identifies
 * the device in both addBoostLoad and getInfo, and each outcome goes back to the view through its
 * callbacks.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostLoadView;
import com.welbedex.shinephone.server.bean.smarthome.BoostLoadBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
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

public class BoostLoadPresenter extends BasePresenter<BoostLoadView> {

    /**
     * Load types from getLoads in reply order; each call appends to it without clearing.
     */
    public List<BoostLoadBean> loadBeans = new ArrayList<>();
    public String devId;

    /**
     * 构造
     *
     * @param context
     * @param view
     */
    public BoostLoadPresenter(Context context, BoostLoadView view) {
        super(context, view);
        // The context must be an Activity; devId is null when the extra is missing.
        devId = ((Activity) context).getIntent().getStringExtra("devId");
    }

    /**
     * 获取负载
     */
    public void getLoads() {
        PostUtil.post(SmartHomeUrlUtil.getBoostLoadType(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("language", String.valueOf(MyUtils.getLanguage(context)));
            }

            @Override
            public void success(String s) {
                if(getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        JSONArray obj = jsonObject.optJSONArray("obj");
                        if (obj != null) {
                            for (int i = 0; i < obj.length(); i++) {
                                // One bean per array element. Each key is a load name and its
                                // value a type code; when an element has several keys, each
                                // overwrites name and type, so the last key read wins.
                                BoostLoadBean loadBean = new BoostLoadBean();

                                JSONObject jsonObject1 = obj.optJSONObject(i);
                                Iterator<String> keys = jsonObject1.keys();
                                while (keys.hasNext()) {
                                    String type = keys.next();
                                    String maxPower = jsonObject1.optString(type);
                                    loadBean.setName(type);
                                    loadBean.setType(maxPower);
                                    // Type codes map to fixed maxPower strings whose parts are
                                    // joined by underscores: code 3 gives "3600_3600_3600". Codes
                                    // outside 0 to 4 leave maxPower unset.
                                    switch (maxPower) {
                                        case "0":
                                            loadBean.setMaxPower("3600");
                                            break;
                                        case "1":
                                            loadBean.setMaxPower("10800");
                                            break;
                                        case "2":
                                            loadBean.setMaxPower("3600_3600");
                                            break;
                                        case "3":
                                            loadBean.setMaxPower("3600_3600_3600");
                                            break;
                                        case "4":
                                            loadBean.setMaxPower("3600_10800");
                                            break;
                                    }
                                }
                                loadBeans.add(loadBean);
                            }

                            // Only the first bean is shown; with an empty array nothing reaches
                            // the view.
                            if(loadBeans.size() > 0) {
                                BoostLoadBean boostLoadBean = loadBeans.get(0);
                                getView().showLoads(boostLoadBean);
                            }


                        }
                    } else {
                        // Any result other than 1, a missing one included, reports the generic
                        // server error text.
                        getView().showGetLoadFail(context.getString(R.string.服务器错误));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * 添加Boost负载
     */
    public void addBoostLoad(final String param) throws JSONException {
        // Shows the progress dialog before posting; param is sent unchanged.
        Mydialog.Show(context);
        PostUtil.post(SmartHomeUrlUtil.addBoostLoad(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("uid", SmartHomeUtil.getUserName());
                map.put("param", param);
                map.put("language", String.valueOf(MyUtils.getLanguage(context)));
            }

            @Override
            public void success(String s) {
                if(getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing result defaults to -1, so only an explicit 1 counts as success;
                    // msg, empty if absent, goes to addFail.
                    int result = jsonObject.optInt("result", -1);
                    String msg = jsonObject.optString("msg", "");
                    if(result == 1) {
                        getView().addSuccess();
                    } else {
                        getView().addFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });

    }

    /**
     * 获取设备信息
     */
    public void getInfo() {
        // Same endpoint as the detail presenter's getInfo, but asked with devType "shineBoot" and
        // the device's own devId.
        Mydialog.Show(context);
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("devType", "shineBoot");
                map.put("lan",String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String s) {
                // The dialog is dismissed on success and on LoginError before any parsing.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if("1".equals(jsonObject.optString("result"))) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        // The whole obj is mapped onto GroboostInfo with Gson; a reply whose
                        // result is not "1", or whose text does not parse as JSON, shows nothing.
                        GroboostInfo groboostInfo = new Gson().fromJson(obj.toString(), GroboostInfo.class);
                        if(getView() != null) {
                            getView().showInfo(groboostInfo);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void LoginError(String s) {
                Mydialog.Dismiss();
            }
        });
    }
}
