/*
 * Backs the device settings screen. It renames or unbinds the device, sends single parameter
 * settings, loads device info, lists the account's plants and links the device to a plant. Rename
 * and unbind send org.json bodies as UTF-8 JSON request bodies, while the other calls pass their
 * fields as request arguments. Successful renames, unbinds and plant links post BindGroSuc, along
 * with their own event where they have one, on the default EventBus. setPowerStation re-reads the
 * plant list from the view, and getPowerStationList is what hands that list to the view through
 * setPlantList.
 */
package com.welbedex.power.device.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.eventbus.DeviceNameEvent;
import com.welbedex.eventbus.PlantEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.bean.PlantBean;
import com.welbedex.power.device.view.IPowerSettingView;
import com.welbedex.power.utils.CommUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerSettingPresenter extends BasePresenter<IPowerSettingView> {

    /**
     * Holds the last device-info response parsed by getData03, stored whatever its code.
     */
    private PowerBean.Data03Bean mData03Bean;

    public PowerSettingPresenter(Context context, IPowerSettingView BaseV) {
        super(context, BaseV);
    }

    //修改设备昵称
    public void editNickName(final String deviceSn, final String deviceName) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", deviceSn);
            object.put("deviceName", deviceName);

            object.put("lan", CommUtils.getLan());
            String json = object.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // addDisposable sits inside the try, so a JSONException while building the body skips
            // the request entirely.
            addDisposable(apiServer.editDevName(body), new BaseObserver<String>(baseView, true) {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        if (code == 200) {
                            // On code 200 the view finishes first, and then DeviceNameEvent and
                            // BindGroSuc are posted. The server's msg is shown for every parsed
                            // response, whether it succeeded or not.
                            baseView.onComplete(deviceName);
                            //发送修改成功的消息
                            EventBus.getDefault().post(new DeviceNameEvent(deviceName));
                            EventBus.getDefault().post(new BindGroSuc());
                        }
                        String msg = object.getString("msg");
                        baseView.showTips(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message) {
                    baseView.showTips(message);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消绑定设备
     */
    public void deleteDevice(final String deviceSn) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", deviceSn);
            // userId is filled with the stored account name.
            object.put("userId", AppPrefsUtils.getAccountName());
            object.put("lan", CommUtils.getLan());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike editNickName, this request is sent even if building the body failed, carrying
        // only the fields added before the exception.
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(apiServer.deleteDevice(body), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 200) {
                        // BindGroSuc is posted before the view's unBindComplete runs.
                        EventBus.getDefault().post(new BindGroSuc());
                        baseView.unBindComplete();
                    }
                    String msg = object.getString("msg");
                    baseView.showTips(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    public void setPowerParam(final String deviceSn, final String type, String value) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceSet";
        addDisposable(apiServer.setPowerParam(url, deviceSn, type, value, CommUtils.getTime(), AppPrefsUtils.getAccountName()), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    // Code 1001 shows the server's data text. Code 1 with result "true" updates
                    // the view's value before the success tip, and code 1 with any other result
                    // shows the failure tip. All other codes show nothing.
                    if (code == 1001) {
                        baseView.showTips(object.getString("data"));
                        return;
                    } else if (code == 1) {
                        String result = object.getString("result");
                        if (result.equals("true")) {
                            //提示设置成功
                            baseView.upDateSetNetParam(type, value);
                            baseView.showTips(context.getString(R.string.power_设置成功));
                            return;
                        } else {
                            baseView.showTips(context.getString(R.string.power_设置失败));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    //获取数据03数据
    public void getData03(String sn) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceInfo";
        addDisposable(apiServer.getData03(url, sn), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                try {
                    mData03Bean = new Gson().fromJson(json, PowerBean.Data03Bean.class);
                    if (mData03Bean != null) {
                        // Codes map to view calls as follows: 2 shows the server error, 1 delivers
                        // the data, 1001 shows a fixed permission message and 4 goes to
                        // handleVersion. The bean is stored in mData03Bean before this check,
                        // whatever the code.
                        if (mData03Bean.getCode() == 2) {
                            baseView.showTips(mData03Bean.getError());
                        } else if (mData03Bean.getCode() == 1) {
                            baseView.handleDataBea03(mData03Bean);
                        } else if (mData03Bean.getCode() == 1001) {
                            baseView.showTips("User has no permission");
                        } else if (mData03Bean.getCode() == 4) {
                            baseView.handleVersion(mData03Bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    //获取电站列表
    public void getPowerStationList(boolean isShow) {
        String url = AppPrefsUtils.getServerHost() + "/newTwoEicAPI.do?op=getPlantListByAccountName";
        // The plant API is keyed by the account name with "_eic" appended; for example, account
        // "demo" becomes "demo_eic".
        String account = AppPrefsUtils.getAccountName() + "_eic";
        addDisposable(apiServer.getPowerStationList(url, account), new BaseObserver<String>(baseView, isShow) {
            @Override
            public void onSuccess(String json) {
                PlantBean bean = new Gson().fromJson(json, PlantBean.class);
                // A null bean or a null or empty list makes no view call. Otherwise setPlantList
                // runs before inquiryPlantName, both with the same list.
                if (bean != null && bean.getObj() != null && bean.getObj().size() > 0) {                    //刷新列表数据
                    baseView.setPlantList(bean.getObj());
                    baseView.inquiryPlantName(bean.getObj());
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }

    public void setPowerStation(String plantId, String deviceSn) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/bindConvenientAndPlant";
        // Sends the serial, the plant id, the stored server host and the language.
        addDisposable(apiServer.setStation(url, deviceSn, plantId, AppPrefsUtils.getServerHost(), CommUtils.getLan()), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    if (code == 200) {
                        // On code 200 the view gets the new plant id before inquiryPlantName
                        // resolves names against the list the view returns from getPlantList;
                        // PlantEvent and then BindGroSuc are posted afterwards. The msg is shown
                        // for any parsed response.
                        baseView.setPlantId(plantId);
                        EventBus.getDefault().post(new PlantEvent(plantId));                                                //发送修改机组的消息
                        baseView.inquiryPlantName(baseView.getPlantList());
                        EventBus.getDefault().post(new BindGroSuc());
                    }
                    String msg = object.getString("msg");
                    baseView.showTips(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showTips(message);
            }
        });
    }
}
