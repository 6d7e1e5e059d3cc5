/*
 * Sends output switch and LED brightness settings for a device to the server, and maps battery
 * charge and temperature readings to icon resources. setPowerParam reports success through
 * handleNetSuccess. A rejected result, a non-1 code, a parse exception or a request error all go
 * through handleError, which passes handleNetFail to the view only for five known setting types.
 * The icon methods are pure lookups that treat 1000 as the no-value marker.
 */
package com.welbedex.power.device.presenter;

import android.content.Context;

import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.R;
import com.welbedex.power.device.view.IOutPutView;
import com.welbedex.power.utils.CommUtils;

import org.json.JSONObject;

public class OutPutPresenter extends BasePresenter<IOutPutView> {

    public OutPutPresenter(Context context, IOutPutView BaseV) {
        super(context, BaseV);
    }

    /**
     * 用于发送服务器设置参数 设置网络数据
     */
    public void setPowerParam(final String deviceSn, final String type, final String value) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceSet";
        // Only the LED brightness setting passes true as the observer's second argument; every
        // other type passes false.
        boolean isShow = false;
        if (type.equals("ledBrightnessVal")) {
            isShow = true;
        }
        addDisposable(apiServer.setPowerParam(url, deviceSn, type, value, CommUtils.getTime(), AppPrefsUtils.getAccountName()), new BaseObserver<String>(baseView, isShow) {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt yields 0 when "code" is missing, which lands in the failure branch.
                    int code = object.optInt("code");
                    // For any code other than 1, the view gets the failure
                    // callback. The result is compared as the string "true".
                    if (code == 1) {
                        String result = object.getString("result");
                        if (result.equals("true")) {
                            //设置成功
                            baseView.handleNetSuccess(type, value);
                        } else {
                            //修改view防止状态错乱
                            handleError(type, value);
                        }
                    } else {
                        handleError(type, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleError(type, value);
                }
            }

            @Override
            public void onError(String message) {
                //修改view防止状态错乱
                handleError(type, value);
                // On a request error the view is reverted through handleError first, and the
                // message is shown after that.
                baseView.showTips(message);
            }
        });
    }

    //获取电池图标
    public int handleElectricStatus(boolean isCharging, int socE) {
        // Charging takes priority over the level, so a charging battery gets the green charge icon
        // even when socE is 1000. Otherwise socE 8 gives red, 25 gives yellow and 31 gives green.
        if (isCharging) {
            return R.drawable.ic_power_battery_charge_green;
        } else {
            //1000标识为空值
            if (socE == 1000) {
                return R.drawable.ic_power_battery_gray;
            }
            //显示10%以下显示红色
            if (socE <= 10) {
                return R.drawable.ic_power_battery_red;
            }
            //显示30%以下显示黄色
            if (socE <= 30) {
                return R.drawable.ic_power_battery_yellow;
            }
            return R.drawable.ic_power_battery_green;
        }
    }

    //获取温度图标
    public int handleTemperatureStatus(int temperature) {
        //1000标识为空值
        if (temperature == 1000) {
            return R.drawable.ic_power_temperature_gray;
        }
        //10以下显示蓝色
        if (temperature <= 10) {
            return R.drawable.ic_power_temperature_blue;
        }
        //45以上显示红色
        if (temperature >= 45) {
            return R.drawable.ic_power_temperature_red;
        }
        return R.drawable.ic_power_temperature_green;
    }

    //修改view防止状态错乱
    private void handleError(String type, String value) {
        // Types outside these five get no view callback on failure, so the view is not told to
        // revert them.
        if (type.equals("acSwitch")) {
            baseView.handleNetFail(type, value);
        } else if (type.equals("dcSwitch")) {
            baseView.handleNetFail(type, value);
        } else if (type.equals("cigarEn")) {
            baseView.handleNetFail(type, value);
        } else if (type.equals("powerBoostEn")) {
            baseView.handleNetFail(type, value);
        } else if (type.equals("ledBrightnessVal")) {
            baseView.handleNetFail(type, value);
        }
    }
}
