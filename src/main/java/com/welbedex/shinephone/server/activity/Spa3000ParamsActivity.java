/*
 * Shows the details of one storage device: a header block of identity fields and a two-column grid
 * of name/value rows. Device identity arrives as a sticky EventBus event. That event fills the
 * header text views, rebuilds the grid and starts a network fetch keyed by the serial number. The
 * fetched JSON becomes a value list that lines up by index with the name list from
 * initRecycleView, and initData pairs the two into maps for the adapter. For two dtc codes both
 * lists gain five extra battery rows.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.StorageSp5kDeticalAdapter;
import com.welbedex.shinephone.server.bean.SPA3000ParamsBean;
import com.welbedex.shinephone.server.bean.Spa3000InfoBean;
import com.welbedex.shinephone.server.bean.mix.MixBean;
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

@ContentView(R.layout.activity_spa3000_params)
public class Spa3000ParamsActivity extends BaseActivity {
    private View headerView;
    /**
     * Both are set only by the sticky event. refresh does nothing while serialNum is empty, and
     * isHubSpaDevice reads dtc.
     */
    private String serialNum, dtc;
    private TextView tv2, tv4, tv6, tv8, tv10, tv12;
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * The position of each name here fixes the row it occupies, so value lists must use the same
     * order.
     */
    private List<String> mNames;
    private List<String> mValues;
    /**
     * The list handed to the adapter at construction; later contents arrive through replaceData in
     * initData.
     */
    private List<Map<String, String>> mList;
    private StorageSp5kDeticalAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header and text views must be looked up before registering, because registering for
        // a sticky event can deliver a pending event right away, and the handler writes to these
        // views.
        initHeaderView();
        SetViews();
        initRecycleView();
        EventBus.getDefault().register(this);
        // If the event was delivered during registration, serialNum is already set and this starts
        // another request; otherwise it returns at once.
        refresh();
    }

    /**
     * Sticky delivery lets an event posted before this activity started still reach it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMixBean(SPA3000ParamsBean bean) {
        MixBean spaBean = bean.getSpaBean();
        serialNum = bean.getSpaDetailBean().getSerialNum();
        dtc = bean.getDtc();
        tv2.setText(serialNum);
        setHeaderTitle(headerView, serialNum);
        tv4.setText(spaBean.getDataLogSn());
        tv6.setText(spaBean.getEquipmentType());
        tv8.setText(bean.getApparentPowertext());
        tv10.setText(spaBean.getInnerVersion());
        tv12.setText(spaBean.getModelText());
        // The grid is rebuilt because dtc is only known now, and dtc decides whether the battery
        // rows exist.
        initRecycleView();
        refresh();
        // Removing the event stops it from being handed again to later sticky subscribers.
        EventBus.getDefault().removeStickyEvent(bean);
    }

    private boolean isHubSpaDevice() {
        // A null dtc matches neither code, so the extra rows are left out until the event arrives.
        return "3715".equals(dtc) || "3716".equals(dtc);
    }

    private void initRecycleView() {
        // Twenty base rows, in the same order as the twenty values added in refresh.
        List<String> names = new ArrayList<>(Arrays.asList(
                getString(R.string.m电池电压),
                getString(R.string.storage_percent),
                getString(R.string.m197电网电压),
                getString(R.string.m198电网频率),
                getString(R.string.m电池充电功率),
                getString(R.string.m电池放电功率),
                getString(R.string.m电池今日充电量),
                getString(R.string.m电池总充电量),
                getString(R.string.m电池今日放电量),
                getString(R.string.m电池总放电量),
                getString(R.string.m电网取电功率),
                getString(R.string.m馈回电网功率),
                getString(R.string.m电网取电今日电量),
                getString(R.string.m电网取电总电量),
                getString(R.string.m馈回电网今日电量),
                getString(R.string.m馈回电网总电量),
                getString(R.string.m离网电压),
                getString(R.string.m离网频率),
                getString(R.string.m电池温度),
                getString(R.string.m电池自采电压)
        ));
        // These five names match, in order, the five values appended at the end of refresh for the
        // same device check.
        if (isHubSpaDevice()) {
            names.add(getString(R.string.bat_serialnum));
            names.add(getString(R.string.mSVG工作状态));
            names.add(getString(R.string.bat_current));
            names.add(getString(R.string.soft_version));
            names.add(getString(R.string.battery_quantity));
        }
        mNames = names;
        // An empty value list makes every row show its name with a blank value until data arrives.
        mValues = new ArrayList<>();
        mList = new ArrayList();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new StorageSp5kDeticalAdapter(R.layout.item_storage_sp5k_detical, mList);
        mRecyclerView.setAdapter(mAdapter);
        initData(mNames, mValues);
    }

    /**
     * Pairs names and values by index. A value list that is null or shorter leaves the remaining
     * rows with "". For example, 25 names and 20 values blank rows 21 to 25, and values beyond the
     * name count are ignored.
     */
    private void initData(List<String> names, List<String> values) {
        List<Map<String, String>> maps = new ArrayList<>();
        if (values == null) {
            values = new ArrayList<>();
        }
        int valuesSize = values.size();
        int namesSize = names.size();
        for (int i = 0; i < namesSize; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", names.get(i));
            if (valuesSize > i) {
                map.put("value", values.get(i));
            } else {
                map.put("value", "");
            }
            maps.add(map);
        }
        // The adapter's whole contents are replaced, so each call redraws every row.
        mAdapter.replaceData(maps);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // The header's left image acts as a back button that closes the screen.
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, "");
    }

    private void SetViews() {
        tv2 = findViewById(R.id.textView2);
        tv4 = findViewById(R.id.textView4);
        tv6 = findViewById(R.id.textView6);
        tv8 = findViewById(R.id.textView8);
        tv10 = findViewById(R.id.textView10);
        tv12 = findViewById(R.id.textView12);
    }

    private void refresh() {
        // Without a serial number there is nothing to query, so no dialog or request is started.
        if (TextUtils.isEmpty(serialNum)) return;
        Mydialog.Show(this, "");
        // The serial number is sent as the spaId query parameter on the info URL.
        GetUtil.get(Urlsutil.postInfo_SPA3000KW() + "&spaId=" + serialNum, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject res = new JSONObject(response);
                        // Only a result of 1 is used. An empty response, any other result or a
                        // parse failure leaves the rows as they were.
                        if (res.getInt("result") == 1) {
                            JSONObject spaObj = res.getJSONObject("obj");
                            Gson gson = new Gson();
                            Spa3000InfoBean paramsBean = gson.fromJson(spaObj.toString(), Spa3000InfoBean.class);
                            if (paramsBean != null) {
                                // Values are added in exactly the order of the base names, so each
                                // one lands in its matching row.
                                List<String> list = new ArrayList<>();
                                list.add(paramsBean.getVbat());
                                list.add(paramsBean.getSoc());
                                list.add(paramsBean.getVac1());
                                list.add(paramsBean.getFac());
                                list.add(paramsBean.getpCharge1());
                                list.add(paramsBean.getPdischarge1());
                                list.add(paramsBean.geteBatChargeToday());
                                list.add(paramsBean.geteBatChargeTotal());
                                list.add(paramsBean.geteBatDisChargeToday());
                                list.add(paramsBean.geteBatDisChargeTotal());
                                list.add(paramsBean.getPacToUserTotal());
                                list.add(paramsBean.getPacToGridTotal());
                                list.add(paramsBean.getEtoUserToday());
                                list.add(paramsBean.getEtoUserTotal());
                                list.add(paramsBean.getEtoGridToday());
                                list.add(paramsBean.getEtogridTotal());
                                list.add(paramsBean.getUpsVac1());
                                list.add(paramsBean.getUpsFac());
                                list.add(paramsBean.getBatteryTemperature());
                                list.add(paramsBean.getVbatdsp());
                                if (isHubSpaDevice()) {
                                    // The battery serial is taken from the raw JSON first, then
                                    // from the bean, and is logged when both are empty.
                                    String batSn = BatteryParamUtil.resolveBatSn(spaObj);
                                    if (TextUtils.isEmpty(batSn)) {
                                        batSn = paramsBean.getBatSn();
                                    }
                                    if (TextUtils.isEmpty(batSn)) {
                                        BatteryParamUtil.logBatSnDebug("SpaParams", spaObj, null, batSn);
                                    }
                                    list.add(batSn);
                                    // The raw status is preferred. optString gives "" for a
                                    // missing key, and the text "null" is treated as absent, so
                                    // the bean's value is used in both cases.
                                    String bmsStatus = spaObj.optString("bmsStatus", "");
                                    if (TextUtils.isEmpty(bmsStatus) || "null".equalsIgnoreCase(bmsStatus)) {
                                        bmsStatus = paramsBean.getBmsStatus();
                                    }
                                    // The status code is turned into display text before being
                                    // shown.
                                    list.add(AlpBatteryStatusUtil.getStatusText(bmsStatus, Spa3000ParamsActivity.this));
                                    list.add(paramsBean.getBmsBatteryCurr());
                                    String bmsFW = paramsBean.getBmsFW();
                                    // An empty or "null" firmware string is shown as the
                                    // unknown-version text.
                                    if (TextUtils.isEmpty(bmsFW) || "null".equals(bmsFW)) {
                                        bmsFW = getString(R.string.unknown_version);
                                    }
                                    list.add(bmsFW);
                                    list.add(paramsBean.getBModuleNum());
                                }
                                // For these devices the list now holds 25 values, matching the 25
                                // names.
                                initData(mNames, list);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, so the rows keep their current values.
            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }
}
