/*
 * Sends meter-related POST requests through PostUtil and reports each outcome on its own LiveData,
 * for an observing screen to read. Covered are the remote-meter check, device online status,
 * pairing and pair-status polling, unbinding, meter details, the AC couple flag, the brand list,
 * the nearby-meter scan and the nearby SN list. Most Pair-typed LiveData carry the value with a
 * null message on success, and a null value with an empty message on failure. Meter-type state is
 * held in statics and shared by every instance. pairMeter writes it through
 * prepareMeterInfoRequest, and the three-argument getThirdPartyMeterInfo reads it once to correct
 * the model the server returns.
 */
package com.welbedex.shinephone.server.balcony.meter.viewmodel;

import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ThirdPartyMeterInfo;
import com.welbedex.shinephone.server.balcony.bean.MeterBrand;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdPartyMeterViewModel extends ViewModel {
    private static final String TAG = "ThirdPartyMeter";
    /**
     * These are the codes posted to isNoahNexaOnlineLiveData. getNoahStatus posts ONLINE,
     * PSEUDO_ONLINE or TIMEOUT; OFFLINE (0) is not among the values it posts.
     */
    public static final int ONLINE_STATUS_ONLINE = 1;
    public static final int ONLINE_STATUS_TIMEOUT = -1;
    public static final int ONLINE_STATUS_OFFLINE = 0;
    public static final int ONLINE_STATUS_PSEUDO_ONLINE = 2;

    /** 下一次查询电表详情时使用的电表类型，读取后重置；-1 表示未指定 */
    private static int sFallbackMeterTypeForNextInfoRequest = -1;

    /** 按电表 SN 缓存的电表类型 */
    private static final Map<String, Integer> sMeterTypeBySn = new ConcurrentHashMap<>();

    /**
     * After a reply, first holds the server's boolean and second is null. On a non-1 result, a
     * parse error or a login error, first is null and second is "".
     */
    private final MutableLiveData<Pair<Boolean,String>> isHasRemoteMeterLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> isNoahNexaOnlineLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pairMeterStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, String>> pairMeterLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> unbindMeterLiveData = new MutableLiveData<>();
    /**
     * These three are public mutable fields, so outside code can also set them directly, besides
     * going through the getters below.
     */
    public MutableLiveData<Pair<ThirdPartyMeterInfo,String>> thirdPartyMeterInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<Boolean,String>> isOpenAcCoupleEnableLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<MeterBrand[],String>> meterBrandListLiveData = new MutableLiveData<>();
    /** 扫描附近电表的结果，null 表示成功，否则为错误提示 */
    private final MutableLiveData<String> scanNearbyMeterLiveData = new MutableLiveData<>();
    /** 扫描到的附近电表列表 */
    private final MutableLiveData<List<String>> nearbyMeterListLiveData = new MutableLiveData<>();

    public LiveData<Pair<Boolean,String>> getIsHasRemoteMeterLiveData(){
        return isHasRemoteMeterLiveData;
    }
    public LiveData<Integer> getIsNoahNexaOnlineLiveData(){
        return isNoahNexaOnlineLiveData;
    }
    public LiveData<Pair<String, String>> getPairMeterLiveData(){
        return pairMeterLiveData;
    }

    public LiveData<Boolean> getPairMeterStatusLiveData(){
        return pairMeterStatusLiveData;
    }

    public LiveData<String> getUnbindMeterLiveData(){
        return unbindMeterLiveData;
    }
    public LiveData<Pair<ThirdPartyMeterInfo, String>> getThirdPartyMeterInfoLiveData(){
        return thirdPartyMeterInfoLiveData;
    }

    public MutableLiveData<Pair<Boolean, String>> getIsOpenAcCoupleEnableLiveData() {
        return isOpenAcCoupleEnableLiveData;
    }

    /**
     * Returns null before any reply has arrived, and after a failed request, because failures post
     * a Pair whose first is null.
     */
    public ThirdPartyMeterInfo getThirdPartyMeterInfo(){
        if (thirdPartyMeterInfoLiveData.getValue()!=null){
            return thirdPartyMeterInfoLiveData.getValue().first;
        }
        return null;
    }

    public MutableLiveData<Pair<MeterBrand[], String>> getMeterBrandListLiveData(){
        return  meterBrandListLiveData;
    }

    /**
     * Same as getThirdPartyMeterInfo: null until a successful brand-list reply, and null again
     * after a failed one.
     */
    public MeterBrand[] getMeterBrandList(){
        if (meterBrandListLiveData.getValue()!=null){
            return meterBrandListLiveData.getValue().first;
        }
        return null;
    }

    /** 扫描附近电表结果的字符串 */
    public LiveData<String> getScanNearbyMeterLiveData(){
        return  scanNearbyMeterLiveData;
    }

    /** 扫描到的附近电表列表 SN 数组 */
    public LiveData<List<String>> getNearbyMeterListLiveData(){
        return  nearbyMeterListLiveData;
    }

    /**
     * The "obj" field is read with getBoolean, so a missing or non-boolean obj throws and is
     * posted as the failure pair, just like a non-1 result.
     */
    public void getHasRemoteMeter(){
        String url = Urlsutil.hasRemoteMeter();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result")==1){
                        boolean isHasRemoteMeter = jsonObject.getBoolean("obj");
                        isHasRemoteMeterLiveData.setValue(Pair.create(isHasRemoteMeter, null));
                    }else{
                        isHasRemoteMeterLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    isHasRemoteMeterLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void LoginError(String msg) {
                isHasRemoteMeterLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    //  0-离线 1-在线 2-伪在线 -1-请求超时
    public void getNoahStatus(String noahSn) {
        // Trace: result 1 with obj true posts 1; result 1 with obj false or absent posts 2,
        // because optBoolean defaults to false; any other result, an unparsable reply or a login
        // error posts -1.
        String url = Urlsutil.isNoahNexaOnline();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        boolean isOnline = jsonObject.optBoolean("obj", false);
                        isNoahNexaOnlineLiveData.setValue(isOnline ? ONLINE_STATUS_ONLINE : ONLINE_STATUS_PSEUDO_ONLINE);
                    } else {
                        isNoahNexaOnlineLiveData.setValue(ONLINE_STATUS_TIMEOUT);
                    }
                } catch (Exception e) {
                    isNoahNexaOnlineLiveData.setValue(ONLINE_STATUS_TIMEOUT);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", noahSn);
            }

            @Override
            public void LoginError(String msg) {
                isNoahNexaOnlineLiveData.setValue(ONLINE_STATUS_TIMEOUT);
            }
        });
    }


    /**
     * Kept as a second entry point; it only forwards to getNoahStatus, so both post to the same
     * LiveData.
     */
    public void getNoahNexaOnline(String deviceSn) {
        getNoahStatus(deviceSn);
    }

    /**
     * deviceType 0 to 3 picks the URL, as listed in scanNearbyMeter's Javadoc. Unlike
     * resolveSetParamUrl, which falls back to the Noah URL, any other value leaves url as the
     * empty string handed to PostUtil.
     */
    public void pairMeter(String deviceSn,int deviceType,MeterBrand.MeterModel meterModel,String meterSn){
        String url = "";
        if (deviceType==0){
            url = Urlsutil.setNoahParam();
        }else if(deviceType==1){
            url = Urlsutil.setNexa2000Param();
        }else if(deviceType==2){
            url = Urlsutil.setAura5000Param();
        }else if(deviceType==3){
            url = Urlsutil.setVeta2000Param();
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Log.d(TAG, "pairMeter response: " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // This runs before the LiveData is set because setValue notifies active
                        // observers right away. An observer that reacts by calling
                        // getThirdPartyMeterInfo will then find the selected meter type already
                        // stored as the one-shot fallback and cached under meterSn.
                        prepareMeterInfoRequest(meterSn, meterModel.getMeterType());
                        // first names the command so observers can tell which request answered; a
                        // null second means success, otherwise it is the resolved error text.
                        pairMeterLiveData.setValue(Pair.create("bindGenericMeterAssociation", null));
                    } else {
                        String errorMsg = jsonObject.optString("msg");
                        pairMeterLiveData.setValue(Pair.create("bindGenericMeterAssociation", resolveBindMeterErrorMsg(errorMsg)));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "pairMeter parse error", e);
                    pairMeterLiveData.setValue(Pair.create("bindGenericMeterAssociation", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "bindGenericMeterAssociation");
                // param1 carries the model name and param2 the meter SN. scanNearbyMeter sends the
                // same command type without param2.
                params.put("param1", meterModel.getModel());
                params.put("param2", meterSn);
                Log.d(TAG, "pairMeter request: " + params);
            }

            @Override
            public void LoginError(String msg) {
                pairMeterLiveData.setValue(Pair.create("bindGenericMeterAssociation", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Every failure path posts false, so an observer cannot tell a failed request from a reply
     * saying the meter is not paired.
     */
    public void getPairMeterStatus(String deviceSn) {
        String url = Urlsutil.getPairMeterStatus();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Log.d(TAG, "getPairMeterStatus response: " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        Object statusObj = jsonObject.opt("obj");
                        boolean pairSuccess = parsePairMeterStatus(statusObj);
                        Log.d(TAG, "getPairMeterStatus parsed obj=" + statusObj + ", success=" + pairSuccess);
                        pairMeterStatusLiveData.setValue(pairSuccess);
                    } else {
                        Log.w(TAG, "getPairMeterStatus failed, msg=" + jsonObject.optString("msg"));
                        pairMeterStatusLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getPairMeterStatus parse error", e);
                    pairMeterStatusLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("noahSn", deviceSn);
                Log.d(TAG, "getPairMeterStatus request: " + params);
            }

            @Override
            public void LoginError(String msg) {
                Log.w(TAG, "getPairMeterStatus login error: " + msg);
                pairMeterStatusLiveData.setValue(false);
            }
        });
    }

    /**
     * Accepts several encodings of the flag. Boolean is taken as is, a Number is true only when
     * its intValue is 1, and a string is trimmed and compared. Example: " TRUE " gives true, 1.5
     * truncates to 1 and gives true, 2 gives false, and "yes" is logged and gives false.
     */
    private static boolean parsePairMeterStatus(Object statusObj) {
        // opt returns the JSONObject.NULL sentinel for an explicit JSON null rather than Java
        // null, so both must be checked.
        if (statusObj == null || statusObj == JSONObject.NULL) {
            return false;
        }
        if (statusObj instanceof Boolean) {
            return (Boolean) statusObj;
        }
        if (statusObj instanceof Number) {
            return ((Number) statusObj).intValue() == 1;
        }
        String raw = String.valueOf(statusObj).trim();
        if ("1".equals(raw) || "true".equalsIgnoreCase(raw)) {
            return true;
        }
        if ("0".equals(raw) || "false".equalsIgnoreCase(raw)) {
            return false;
        }
        Log.w(TAG, "getPairMeterStatus unknown obj value: " + raw);
        return false;
    }

    /**
     * Used by unbindMeter. Type 3 selects the Veta2000 URL, 2 selects the Aura5000 URL and 1
     * selects Nexa2000. Every other value selects the Noah URL.
     */
    private static String resolveSetParamUrl(int deviceType) {
        if (deviceType == 3) {
            return Urlsutil.setVeta2000Param();
        }
        if (deviceType == 2) {
            return Urlsutil.setAura5000Param();
        }
        if (deviceType == 1) {
            return Urlsutil.setNexa2000Param();
        }
        return Urlsutil.setNoahParam();
    }

    /**
     * Shared by pairMeter and scanNearbyMeter. It maps the server's msg codes to string resources:
     * 502 and 503 share one message, while 514, 515 and 511 each have their own. Any other value,
     * including the empty string optString returns for a missing msg, is logged and becomes
     * set_failed.
     */
    private static String resolveBindMeterErrorMsg(String msg) {
        if ("502".equals(msg) || "503".equals(msg)) {
            return ShineApplication.getAppString(R.string.inverterset_set_interver_no_online);
        }
        if ("514".equals(msg)) {
            return ShineApplication.getAppString(R.string.device_upgrading_dont_set);
        }
        if ("515".equals(msg)) {
            return ShineApplication.getAppString(R.string.meter_offline_hint);
        }
        if ("511".equals(msg)) {
            return ShineApplication.getAppString(R.string.first_associate_meter_hint);
        }
        Log.w(TAG, "bindGenericMeterAssociation failed, unknown msg=" + msg);
        return ShineApplication.getAppString(R.string.set_failed);
    }

    /**
     * Passes deviceType 0, so resolveSetParamUrl picks the Noah URL.
     */
    public void unbindMeter(String noahSn, int payStyle, String meterSn) {
        unbindMeter(noahSn, payStyle, meterSn, 0);
    }

    public void unbindMeter(String serialNum, int payStyle, String meterSn, int deviceType) {
        String type;
        // The same payStyle test also decides, in Params, whether the meter SN is sent as param1.
        if (ThirdPartyMeterBean.isDonghongOrChnt(payStyle)) {
            type = "ammeter_unbind";
        }else{
            type = "delGenericMeterAssociation";
        }
        // Unlike pairMeter, unknown device types fall back to the Noah URL here instead of an
        // empty URL.
        String url = resolveSetParamUrl(deviceType);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // null signals success. The cached display name for this SN is dropped,
                        // but any entry in sMeterTypeBySn for the same SN stays.
                        unbindMeterLiveData.setValue(null);
                        ThirdPartyMeterBean.removeCachedMeterDisplayName(meterSn);
                    } else {
                        String errorMsg = jsonObject.optString("msg");
                        // This mapping differs from resolveBindMeterErrorMsg: it adds 512 with its
                        // own hint and has no entries for 515 or 511, which fall through to
                        // set_failed.
                        if ("502".equals(errorMsg) || "503".equals(errorMsg)) {
                            unbindMeterLiveData.setValue(ShineApplication.getAppString(R.string.inverterset_set_interver_no_online));
                        } else if ("512".equals(errorMsg)) {
                            unbindMeterLiveData.setValue(ShineApplication.getAppString(R.string.cant_delete_meter_with_ac_couple_hint));
                        } else if ("514".equals(errorMsg)) {
                            unbindMeterLiveData.setValue(ShineApplication.getAppString(R.string.device_upgrading_dont_set));
                        } else {
                            unbindMeterLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                        }
                    }
                } catch (Exception e) {
                    unbindMeterLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", serialNum);
                params.put("type", type);
                // Donghong/Chnt unbinds send only serialNum and type; other meters also send the
                // meter SN as param1.
                if (!ThirdPartyMeterBean.isDonghongOrChnt(payStyle)) {
                    params.put("param1",meterSn);
                }
            }

            @Override
            public void LoginError(String msg) {
                unbindMeterLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

    /**
     * 记录下一次查询电表详情时使用的电表类型。
     */
    public static void prepareMeterInfoRequest(int meterTypeFromScanOrSelection) {
        // The value is static, so it is shared by every ViewModel instance, and a later call
        // overwrites it. It is consumed and reset to -1 by the three-argument
        // getThirdPartyMeterInfo.
        sFallbackMeterTypeForNextInfoRequest = meterTypeFromScanOrSelection;
    }

    /** 记录下一次查询使用的电表类型，并按电表 SN 缓存该类型 */
    public static void prepareMeterInfoRequest(String meterSn, int meterTypeFromScanOrSelection) {
        // The fallback is overwritten even with -1. The SN cache is written only for a non-null SN
        // and a real type, so -1 never replaces a cached type.
        sFallbackMeterTypeForNextInfoRequest = meterTypeFromScanOrSelection;
        if (meterSn != null && meterTypeFromScanOrSelection != -1) {
            sMeterTypeBySn.put(meterSn, meterTypeFromScanOrSelection);
        }
    }

    /**
     * Returns -1 both for a null SN and for an SN that has no cached type.
     */
    public static int getCachedMeterType(String meterSn) {
        if (meterSn == null) {
            return -1;
        }
        Integer meterType = sMeterTypeBySn.get(meterSn);
        return meterType != null ? meterType : -1;
    }

    /**
     * Precedence is the explicit type first, then the SN cache, then -1. Example: for sn "A" and
     * -1 with cache A→2 the result is 2, and for sn "A" and 3 the result is 3 whatever is cached.
     */
    private static int resolveFallbackMeterType(String meterSn, int meterTypeFromArgOrPrepare) {
        if (meterTypeFromArgOrPrepare != -1) {
            return meterTypeFromArgOrPrepare;
        }
        if (meterSn == null) {
            return -1;
        }
        Integer cached = sMeterTypeBySn.get(meterSn);
        return cached != null ? cached : -1;
    }

    /**
     * The normalized model is kept only if ThirdPartyMeterBean supports it. Otherwise a known
     * fallback type supplies its API model name. If that name is empty, or no fallback is known,
     * the server's model is left unchanged.
     */
    private static void applyNormalizedModel(ThirdPartyMeterInfo info, int fallbackMeterType) {
        if (info == null) {
            return;
        }
        String normalized = ThirdPartyMeterBean.normalizeMeterModel(
                info.getModel(), info.deviceName, fallbackMeterType);
        if (ThirdPartyMeterBean.isSupportMeterModel(normalized)) {
            info.setModel(normalized);
        } else if (fallbackMeterType != -1) {
            String fallbackModel = ThirdPartyMeterBean.getApiModelForMeterType(fallbackMeterType);
            if (!fallbackModel.isEmpty()) {
                info.setModel(fallbackModel);
            }
        }
    }

    //  noahSn 仅在东宏/正泰电表时携带
    public void getThirdPartyMeterInfo(String shellySn, boolean isDonghongOrChntMeter,String noahSn) {
        // The one-shot value is read and cleared before the request goes out. A second call
        // therefore gets -1 and relies on the SN cache, and the value is spent even if this
        // request fails.
        int fallback = sFallbackMeterTypeForNextInfoRequest;
        sFallbackMeterTypeForNextInfoRequest = -1;
        getThirdPartyMeterInfo(shellySn, isDonghongOrChntMeter, noahSn, fallback);
    }

    public void getThirdPartyMeterInfo(String shellySn, boolean isDonghongOrChntMeter, String noahSn,
                                      int fallbackMeterType) {
        // Resolved once, when the call is made, and captured as final by the callback, so cache
        // changes that happen while the request is in flight do not affect this reply.
        final int resolvedFallbackMeterType = resolveFallbackMeterType(shellySn, fallbackMeterType);
        PostUtil.post(Urlsutil.getMeterData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("meterSn",shellySn);
                if (isDonghongOrChntMeter){
                    // noahSn is sent only for Donghong/Chnt meters; for other meters the argument
                    // is ignored.
                    params.put("noahSn",noahSn);
                }
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("result")==1){
                        // The "obj" value is read back as a string and parsed by Gson into
                        // ThirdPartyMeterInfo; any Gson or JSON error is caught below and posted
                        // as the failure pair.
                        ThirdPartyMeterInfo meterInfo =new Gson().fromJson(jsonObject.getString("obj"),ThirdPartyMeterInfo.class);
                        applyNormalizedModel(meterInfo, resolvedFallbackMeterType);
                        thirdPartyMeterInfoLiveData.setValue(Pair.create(meterInfo,null));
                    }else{
                        thirdPartyMeterInfoLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    thirdPartyMeterInfoLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void LoginError(String msg) {
                thirdPartyMeterInfoLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * The argument is sent as shellySn. The obj is read with getInt, so 1 means enabled, any other
     * integer means disabled, and a missing or non-numeric obj throws into the failure pair.
     */
    public void getAcCoupleEnable(String meterSn) {
        PostUtil.post(Urlsutil.getAcCoupleEnable(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("shellySn",meterSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result")==1){
                        boolean isEnable = jsonObject.getInt("obj") == 1;
                        isOpenAcCoupleEnableLiveData.setValue(Pair.create(isEnable, null));
                    }else{
                        isOpenAcCoupleEnableLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    isOpenAcCoupleEnableLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void LoginError(String msg) {
                isOpenAcCoupleEnableLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * 载入电表型号
     */
    public void getMeterBrandList(String deviceSn) {
        // A successful reply is parsed by MeterBrand.parseObj; the failure pair is posted on a
        // non-1 result, an exception or a login error.
        String url = Urlsutil.meterListByNoah();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn",deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result")==1){
                        MeterBrand[] brands = MeterBrand.parseObj(jsonObject.getJSONArray("obj"));

                        //  缓存数据，供全局调用
                        ThirdPartyMeterBean.cacheMeterBrandList(brands);
                        meterBrandListLiveData.setValue(Pair.create(brands, null));
                    }else{
                        meterBrandListLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    meterBrandListLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void LoginError(String msg) {
                meterBrandListLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * 扫描附近电表
     * @param deviceSn 需要绑定到的设备序列号
     * @param deviceType 设备类型：0 Noah，1 Nexa2000，2 Aura5000，3 Veta2000
     * @param meterModel 电表型号
     */
    public void scanNearbyMeter(String deviceSn,int deviceType,MeterBrand.MeterModel meterModel){

        // Same deviceType-to-URL choice as pairMeter, so a type outside 0 to 3 again gives an
        // empty URL.
        String url = "";
        if (deviceType==0){
            url = Urlsutil.setNoahParam();
        }else if(deviceType==1){
            url = Urlsutil.setNexa2000Param();
        }else if(deviceType==2){
            url = Urlsutil.setAura5000Param();
        }else if(deviceType==3){
            url = Urlsutil.setVeta2000Param();
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Log.d(TAG, "scanNearbyMeter response: " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // null means the server accepted the scan command. This LiveData carries
                        // no meter list; the SN list is delivered through nearbyMeterListLiveData.
                        scanNearbyMeterLiveData.setValue(null);
                    } else {
                        String errorMsg = jsonObject.optString("msg");
                        scanNearbyMeterLiveData.setValue(resolveBindMeterErrorMsg(errorMsg));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "scanNearbyMeter parse error", e);
                    scanNearbyMeterLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type","bindGenericMeterAssociation");
                // Only the model is sent, with no param2, which is how this request differs from
                // pairMeter's bind request of the same type.
                params.put("param1",meterModel.getModel());
                Log.d(TAG, "scanNearbyMeter request: " + params);
            }

            @Override
            public void LoginError(String msg) {
                scanNearbyMeterLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

    /** 通过 noahSn 获取附近扫描到的电表列表 */
    public void fetchNearbyMeterList(String noahSn) {
        // Never posts null. A non-1 result, a parse error and a login error each post an empty
        // list, which observers cannot tell apart from a real empty scan result.
        String url = Urlsutil.getMeterList();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        JSONArray arr = jsonObject.optJSONArray("obj");
                        List<String> list = new ArrayList<>();
                        // optJSONArray returns null when obj is missing or is not an array, and
                        // then an empty list is posted.
                        if (arr != null) {
                            for (int i = 0; i < arr.length(); i++) {
                                list.add(arr.getString(i));
                            }
                        }
                        nearbyMeterListLiveData.setValue(list);
                    } else {
                        nearbyMeterListLiveData.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    nearbyMeterListLiveData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("noahSn", noahSn);
            }

            @Override
            public void LoginError(String msg) {
                nearbyMeterListLiveData.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Fills phase number, phase type and model only where the parsed info has them blank, trying
     * alternative key names in order. The phase setters may receive null when no key matches,
     * while the model is only set when a non-blank value is found.
     */
    private static void applyMeterDetailFields(ThirdPartyMeterInfo info, JSONObject obj) {
        if (info == null || obj == null) {
            return;
        }
        if (isBlank(info.getPhaseNumber())) {
            info.setPhaseNumber(readJsonValue(obj, "phaseNumber", "phase_number", "phaseNum"));
        }
        if (isBlank(info.getPhaseType())) {
            info.setPhaseType(readJsonValue(obj, "phaseType", "phase_type"));
        }
        if (isBlank(info.getModel())) {
            String model = readJsonValue(obj, "model", "ammeterModel", "meterModel");
            if (!isBlank(model)) {
                info.setModel(model);
            }
        }
    }

    /**
     * Returns the first key whose value, after trimming, is neither empty nor the text "null" in
     * any case. Example: {"phaseNumber":" ","phase_number":3} gives "3", and if no key qualifies
     * the result is null.
     */
    private static String readJsonValue(JSONObject obj, String... keys) {
        for (String key : keys) {
            if (!obj.has(key) || obj.isNull(key)) {
                continue;
            }
            Object value = obj.opt(key);
            if (value == null) {
                continue;
            }
            String text = String.valueOf(value).trim();
            if (!text.isEmpty() && !"null".equalsIgnoreCase(text)) {
                return text;
            }
        }
        return null;
    }

    /**
     * Whitespace-only counts as blank, so "  " is treated like null.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * 将后台设备类型映射为电表页的 hostDeviceType，未知类型返回 -1。
     */
    public static int mapApiDeviceTypeToHostType(int deviceType) {
        // Maps 1000 to 0, 1003 to 1 and 1004 to 2, and anything else to -1. The 0 to 2 results are
        // among the deviceType values that pairMeter, scanNearbyMeter and resolveSetParamUrl use
        // to choose a URL.
        if (deviceType == 1003) {
            return 1;
        }
        if (deviceType == 1004) {
            return 2;
        }
        if (deviceType == 1000) {
            return 0;
        }
        return -1;
    }
}
