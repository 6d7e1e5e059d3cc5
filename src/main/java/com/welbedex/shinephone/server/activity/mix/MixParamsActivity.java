/*
 * Shows a parameter table for one device: a header of identity fields and a two-column grid of
 * readings. A sticky MixParamsBean delivered through EventBus supplies the serial number, device
 * type and dtc code. It fills the header, rebuilds the grid labels and calls refresh(). refresh()
 * fetches the device info by serial number and builds a value list in the same order as the
 * labels, and initData() pairs the two lists into name/value maps for the adapter. Labels and
 * values are matched by position only, so the label order in initRecycleView() and the value order
 * in refresh() must stay in step.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DoActivity;
import com.welbedex.shinephone.server.adapter.StorageSp5kDeticalAdapter;
import com.welbedex.shinephone.server.bean.mix.MixBean;
import com.welbedex.shinephone.server.bean.mix.MixInfoBean;
import com.welbedex.shinephone.server.bean.mix.MixParamsBean;
import com.welbedex.shinephone.server.plantDetailAssist.AlpBatteryStatusUtil;
import com.welbedex.shinephone.server.plantDetailAssist.BatteryParamUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mix_params)
public class MixParamsActivity extends DoActivity {


    @ViewInject(R.id.rl_region)
    LinearLayout rlRegion;
    @ViewInject(R.id.ll_region)
    LinearLayout llRegion;
    @ViewInject(R.id.tv_region)
    TextView tvRegion;
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * Header container used for the back button and for the title, which becomes the serial number
     * once the event arrives.
     */
    private View headerView;
    private TextView tv2;
    private TextView tv4;
    private TextView tv6;
    private TextView tv8;
    private TextView tv10;
    private TextView tv12;
    /**
     * Set only by the sticky event. While it is null or empty, refresh() returns at once, so
     * onCreate() sends no request unless the event was already delivered.
     */
    private String serialNum;
    /**
     * Read from the event's MixBean. A value of 1 selects the layout with three R/S/T off-grid
     * power rows. Any other value, including the default 0 before an event, selects the layout
     * ending in a single extra voltage row.
     */
    private int deviceType = 0;

    /**
     * Grid labels. refresh() overwrites one entry in place to switch between charge and discharge
     * power, so initRecycleView() must rebuild this list whenever deviceType or dtc change.
     */
    private List<String> mNames;
    private List<String> mValues;
    private List<Map<String, String>> mList;
    private StorageSp5kDeticalAdapter mAdapter;
    /**
     * Device code from the event. isHubMixDevice() tests it to add a battery serial row first and
     * four battery rows last.
     */
    private String dtc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderView();
        SetViews();
        // Registration comes after the views are found because EventBus can hand an already-posted
        // sticky event to the subscriber during register(), and onEventMixBean writes into tv2
        // through tv12 and the grid at once.
        EventBus.getDefault().register(this);
        // Builds the grid with labels only, padded with empty values, so the table is visible
        // before any data arrives.
        initRecycleView();
        refresh();
    }

    /**
     * Copies the identity fields into the header and shows the region row only when a region
     * string is present. It then rebuilds the labels for the new deviceType and dtc and reloads
     * the values. The sticky event is removed at the end so a later registration does not receive
     * the same device again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMixBean(MixParamsBean mixBean) {
        MixBean mixBean1 = mixBean.getMixBean();
        serialNum = mixBean.getMixDetailBean().getSerialNum();
        deviceType = mixBean.getMixBean().getDeviceType();
        dtc = mixBean.getDtc();
        tv2.setText(serialNum);
        setHeaderTitle(headerView, serialNum);
        tv4.setText(mixBean1.getDataLogSn());
        tv6.setText(mixBean1.getDeviceModel());
        tv8.setText(mixBean.getApparentPowertext());
        tv10.setText(mixBean1.getInnerVersion());
        tv12.setText(mixBean1.getModelText());
        String region = mixBean.getRegion();
        if (!TextUtils.isEmpty(region)) {
            llRegion.setVisibility(View.VISIBLE);
            tvRegion.setText(region);
        } else {
            llRegion.setVisibility(View.GONE);
        }
        // The labels depend on the deviceType and dtc set just above, so the grid must be rebuilt
        // before refresh() indexes into mNames.
        initRecycleView();
        refresh();
        EventBus.getDefault().removeStickyEvent(mixBean);
    }

    /**
     * True only when dtc equals one of the two codes. A null dtc gives false because equals is
     * called on the literal.
     */
    private boolean isHubMixDevice() {
        return "3503".equals(dtc) || "3504".equals(dtc);
    }

    /**
     * Builds the labels in four variants: UPS or not (deviceType == 1) crossed with hub device or
     * not. Hub variants start with the battery serial row and place storage percent before charge
     * power instead of after AC power. They also end with four battery rows. Example: deviceType 1
     * with a hub dtc gives 1 + 17 + 4 = 22 labels, while deviceType 0 without a hub dtc gives 15.
     */
    private void initRecycleView() {
        mNames = new ArrayList<>();
        boolean isHubMixDevice = isHubMixDevice();
        if (isHubMixDevice) {
            mNames.add(getString(R.string.bat_serialnum));//电池序列号
        }
        if (deviceType == 1) {
            if (isHubMixDevice) {
                mNames.addAll(Arrays.asList(getString(R.string.m159PV1电压)
                        , getString(R.string.m160PV2电压)
                        , getString(R.string.m电池电压)
                        , getString(R.string.storage_percent)
                        , getString(R.string.m电池充电功率)
                        , getString(R.string.mAC功率)
                        , getString(R.string.mPV今日电量)
                        , getString(R.string.mPV总电量)
                        , getString(R.string.m167AC当天充电量)
                        , getString(R.string.m171AC的总充电量)
                        , getString(R.string.m电池今日充电量)
                        , getString(R.string.m电池总充电量)
                        , getString(R.string.m电池今日放电量)
                        , getString(R.string.m电池总放电量)
                        , String.format("R %s", getString(R.string.m离网功率))
                        , String.format("S %s", getString(R.string.m离网功率))
                        , String.format("T %s", getString(R.string.m离网功率))
                ));
            } else {
                mNames.addAll(Arrays.asList(getString(R.string.m159PV1电压)
                        , getString(R.string.m160PV2电压)
                        , getString(R.string.m电池电压)
                        , getString(R.string.m电池充电功率)
                        , getString(R.string.mAC功率)
                        , getString(R.string.storage_percent)
                        , getString(R.string.mPV今日电量)
                        , getString(R.string.mPV总电量)
                        , getString(R.string.m167AC当天充电量)
                        , getString(R.string.m171AC的总充电量)
                        , getString(R.string.m电池今日充电量)
                        , getString(R.string.m电池总充电量)
                        , getString(R.string.m电池今日放电量)
                        , getString(R.string.m电池总放电量)
                        , String.format("R %s", getString(R.string.m离网功率))
                        , String.format("S %s", getString(R.string.m离网功率))
                        , String.format("T %s", getString(R.string.m离网功率))
                ));
            }
        } else if (isHubMixDevice) {
            mNames.addAll(Arrays.asList(getString(R.string.m159PV1电压)
                    , getString(R.string.m160PV2电压)
                    , getString(R.string.m电池电压)
                    , getString(R.string.storage_percent)
                    , getString(R.string.m电池充电功率)
                    , getString(R.string.mAC功率)
                    , getString(R.string.mPV今日电量)
                    , getString(R.string.mPV总电量)
                    , getString(R.string.m167AC当天充电量)
                    , getString(R.string.m171AC的总充电量)
                    , getString(R.string.m电池今日充电量)
                    , getString(R.string.m电池总充电量)
                    , getString(R.string.m电池今日放电量)
                    , getString(R.string.m电池总放电量)
                    , getString(R.string.m电池自采电压)
            ));
        } else {
            mNames.addAll(Arrays.asList(getString(R.string.m159PV1电压)
                    , getString(R.string.m160PV2电压)
                    , getString(R.string.m电池电压)
                    , getString(R.string.m电池充电功率)
                    , getString(R.string.mAC功率)
                    , getString(R.string.storage_percent)
                    , getString(R.string.mPV今日电量)
                    , getString(R.string.mPV总电量)
                    , getString(R.string.m167AC当天充电量)
                    , getString(R.string.m171AC的总充电量)
                    , getString(R.string.m电池今日充电量)
                    , getString(R.string.m电池总充电量)
                    , getString(R.string.m电池今日放电量)
                    , getString(R.string.m电池总放电量)
                    , getString(R.string.m电池自采电压)
            ));
        }
        // These four rows match the last four values that refresh() appends for hub devices.
        if(isHubMixDevice) {
            mNames.add(getString(R.string.mSVG工作状态));
            mNames.add(getString(R.string.bat_current));
            mNames.add(getString(R.string.soft_version));
            mNames.add(getString(R.string.battery_quantity));
        }
        mValues = new ArrayList<>();
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new StorageSp5kDeticalAdapter(R.layout.item_storage_sp5k_detical, mList);
        mRecyclerView.setAdapter(mAdapter);
        // mValues is empty here, so every label shows an empty value until refresh() succeeds.
        initData(mNames, mValues);
    }

    /**
     * Pairs labels and values by index into maps keyed "name" and "value", then replaces the
     * adapter's data. The labels set the length: extra values are dropped, missing ones become "",
     * and a null value list counts as empty.
     */
    private void initData(List<String> nameList, List<String> valueList) {
        List<Map<String, String>> listx = new ArrayList<>();
        if (valueList == null) {
            valueList = new ArrayList<>();
        }
        int size = valueList.size();
        int size1 = nameList.size();
        for (int i = 0; i < size1; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", nameList.get(i));
            if (size > i) {
                map.put("value", valueList.get(i));
            } else {
                map.put("value", "");
            }
            listx.add(map);
        }
        mAdapter.replaceData(listx);
    }

    /**
     * The header's back action closes the screen. The title starts blank and is set to the serial
     * number in onEventMixBean().
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, "");
    }

    private void SetViews() {
        tv2 = (TextView) findViewById(R.id.textView2);
        tv4 = (TextView) findViewById(R.id.textView4);
        tv6 = (TextView) findViewById(R.id.textView6);
        tv8 = (TextView) findViewById(R.id.textView8);
        tv10 = (TextView) findViewById(R.id.textView10);
        tv12 = (TextView) findViewById(R.id.textView12);
    }


    /**
     * Requests device info for serialNum. When the response has result 1 and a parsable obj, it
     * rebuilds the grid values. Any exception while parsing is caught and logged, which leaves the
     * current table as it was.
     */
    private void refresh() {
        if (TextUtils.isEmpty(serialNum)) {
            return;
        }
        Mydialog.Show(this,"");
        String posturl = new Urlsutil().postMixInfoKW + "&mixId=" + serialNum;
        GetUtil.get(posturl, new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getInt("result") == 1) {
                            JSONObject objs = obj.getJSONObject("obj");
                            Gson gson = new Gson();
                            MixInfoBean mmInfo = gson.fromJson(objs.toString(),
                                    MixInfoBean.class);
                            if (mmInfo != null) {
                                // 获取值
                                List<String> valueList = new ArrayList<>();
                                // 充放电功率名称所在的位置
                                int index = 3;
                                boolean isHubMixDevice = isHubMixDevice();
                                if (isHubMixDevice) {
                                    // The battery serial is taken from the raw JSON first and then
                                    // from the parsed bean. If both are empty, a debug log is
                                    // written and the empty value is still added, so later rows
                                    // keep their positions.
                                    String batSn = BatteryParamUtil.resolveBatSn(objs);
                                    if (TextUtils.isEmpty(batSn)) {
                                        batSn = mmInfo.getBatSn();
                                    }
                                    if (TextUtils.isEmpty(batSn)) {
                                        BatteryParamUtil.logBatSnDebug("MixParams", objs, null, batSn);
                                    }
                                    valueList.add(batSn);//bat SN
                                    // Hub labels run serial, PV1, PV2, battery voltage, storage
                                    // percent and then charge power, so the power label sits at
                                    // index 5 instead of 3.
                                    index = 5;
                                }
                                valueList.add(mmInfo.getVpv1());
                                valueList.add(mmInfo.getVpv2());
                                valueList.add(mmInfo.getVbat());
                                // For hub devices the state of charge goes here, matching the
                                // storage percent label placed right after battery voltage.
                                // Non-hub devices add it after AC power below.
                                if (isHubMixDevice) {
                                    valueList.add(mmInfo.getSoc());
                                }
                                // A UPS model reporting isCharge 0 shows the discharge power, and
                                // its label replaces the one at index. Every other case shows
                                // charge power under the charge label, which also resets a label
                                // switched by an earlier refresh.
                                if (deviceType == 1 &&
                                        mmInfo.getIsCharge() == 0) {// UPS 模式放电
                                    valueList.add(mmInfo.getpDischarge1());
                                    mNames.set(index, getString(R.string.m电池放电功率));
                                } else {
                                    valueList.add(mmInfo.getpCharge1());
                                    mNames.set(index, getString(R.string.m电池充电功率));
                                }
                                valueList.add(mmInfo.getAcChargePower());
                                if (!isHubMixDevice) {
                                    valueList.add(mmInfo.getSoc());
                                }
                                valueList.add(mmInfo.getEpvToday());
                                valueList.add(mmInfo.getEpvTotal());
                                valueList.add(mmInfo.getAcChargeEnergyToday());
                                valueList.add(mmInfo.getAcChargeEnergyTotal());
                                valueList.add(mmInfo.geteBatChargeToday());
                                valueList.add(mmInfo.geteBatChargeTotal());
                                valueList.add(mmInfo.geteBatDisChargeToday());
                                valueList.add(mmInfo.geteBatDisChargeTotal());
                                // UPS models get three per-phase values and all others get one
                                // voltage value, matching the tail of the label variant picked by
                                // deviceType.
                                if (deviceType == 1) {// UPS 机型
                                    valueList.add(mmInfo.getUpsPac1());
                                    valueList.add(mmInfo.getUpsPac2());
                                    valueList.add(mmInfo.getUpsPac3());
                                } else {
                                    valueList.add(mmInfo.getVbatdsp());
                                }
                                if (isHubMixDevice) {
                                    // optString gives "" for a missing field and the text "null"
                                    // for a JSON null. In either case the bean's status is used
                                    // before it is turned into display text.
                                    String bmsStatus = objs.optString("bmsStatus", "");
                                    valueList.add(AlpBatteryStatusUtil.getStatusText(TextUtils.isEmpty(bmsStatus) || "null".equalsIgnoreCase(bmsStatus) ? mmInfo.getBmsStatus() : bmsStatus, MixParamsActivity.this));
                                    valueList.add(mmInfo.getBmsBatteryCurr());
                                    String bmsFW = mmInfo.getBmsFW();
                                    // An empty or "null" firmware string is shown as the
                                    // unknown-version text.
                                    valueList.add(TextUtils.isEmpty(bmsFW) || "null".equals(bmsFW) ? getString(R.string.unknown_version) : bmsFW);
                                    valueList.add(mmInfo.getBModuleNum());
                                }
                                // The values now line up with mNames, for example 22 entries for a
                                // UPS hub device.
                                initData(mNames, valueList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
