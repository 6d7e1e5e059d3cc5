/*
 * Sends read, write and add requests for a datalogger's linkage parameters and publishes the
 * results through three LiveData holders. A read posts a status string with a parsed
 * GrohomeSetModel. A write posts the caller's action code with "200" or an error text. An add
 * posts a success flag with a message. The ITouTimingViewModel methods forward to the same read
 * and write calls and return the same LiveData objects, so observers of either interface see one
 * shared stream.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.dataloger.datalogerType.ITouTimingViewModel;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.GrohomeSetModel;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class WilanX2pViewModel extends ViewModel implements ITouTimingViewModel {

    /**
     * Holds "200" with a model after a good read, or a message or empty string with a null model.
     */
    private final MutableLiveData<Pair<String, GrohomeSetModel>> managerSetDataLiveData = new MutableLiveData<>();

    /**
     * The first value echoes the caller's action code so observers can tell which write finished.
     * The second is "200", a server message or an empty string.
     */
    private final MutableLiveData<Pair<Integer, String>> setParamValueLiveData = new MutableLiveData<>();

    private MutableLiveData<Pair<Boolean, String>> addDevLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<Boolean, String>> getAddDevLiveData(){
        return addDevLiveData;
    }

    public MutableLiveData<Pair<String, GrohomeSetModel>> getManagerSetDataLiveData() {
        return managerSetDataLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getSetParamValueLiveData() {
        return setParamValueLiveData;
    }
    /**
     * The timings map is merged into the request as extra form parameters.
     */
    @Override
    public void setTouTiming(String datalogSn, int action, String key, Map<String, String> timings) {
        setPVLinkageParam(datalogSn,action,key,timings);
    }
    /**
     * 下发参数
     */
    public void setPVLinkageParam(String datalogSn,final int action,final String paramType,Map<String, String> map) {
        // Success is read from a boolean "success" field. Reads, by contrast, check an integer
        // "result".
        PostUtil.post(Urlsutil.setPVLinkageParam(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optBoolean("success")){
                        setParamValueLiveData.setValue(Pair.create(action,"200"));
                    }else {
                        // getString throws when "msg" is absent, which lands in the catch and
                        // posts an empty string instead.
                        setParamValueLiveData.setValue(Pair.create(action,object.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure still posts a reply for this action, with an empty string.
                    setParamValueLiveData.setValue(Pair.create(action,""));
                }
            }

            @Override
            public void Params(Map<String, String> p) {
                p.put("datalogSn", datalogSn);
                p.put("paramType", paramType);
                // putAll runs last, so a map entry named datalogSn or paramType replaces the value
                // set just above.
                p.putAll(map);
            }

            @Override
            public void LoginError(String msg) {
                // A login error is reported the same way as a parse failure, with an empty string.
                setParamValueLiveData.setValue(Pair.create(action,""));
            }
        });
    }

    @Override
    public void readTouTiming(String datalogSn) {
        // A TOU read fetches the whole parameter set, not just the timings.
        readPVLinkageAllParam(datalogSn);
    }

    @Override
    public MutableLiveData<Pair<String, GrohomeSetModel>> getTouReadDataLiveData() {
        // Returns the same instance as getManagerSetDataLiveData. The setter below likewise
        // matches getSetParamValueLiveData.
        return managerSetDataLiveData;
    }

    @Override
    public MutableLiveData<Pair<Integer, String>> getTouSetDataLiveData() {
        return setParamValueLiveData;
    }

    public void readPVLinkageAllParam(String datalogSn) {
        PostUtil.post(Urlsutil.readPVLinkageAllParam(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String msg = object.optString("msg");
                    JSONObject obj = object.optJSONObject("obj");
                    // Success needs a non-null "obj" and a "result" of 1. getInt throws if
                    // "result" is missing or not numeric, which leads to the catch.
                    if (obj != null && object.getInt("result") == 1) {
                        Gson gson = new Gson();
                        // Gson fills GrohomeSetModel from the JSON fields whose names match its
                        // own.
                        GrohomeSetModel setModel = gson.fromJson(obj.toString(), GrohomeSetModel.class);
                        managerSetDataLiveData.setValue(new Pair<>("200", setModel));
                    } else {
                        managerSetDataLiveData.setValue(new Pair<>(msg, null));
                    }

                } catch (Exception e) {
                    // On a parse error an empty status with a null model is posted. On a login
                    // error nothing is posted, so observers then receive no value.
                    e.printStackTrace();
                    managerSetDataLiveData.setValue(new Pair<>("", null));
                }
            }

            @Override
            public void Params(Map<String, String> p) {
                p.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }
    /**
     * 添加数采器
     */
    public void addDatalogDeviceManage(String sn, String address485, String language) {
        PostUtil.post(Urlsutil.addDatalogDeviceManage(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String result = object.optString("result");
                    String msg = object.optString("msg");
                    // optString turns a numeric result into text, so both 1 and "1" count as
                    // success.
                    if ("1".equals(result)) {

                        addDevLiveData.setValue(new Pair<>(true,""));
                    } else {
                        addDevLiveData.setValue(new Pair<>(false,msg));
                    }
                } catch (Exception e) {
                    // Any parse failure is reported as a failed add with an empty message.
                    addDevLiveData.setValue(new Pair<>(false,""));
                }
            }

            @Override
            public void Params(Map<String, String> p) {
                p.put("datalogSn", sn);
                p.put("address485", address485);
                p.put("language", language);
            }

            @Override
            public void LoginError(String msg) {
                // A login error is reported as a failed add with an empty message, unlike reads,
                // which post nothing in that case.
                addDevLiveData.setValue(new Pair<>(false,""));
            }
        });
    }
}
