/*
 * Manages PV linkage for a device. It loads the saved linkage task, loads the plant's Mic list,
 * saves edited tasks and looks up the nominal power of a selected Mic. getPVLinkageTask chains
 * into getMicList after a code-200 task response, so one call fills both the task and the Mic
 * information. The parsed Mic response is cached in micBean and exposed through getMicBean, so
 * callers see whatever the latest getMicList call parsed.
 */
package com.welbedex.power.device.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.bean.PvLinkageTaskBean;
import com.welbedex.power.device.view.ISmartPvView;
import com.welbedex.power.utils.CommUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public class SmartPvPresenter extends BasePresenter<ISmartPvView> {

    /**
     * Replaced on every successful getMicList response, even when that response parses to null or
     * has no usable list.
     */
    private MicBean micBean;

    public MicBean getMicBean() {
        return micBean;
    }

    public SmartPvPresenter(Context context, ISmartPvView BaseV) {
        super(context, BaseV);
    }

    //获取服务器配置参数
    public void getPVLinkageTask(String deviceSn, String plantId) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/getPVLinkageTaskWithItem";
        addDisposable(apiServer.getPVLinkageTask(url, deviceSn), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                PvLinkageTaskBean linkageTaskBean = new Gson().fromJson(json, PvLinkageTaskBean.class);
                if (linkageTaskBean != null && linkageTaskBean.getCode() == 200) {                                                      //服务器配置项存在时直接显示服务器的配置项
                    baseView.handleTaskInfo(linkageTaskBean.getData());
                    // The Mic list is requested only after a code-200 task response, and with
                    // false, so no Mic dialog opens on this path.
                    getMicList(plantId, false);
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    //获取Mic列表
    public void getMicList(String plantId, boolean isLoading) {
        String url = AppPrefsUtils.getServerHost() + "/newTwoEicAPI.do?op=getMicListByPlantId";
        addDisposable(apiServer.getMicList(url, plantId), new BaseObserver<String>(baseView, isLoading) {
            @Override
            public void onSuccess(String json) {
                micBean = new Gson().fromJson(json, MicBean.class);
                // Success here means result 1, not code 200. handleTop1MicInfo runs for any
                // non-empty list, while showMicDialog runs only when isLoading is true; isLoading
                // is also passed to the observer.
                if (micBean != null && micBean.getResult() == 1 && micBean.getObj() != null && micBean.getObj().size() > 0) {              //刷新列表数据
                    baseView.handleTop1MicInfo(micBean.getObj());
                    if (isLoading) {
                        baseView.showMicDialog(micBean.getObj());
                    }
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    //保存PV联动数据
    public void savePVLinkageTask(String mDeviceSn, String mSn, int mPvTaskNomPower, int on, List<PvLinkageTaskBean.TaskInfo.ItemListBean> itemBeanList) {
        // The items are serialized with fastjson and then re-parsed into an org.json JSONArray, so
        // they nest in the body as an array rather than as a quoted string.
        String itemBeanStr = JSONObject.toJSONString(itemBeanList);
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            // mSn is sent as deviceSn and mDeviceSn as inverterId.
            object.put("deviceSn", mSn);
            object.put("generationPower", mPvTaskNomPower);
            object.put("pvLinkageEnable", on);
            object.put("serverHost", AppPrefsUtils.getServerHost());
            object.put("inverterId", mDeviceSn);
            object.put("timeItemList", new JSONArray(itemBeanStr));
            object.put("lan", CommUtils.getLan());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above skips the remaining puts, but the request is still sent with the
        // fields added so far.
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(apiServer.savePvInfo(body), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                org.json.JSONObject object;
                try {
                    object = new org.json.JSONObject(json);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // The server msg is shown before the code check, so it appears on failure too;
                    // saveSuccess follows only for code 200.
                    baseView.showTips(msg);
                    if (code == 200) {
                        baseView.saveSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    //获取当前选中mic设备
    public String getCurrNominalPower(String mSn, List<MicBean.DeviceBean> deviceList) {
        // Linear scan that returns the nominal power of the first entry whose serial equals mSn;
        // an empty list or no match yields an empty string. Each entry's serial is dereferenced,
        // so entries need non-null serials.
        for (MicBean.DeviceBean deviceBean : deviceList) {            //判断集合里面存在当前选定的Mic
            String deviceSn = deviceBean.getDeviceSn();
            if (deviceSn.equals(mSn)) {
                return deviceBean.getNominalPower();
            }
        }
        return "";
    }
}
