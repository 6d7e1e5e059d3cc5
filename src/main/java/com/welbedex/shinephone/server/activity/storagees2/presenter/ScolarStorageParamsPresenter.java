/*
 * Holds the rows of a storage parameter screen and fills their values from two requests. The
 * constructor builds a fixed list in display order. Type 1 rows are section headings, type 2 rows
 * are basic fields and type 3 rows are running data, each carrying a JSON key. Every row starts
 * with an empty value except the serial number, which starts with the storageId from the launching
 * activity's intent. getSkStorageParams fills values from a GET response and calls freshBase;
 * getStorageAllParams_sacolar fills them from the POST response's obj and calls freshData. Both
 * rewrite the same beans, so the order in which responses arrive decides the final values.
 */
package com.welbedex.shinephone.server.activity.storagees2.presenter;

import android.app.Activity;
import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.storagees2.bean.StorageES2Bean;
import com.welbedex.shinephone.server.activity.storagees2.view.ScolarStorageParamsView;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScolarStorageParamsPresenter extends BasePresenter<ScolarStorageParamsView> {

    private final String deviceId;
    /**
     * Public list whose beans are changed in place by both requests rather than replaced.
     */
    public List<StorageES2Bean> datas = new ArrayList<>();

    public ScolarStorageParamsPresenter(Context context, ScolarStorageParamsView baseView) {
        super(context, baseView);
        // The context is cast to Activity to read the intent, so passing any other kind of context
        // throws ClassCastException.
        deviceId = ((Activity) context).getIntent().getStringExtra("storageId");

        // Type 1 rows are headings and carry no key.
        datas.add(new StorageES2Bean(1, context.getString(R.string.m143基本参数), "", ""));
        // Only the serial number has a starting value, the device id, so it shows before any
        // response arrives.
        datas.add(new StorageES2Bean(2, context.getString(R.string.m459序列号), "serialNum", deviceId));
        datas.add(new StorageES2Bean(2, context.getString(R.string.采集器序列号), "dataLogSn", ""));
        datas.add(new StorageES2Bean(2, context.getString(R.string.inverterdevicedata_model), "storageType", ""));
        datas.add(new StorageES2Bean(2, context.getString(R.string.m189额定功率), "floatChargeVolt", ""));
        datas.add(new StorageES2Bean(2, context.getString(R.string.inverterdevicedata_property), "fwVersion", ""));
        datas.add(new StorageES2Bean(2, context.getString(R.string.inverterdevicedata_pattern), "modelText", ""));
        datas.add(new StorageES2Bean(1, context.getString(R.string.mm38), "", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m157PV1功率), "ppv1", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.mPV2功率), "ppv2", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m159PV1电压), "vpv1", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m160PV2电压), "vpv2", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.inverterdps_pv1_electricity), "ipv1", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.inverterdps_pv2_electricity), "ipv2", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.daily_power_generation), "epvToday", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.总发电量), "epvTotal", ""));
        datas.add(new StorageES2Bean(1, context.getString(R.string.mm41), "", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.today_grid_import_power), "gridToday", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.total_grid_import_power), "gridTotal", ""));
        datas.add(new StorageES2Bean(1, context.getString(R.string.m43), "", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.load_consume_today), "loadToday", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.load_consume_total), "loadTotal", ""));
        datas.add(new StorageES2Bean(1, context.getString(R.string.mSpf5k_锂电池), "", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.dataloggers_list_serial), "batSerialNumber", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.mSVG工作状态), "bmsStatus", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m266放电功率), "disChargePower", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m265充电功率), "chargePower", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m196电池电压), "bmsBatteryVolt", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.bat_current), "bmsBatteryCurr", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.m184日充电量), "batChargeToday", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.storage_day), "batDisChargeToday", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.storagedps_list4_item2), "batChargeTotal", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.storagedps_list4_item3), "batDisChargeTotal", ""));
        datas.add(new StorageES2Bean(3, context.getString(R.string.soft_version), "softwareVersion", ""));
    }

    /**
     * Dismisses the shared loading dialog on both success and error, but does not show it itself.
     */
    public void getSkStorageParams() {
        GetUtil.get(new Urlsutil().getSkStorageParams + "&storageId=" + deviceId, new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // Values are taken only when storageDetailBean is present, yet they are read
                    // from the top level and from storageBean rather than from that object.
                    JSONObject objDetail = object.optJSONObject("storageDetailBean");
                    if (objDetail != null) {
                        JSONObject objBase = object.optJSONObject("storageBean");
                        for (int j = 0; j < datas.size(); j++) {
                            StorageES2Bean bean = datas.get(j);
                            // Each value is first reset from the top-level object, becoming empty
                            // if the key is absent, then storageBean overrides it when it has the
                            // key. For example, serialNum present only in storageBean takes that
                            // value, while serialNum absent from both becomes empty and the
                            // starting device id is lost.
                            bean.value = object.optString(bean.key, "");
                            if (objBase != null) {
                                bean.value = objBase.optString(bean.key, bean.value);
                            }
                        }

                        if (getView() != null) {
                            // freshBase runs only after every row is updated, and only while a
                            // view is attached.
                            getView().freshBase();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                Mydialog.Dismiss();
            }
        });
    }

    public void getStorageAllParams_sacolar() {
        PostUtil.post(Urlsutil.getStorageAllParams_sacolar(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Sends the storage id as a form parameter named storageId.
                map.put("storageId", deviceId);
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result).optJSONObject("obj");
                    if (object != null) {

                        for (int j = 0; j < datas.size(); j++) {
                            StorageES2Bean bean = datas.get(j);
                            // Unlike the GET path, keys absent from obj keep their previous value,
                            // so values filled by getSkStorageParams remain for fields this
                            // response lacks.
                            bean.value = object.optString(bean.key, bean.value);
                            if ("bmsStatus".equals(bean.key)) {
                                // bmsStatus arrives as a raw status and is replaced with display
                                // text from GetResourceByStatus before the view refreshes.
                                bean.value = GetResourceByStatus.getLiBatStatuText(bean.value, context);
                            }
                        }

                        if (getView() != null) {
                            // freshData runs only when obj is present and a view is still
                            // attached.
                            getView().freshData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

}
