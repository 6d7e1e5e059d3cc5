/*
 * Loads a device's PV linkage task settings from one endpoint, then the plant's device list from
 * another, and saves edited settings as a JSON body. getPVLinkageTask calls getMicList only after
 * a code-200 reply, so the view gets the task info before the device info. The last parsed device
 * list response is kept in micBean and exposed through getMicBean. getCurrNominalPower looks up a
 * serial number in such a list. Errors and server messages reach the view through showTips.
 */
package com.welbedex.power.device.infinity.common.smartpv;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.bean.PvLinkageTaskBean;
import com.welbedex.power.utils.CommUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public class SmartPvPresenterV2 extends BasePresenter<ISmartPvViewV2> {

    private MicBean micBean;

    public MicBean getMicBean() {
        return micBean;
    }

    public SmartPvPresenterV2(Context context, ISmartPvViewV2 baseView) {
        super(context, baseView);
    }

    //获取智能时间联动数据接口
    public void getPVLinkageTask(String sn, String plantId) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/" +
                "imqtt/shinePhonePVLinkage/getPVLinkageTaskWithItem";
        addDisposable(apiServer.getPVLinkageTask(url, sn), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String s) {
                PvLinkageTaskBean bean = new Gson().fromJson(s, PvLinkageTaskBean.class);
                if (bean != null && bean.getCode() == 200) {
                    baseView.handleTaskInfo(bean.getData());
                    // Passes false both to the observer and to the dialog check, so this follow-up
                    // fetch only refreshes the top device and never opens the device picker.
                    getMicList(plantId, false);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showTips(msg);
            }
        });
    }

    public void getMicList(String plantId, boolean isShowDialog) {
        String url = AppPrefsUtils.getServerHost() + "/newTwoEicAPI.do?op=getMicListByPlantId";
        addDisposable(apiServer.getMicList(url, plantId), new BaseObserver<String>(baseView, isShowDialog) {
            @Override
            public void onSuccess(String s) {
                // micBean is replaced on every successful reply, even one with a failing result or
                // an empty list, so getMicBean always reflects the latest response.
                micBean = new Gson().fromJson(s, MicBean.class);
                // The view is updated only when result is 1 and the list has at least one device;
                // otherwise it gets no callback and no tip.
                if (micBean != null && micBean.getResult() == 1 && micBean.getObj() != null && micBean.getObj().size() > 0) {
                    baseView.handleTop1MicInfo(micBean.getObj());
                    if (isShowDialog) {
                        baseView.showMicDialog(micBean.getObj());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showTips(msg);
            }
        });
    }

    //保存智能时间联动数据接口
    public void savePVLinkageTask(String inverterId, String deviceSn, int generationPower, int enable,
                                  List<PvLinkageTaskBean.TaskInfo.ItemListBean> list) {
        // The list is serialized with fastjson and then re-parsed into an org.json JSONArray at
        // timeItemList, so it nests as a real array and not as a quoted string.
        String timeItemJson = JSONObject.toJSONString(list);
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("deviceSn", deviceSn);
            object.put("generationPower", generationPower);
            object.put("pvLinkageEnable", enable);
            object.put("serverHost", AppPrefsUtils.getServerHost());
            object.put("inverterId", inverterId);
            object.put("timeItemList", new JSONArray(timeItemJson));
            object.put("lan", CommUtils.getLan());
        } catch (JSONException e) {
            // If a put fails, the fields added before it stay in the object and the request is
            // still sent.
            e.printStackTrace();
        }
        String jsonString = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addDisposable(apiServer.savePvInfo(body), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String s) {
                try {
                    org.json.JSONObject object1 = new org.json.JSONObject(s);
                    int code = object1.getInt("code");
                    String msg = object1.getString("msg");
                    // The server message is shown whatever the code is; saveSuccess fires only for
                    // 200.
                    baseView.showTips(msg);
                    if (code == 200) {
                        baseView.saveSuccess();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks code or msg, is only logged and shows no
                    // tip.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showTips(msg);
            }
        });
    }

    /**
     * Linear scan that returns the first device whose serial matches sn, or an empty string when
     * none matches or the list is empty. For example, with devices A and B and sn "B", it returns
     * B's nominal power.
     */
    public String getCurrNominalPower(String sn, List<MicBean.DeviceBean> obj) {
        for (MicBean.DeviceBean bean : obj) {
            if (bean.getDeviceSn().equals(sn)) {
                return bean.getNominalPower();
            }
        }
        return "";
    }
}
