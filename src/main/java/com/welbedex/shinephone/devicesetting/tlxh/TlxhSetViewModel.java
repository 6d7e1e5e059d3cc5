/*
 * Sends TLX-H setting requests through PostUtil and reports each response through one of three
 * LiveData fields that TlxhItemSetActivity observes. Set results arrive as the server's msg code,
 * single-item reads as a pair of the requested key and the parsed bean, and full fetches as the
 * raw response string. The owner must set deviceId before calling setTlxh or readType, since both
 * send it as serialNum.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class TlxhSetViewModel extends ViewModel {
    public String deviceId = "";
    public MutableLiveData<String> setLiveData = new MutableLiveData<>();
    /**
     * first is the requested key, which tells the observer where to store the values; second is
     * null after a login error or a parse failure.
     */
    public MutableLiveData<Pair<String, ReadTypeBean>> readLiveData = new MutableLiveData<>();
    public MutableLiveData<String> getDeviceLiveData = new MutableLiveData<>();

    /**
     * TLX-H设定接口
     */
    public void setTlxh(String type, String... items) {

        // The varargs become param1, param2, and so on, in order. For example,
        // setTlxh("charge_stop_soc", "90") sends type=charge_stop_soc and param1=90.
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", deviceId);
                map.put("type", type);
                for (int i = 0; i < items.length; i++) {
                    map.put("param" + (i + 1), items[i]);
                }
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String code = object.getString("msg");
                    // Only msg is forwarded. A response without it throws, the dialog is closed
                    // here, and no LiveData fires.
                    setLiveData.setValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }
        });
    }

    public void readType(String type) {
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", deviceId);
                map.put("paramId", type);
                // These fields are the same for every read; only paramId varies.
                map.put("deviceTypeStr", "8");
                map.put("startAddr", "-1");
                map.put("endAddr", "-1");
            }

            @Override
            public void LoginError(String error) {
                // A login error still posts a pair with a null bean, so the observer shows the
                // read-failed toast.
                readLiveData.setValue(Pair.create(type, null));
            }

            @Override
            public void success(String s) {
                try {
                    Gson gson = new Gson();
                    ReadTypeBean bean = gson.fromJson(s, ReadTypeBean.class);
                    readLiveData.setValue(Pair.create(type, bean));
                } catch (Exception e) {
                    readLiveData.setValue(Pair.create(type, null));
                }
            }
        });
    }

    /**
     * 获取设备设定值
     */
    public void getDevcieSetValueTlx(String serialNum, int kind) {
        // kind is sent as a string. The whole response body goes to getDeviceLiveData unparsed,
        // and the activity parses it.
        PostUtil.post(Urlsutil.postTlxSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", serialNum);
                map.put("kind", String.valueOf(kind));
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String s) {
                try {
                    getDeviceLiveData.setValue(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }
        });
    }
}
