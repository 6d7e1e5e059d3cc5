/*
 * Drives a screen's network work for one plant's monitor entries: it lists, deletes, adds or edits
 * and merges them, fetches the PV devices and meters that can be chosen, and decides whether to
 * show a hint popup. Each public request method posts to its endpoint and fills the form fields in
 * the Params callback. It reads result == 1 as success and publishes the outcome to its own
 * LiveData, which observers watch. The popup decision runs in three stages, each of which can end
 * it: a local preferences check, a GET of the plant's dataloggers, then a backend query.
 * getPvDeviceList and getCutInMeterList only read back the last list published by the matching
 * query.
 */
package com.welbedex.shinephone.server.multiMonitor;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiMonitorViewModel extends ViewModel {

    /**
     * Each list result is a Pair. On success it holds the parsed list and a null second value. On
     * a non-1 result, a parse failure or a login error it holds a null list and an empty string,
     * so observers test second for null to tell success from failure.
     */
    private final MutableLiveData<Pair<List<MultiMonitorBean>, String>> deviceListLiveData = new MutableLiveData<>();
    /**
     * Carries null after a successful delete and an empty string on any failure.
     */
    private final MutableLiveData<String> deleteLiveData = new MutableLiveData<>();
    /**
     * Receives the popup decision; the flag given to show or dontShow repeats isForceShow, except
     * on the local short-circuit, which passes false.
     */
    private final MutableLiveData<MultiMonitorPopupBean> isShowMultiMonitorHintLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<List<PvDeviceBean>,String>> pvDeviceListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<List<CutInMeterBean>,String>> cutInMeterListLiveData = new MutableLiveData<>();
    /**
     * Null on success; the server's msg text when result is not 1; otherwise an empty string.
     */
    private final MutableLiveData<String> editOrAddLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mergeMonitorLiveData = new MutableLiveData<>();


    public LiveData<String> getDeleteLiveData() {
        return deleteLiveData;
    }

    public LiveData<Pair<List<MultiMonitorBean>, String>> getDeviceListLiveData() {
        return deviceListLiveData;
    }
    public LiveData<MultiMonitorPopupBean> getIsShowMultiMonitorHintLiveData() {
        return isShowMultiMonitorHintLiveData;
    }

    public LiveData<Pair<List<PvDeviceBean>,String>> getPvDeviceListLiveData() {
        return pvDeviceListLiveData;
    }



    public LiveData<Pair<List<CutInMeterBean>,String>> getCutInMeterListLiveData() {
        return cutInMeterListLiveData;
    }

    public LiveData<String> getEditOrAddLiveData() {
        return editOrAddLiveData;
    }

    public MutableLiveData<String> getMergeMonitorLiveData() {
        return mergeMonitorLiveData;
    }



    /**
     * Makes no request. Returns null before queryDeviceSnList has delivered anything, and also
     * after a failed load, because failures publish a null list.
     */
    public List<PvDeviceBean> getPvDeviceList() {
        Pair<List<PvDeviceBean>, String> pvDeviceListPair = pvDeviceListLiveData.getValue();
        if (pvDeviceListPair != null) {
            return pvDeviceListPair.first;
        }
        return null;
    }

    /**
     * Same as getPvDeviceList, but reads the meter list published by queryMeterIdList.
     */
    public List<CutInMeterBean> getCutInMeterList() {
        Pair<List<CutInMeterBean>, String> meterListPair = cutInMeterListLiveData.getValue();
        if (meterListPair != null) {
            return meterListPair.first;
        }
        return null;
    }

    /**
     * 获取多合一监测设备列表
     * @param plantId 电站id
     */
    public void getDeviceList(String plantId){
        PostUtil.post(Urlsutil.queryMultipleBackflowList(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject json = new JSONObject(msg);
                    // optInt yields 0 when result is absent, so a missing field takes the failure
                    // branch rather than throwing.
                    if (json.optInt("result") == 1) {
                        // The list sits under obj.datas; a missing obj or datas throws and is
                        // caught below as a failure.
                        JSONArray array = json.getJSONObject("obj").getJSONArray("datas");
                        List<MultiMonitorBean> data = new Gson().fromJson(array.toString(), new TypeToken<List<MultiMonitorBean>>() {}.getType());
                        deviceListLiveData.setValue(Pair.create(data, null));
                    } else {
                        deviceListLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    deviceListLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
            }

            @Override
            public void LoginError(String s) {
                deviceListLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * 删除
     * @param deviceBean 数据
     */
    public void delete(MultiMonitorBean deviceBean) {
        PostUtil.post(Urlsutil.delMultipleBackflow(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject json = new JSONObject(msg);
                    // Unlike the other handlers, getInt throws when result is missing; the catch
                    // then publishes the same failure value.
                    if (json.getInt("result") == 1) {
                        deleteLiveData.setValue(null);
                    } else {
                        deleteLiveData.setValue("");
                    }
                } catch (Exception e) {
                    deleteLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId",deviceBean.getPlantId());
                map.put("id",deviceBean.getId());
            }

            @Override
            public void LoginError(String s) {
                deleteLiveData.setValue("");
            }
        });
    }

    /**
     * 查询是否显示弹窗
     * @param plantId 电站id
     * @param isForceShow 是否强制展示
     */
    public void getIsShowMultiMonitorHint(String plantId, boolean isForceShow) {
        // A forced request always runs the remote check. Otherwise the check runs only when the
        // user has not chosen no-more-reminders for this plant and the plant id is not already
        // recorded as shown. Example: isForceShow false, reminders flag false and id not yet shown
        // gives !(false || false) = true, so the check runs. With the flag true the expression is
        // false, and dontShow(false) is published at once without any request.
        if (isForceShow || !(SharedPreferencesUnit.getInstance(ShineApplication.getInstance()).getBoolean(MultiMonitorHintDialog.getIsNoMoreRemindersKey(plantId)) || MultiMonitorHintDialog.isContainShowedPlantId(plantId))) {
            checkParallelCollectorAndShowHint(plantId,isForceShow);
        }else {
            isShowMultiMonitorHintLiveData.setValue(MultiMonitorPopupBean.dontShow(false));
        }
    }

    /**
     * Second stage of the hint decision: a plant with a datalogger of the parallel type never gets
     * the popup, whatever the backend would say.
     */
    private void checkParallelCollectorAndShowHint(String plantId, boolean isForceShow) {
        // Fetches only the first page of the plant's datalogger list, with plant id and language
        // appended to the query string.
        GetUtil.get(new Urlsutil().datalogAlistNew3 + "&id=" + plantId + "&language=" + LanguageUtils.getLanguage(ShineApplication.getInstance()) + "&currentPage=" + 1, new GetUtil.GetListener() {
            @Override
            public void success(String msg) {
                try {
                    // If the body is not a JSON array or an entry fails to parse, the rest of the
                    // loop is skipped and control falls through to the backend popup query.
                    JSONArray jsonArray = new JSONArray(msg);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // One parallel-type datalogger is enough to suppress the popup, and the
                        // return skips the fallback request below.
                        if (DatalogBean.isParallelCollectorType(object.optString("type"))) {
                            isShowMultiMonitorHintLiveData.setValue(MultiMonitorPopupBean.dontShow(isForceShow));
                            return;
                        }
                    }
                } catch (Exception e) {

                }
                //没有并机类型采集器，就走多合一的接口进行判断
                requestPopMultipleBackflowMerge(plantId,isForceShow);
            }

            @Override
            public void error(String msg) {
                // A failed GET is treated like a list with no parallel collector, so the backend
                // query decides.
                requestPopMultipleBackflowMerge(plantId,isForceShow);
            }
        });
    }

    /**
     * Final stage. Every path, including parse and login failures, publishes a value, so an
     * observer waiting on the decision always gets an answer.
     */
    private void requestPopMultipleBackflowMerge(String plantId, boolean isForceShow) {
        PostUtil.post(Urlsutil.popMultipleBackflowMerge(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The popup is shown only when result is 1 and obj is the boolean true;
                    // optBoolean gives false for a missing or non-boolean obj.
                    if (object.optInt("result") == 1 && object.optBoolean("obj")) {
                        isShowMultiMonitorHintLiveData.setValue(MultiMonitorPopupBean.show(isForceShow));
                    } else {
                        isShowMultiMonitorHintLiveData.setValue(MultiMonitorPopupBean.dontShow(isForceShow));
                    }
                } catch (Exception e) {
                    isShowMultiMonitorHintLiveData.setValue(MultiMonitorPopupBean.dontShow(isForceShow));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId",plantId);
            }

            @Override
            public void LoginError(String errorMsg) {
                isShowMultiMonitorHintLiveData.setValue(MultiMonitorPopupBean.dontShow(isForceShow));
            }
        });
    }

    /**
     * 查询光伏设备
     * @param plantId 电站id
     */
    public void queryDeviceSnList(String plantId) {
        PostUtil.post(Urlsutil.queryDeviceSnList(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.optInt("result") == 1) {
                        // Here obj itself is the array, unlike obj.datas in getDeviceList; both
                        // parse and result checks follow the same convention.
                        JSONArray array = jsonObject.getJSONArray("obj");
                        List<PvDeviceBean> data = new Gson().fromJson(array.toString(), new TypeToken<List<PvDeviceBean>>() {}.getType());
                        pvDeviceListLiveData.setValue(Pair.create(data,null));
                    } else {
                        pvDeviceListLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    pvDeviceListLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId",plantId);
            }

            @Override
            public void LoginError(String errorMsg) {
                pvDeviceListLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * 查询电表id
     * @param plantId 电站id
     */
    public void queryMeterIdList(String plantId) {
        PostUtil.post(Urlsutil.queryMeterIdList(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Same parsing and Pair convention as queryDeviceSnList, with a meter list
                    // instead of PV devices.
                    if (jsonObject.optInt("result") == 1) {
                        JSONArray array = jsonObject.getJSONArray("obj");
                        List<CutInMeterBean> data = new Gson().fromJson(array.toString(), new TypeToken<List<CutInMeterBean>>() {}.getType());
                        cutInMeterListLiveData.setValue(Pair.create(data,null));
                    } else {
                        cutInMeterListLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    cutInMeterListLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId",plantId);
            }

            @Override
            public void LoginError(String errorMsg) {
                cutInMeterListLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * 添加或编辑
     * @param isAdd 是否添加
     * @param cutInMeterBean 数据
     */
    public void addOrEdit(boolean isAdd,final MultiMonitorBean cutInMeterBean) {
        // isAdd picks the add or the modify endpoint; both receive the same fields except the id.
        PostUtil.post(isAdd ? Urlsutil.addMultipleBackflow():Urlsutil.modifyMultipleBackflow(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.optInt("result") == 1) {
                        editOrAddLiveData.setValue(null);
                    } else {
                        // getString throws if msg is absent, and the catch then turns that into an
                        // empty string.
                        editOrAddLiveData.setValue(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    editOrAddLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The id is sent only for edits, where it identifies the entry to change; an add
                // lets the backend create a new one.
                if (!isAdd) {
                    params.put("id",cutInMeterBean.getId());
                }
                params.put("plantId",cutInMeterBean.getPlantId());
                params.put("deviceSns",cutInMeterBean.getDeviceSns());
                params.put("datalogSn",cutInMeterBean.getDatalogSn());
                params.put("address",cutInMeterBean.getAddress());
                params.put("meterType",cutInMeterBean.getMeterType());
                // The language value is sent as the string form of whatever LanguageUtils returns.
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getInstance())));
            }

            @Override
            public void LoginError(String errorMsg) {
                editOrAddLiveData.setValue("");
            }
        });
    }

    /**
     * 合并
     * @param plantId 电站id
     */
    public void mergeMonitor(String plantId) {
        PostUtil.post(Urlsutil.mergeMultipleBackflow(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Counts as merged only when result is 1 and obj is true. A result of 1 with
                    // obj false or missing still publishes the empty-string failure.
                    if (jsonObject.optInt("result") == 1 && jsonObject.optBoolean("obj")) {
                        mergeMonitorLiveData.setValue(null);
                    } else {
                        mergeMonitorLiveData.setValue("");
                    }
                } catch (Exception e) {
                    mergeMonitorLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId",plantId);
            }

            @Override
            public void LoginError(String errorMsg) {
                mergeMonitorLiveData.setValue("");
            }
        });
    }
}
