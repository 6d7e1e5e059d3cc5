/*
 * Wraps four server calls used for device settings, and each call publishes its result into its
 * own LiveData field for observers. witSet posts a setting change and reports a triple of the
 * setting type, the server's success text and its message. getWITSetData fetches one device's
 * stored settings as JSON text, and readWitHold publishes the response's success flag. getPWD asks
 * MyControl for a device password and publishes the parsed message. The calls are independent and
 * share no state beyond the LiveData fields they write.
 */
package com.welbedex.shinephone.devicesetting.wit.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

public class Wit8k50kViewModel extends ViewModel {



    /**
     * Carries (type, success, msg) for each finished witSet call; the type lets a single observer
     * tell apart the results of several settings sent in a row.
     */
    public MutableLiveData<Triple<String,String,String>> setLiveData = new MutableLiveData<>();

    /**
     * 设置
     */
    public void witSet(final String type, final String serial, final Map<String,String> paramsMap){
        PostUtil.post(Urlsutil.witSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum",serial);
                params.put("type", type);
                params.put("appVersion", AppUtils.getVersion(ShineApplication.context));
                // Added last, so an entry in paramsMap with key serialNum, type or appVersion
                // replaces the value put above.
                params.putAll(paramsMap);
            }

            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    // optString returns an empty string for a missing field, so a reply without
                    // these fields still publishes a triple; only text that is not JSON lands in
                    // the catch and publishes nothing.
                    String success = json.optString("success");
                    String msg = json.optString("msg");
                    setLiveData.setValue(new Triple<>(type,success,msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                // Failures publish a fixed "false" and "501" pair and drop the passed msg, so
                // observers get the same triple shape as a server reply.
                setLiveData.setValue(new Triple<>(type,"false","501"));

            }
        });
    }

    public MutableLiveData<String> getDeviceLiveData = new MutableLiveData<>();

    /**
     * 获取单个的
     */
    public void getWITSetData(final String witSn){
        PostUtil.post(Urlsutil.getWITSetData(), new PostUtil.postListener() {


            @Override
            public void Params(Map<String, String> params) {
                params.put("witSn", witSn);
            }

            @Override
            public void success(String responseBody) {
                try{
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // A missing result defaults to "0", so only an explicit "1" with a non-null
                    // obj publishes; any other reply leaves getDeviceLiveData unchanged and
                    // observers get no callback.
                    if("1".equals(jsonObject.optString("result","0"))){
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            getDeviceLiveData.setValue(obj.toString());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void LoginError(String msg) {


            }
        });
    }


    /**
     * 请求是否能读取
     */
    public MutableLiveData<Boolean> readLiveData = new MutableLiveData<>();

    public void readWitHold(final String witSn){
        PostUtil.post(Urlsutil.readWitHold(), new PostUtil.postListener() {


            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum",witSn);
            }

            @Override
            public void success(String responseBody) {
                try{

                    JSONObject jsonObject = new JSONObject(responseBody);
                    // optBoolean yields false when success is absent or not boolean-like, so an
                    // incomplete reply publishes false.
                    boolean b = jsonObject.optBoolean("success");
                    readLiveData.setValue(b);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String msg) {


            }
        });
    }

    public MutableLiveData<String> passwordLiveData = new MutableLiveData<>();

    public void getPWD(Context context,String sn){

        // The context must be a FragmentActivity, or the cast throws ClassCastException before any
        // request is made.
        MyControl.getPasswordByDeviceV2((FragmentActivity) context, 13, sn, msg-> {

                String json = msg;
                try{
                    NewPwdBean bean=new NewPwdBean();
                    // Empty or null text falls back to a default bean instead of handing Gson
                    // blank input; a Gson parse failure is caught and nothing is published.
                    if(TextUtils.isEmpty(json)){
                        bean=new NewPwdBean();
                    }else {
                        bean = new Gson().fromJson(json, NewPwdBean.class);
                    }

                    passwordLiveData.setValue(bean.getMsg());
                }catch (Exception e1){
                    e1.printStackTrace();
                }

        });
    }
}
