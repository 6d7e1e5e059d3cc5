/*
 * Builds a settings menu for one device, identified by its serial number and device-type code, and
 * opens the editor screen that matches the tapped row. Startup runs in a fixed order. The adapter
 * is created before the click listener is attached, and the two network calls are chained so the
 * winter-mode flag is known before the list is built from the password response. Row titles and
 * parameter ids sit in two parallel arrays that are extended together for certain device-type
 * codes. A tap passes an experience-account check and an optional password prompt, then re-reads
 * the device's current values so they can be handed to the editor as JSON.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.mixspa.DeviceLoadFirstActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.mix.MixSetAcDisChargeActivity;
import com.welbedex.shinephone.server.activity.mix.MixSpaAcChargeActivity;
import com.welbedex.shinephone.server.activity.mix.OneKeyChargeDischargeActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEditSelectActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneSelectActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;
import com.welbedex.shinephone.server.wintermode.WinterModeSetActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is declared through the xUtils ContentView annotation, and mRecyclerView is an xUtils
 * ViewInject field for the list inside that layout.
 */
@ContentView(R.layout.activity_spa3000_set)
public class Spa3000SetActivity extends BaseActivity {

    /**
     * Serial number from the "serialNum" extra; it becomes the header title and is sent with every
     * settings fetch and every editor launch.
     */
    private String sn;
    private View headerView;
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is filled only by getPWD through replaceData; click positions index into
     * its data list.
     */
    private NewSetTypeV1Adapter mAdapter;
    /**
     * Same instance as this, kept for use as the dialog context inside the password callback.
     */
    private FragmentActivity act;
    /**
     * Row titles, index-aligned with paramName: the i-th title and the i-th id form one row.
     * getPWD loops over the length of this array and reads paramName at the same index, so the two
     * arrays must always grow together.
     */
    private String[] datas;
    /**
     * Read once at startup. A value of 0 turns on the experience-account and password checks and
     * leaves out the advanced-settings row; any other value skips both checks and adds that row.
     */
    private int userType;
    /**
     * Choice lists picked by fixed index in jumpSetAct: 0 is the all_close/all_open pair, 1 the
     * m89/m88 pair, 2 is 50Hz/60Hz, 3 is 230V/208V/240V, and 4 the two repeat labels.
     */
    private String[][] mItems;
    /**
     * Device-type code from the "dtc" extra; 3715, 3716 and 3725 add rows, and 3715/3716 also
     * decide the CT choices.
     */
    private String dtc;
    /**
     * Parameter ids matched by the switch in jumpSetAct and passed to the editors; the 17 base
     * entries line up one-to-one with the 17 base titles in datas.
     */
    private String[] paramName = new String[]{
            "spa_load_flast",
            "spa_ac_discharge_time_period",
            "spa_ac_discharge_time_period1",
            "spa_ac_charge_time_period",
            "spa_ac_charge_time_period1",
            "spa_load_flast_value_multi",
            "pv_on_off",
            "pv_pf_cmd_memory_state",
            "pv_active_p_rate",
            "pv_reactive_p_rate",
            "pv_power_factor",
            "pf_sys_year",
            "pv_grid_voltage_high",
            "pv_grid_voltage_low",
            "spa_off_grid_enable",
            "spa_ac_discharge_frequency",
            "spa_ac_discharge_voltage",
    };
    // 是否要密码才能保存
    private boolean needPwd = Constant.isNeedPwd;
    // 默认的json数据
    private String defaultJson = "";
    // 设置的密码
    private String setPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        sn = bundle.getString("serialNum");
        dtc = bundle.getString("dtc");
        act = this;
        userType = ShineApplication.getInstance().getUserType();
        // Order matters: initRecyclerView must run before SetListeners, which dereferences
        // mAdapter. fetchListConfiguration comes last because its callbacks are what fill the
        // adapter.
        initHeaderView();
        initRecyclerView();
        SetListeners();
        fetchListConfiguration();
    }

    /**
     * Set from the settings response before getPWD runs; when true, getPWD appends a winter-mode
     * row.
     */
    private boolean isShowWinterMode = false;

    private void fetchListConfiguration() {
        // Fetches the current settings and then always calls getPWD, so the list is still built
        // when parsing fails; a missing obj or spaBean throws inside the try, and the flag stays
        // false.
        MyUtils.getDevcieSetValueSpa(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int code, String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    // Only exactly 1 shows the row; optInt returns 0 for a missing key, which
                    // leaves the flag false.
                    isShowWinterMode = object.optJSONObject("obj").
                            optJSONObject("spaBean")
                            .optInt("winterOrMaintain") == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getPWD();
            }
        });
    }

    public void getPWD() {
        // An empty result is not parsed; a fresh NewPwdBean is used instead, so the rows are still
        // built.
        MyControl.getPasswordByDeviceV2(this, 4, sn, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String result) {
                try {
                    NewPwdBean bean;
                    if (TextUtils.isEmpty(result)) {
                        bean = new NewPwdBean();
                    } else {
                        Gson gson = new Gson();
                        bean = gson.fromJson(result, NewPwdBean.class);
                    }
                    // This message is the reference value that the typed password is compared
                    // against in matchUserPwd.
                    setPwd = bean.getMsg();
                    HashMap<String, String> obj = bean.getObj().getEnable();
                    List<NewSetTypeBeanV1> mList = new ArrayList<>();
                    // With dtc 3715 both arrays hold 20 entries, so rows 0 to 19 pair datas[i]
                    // with paramName[i].
                    for (int i = 0; i < datas.length; i++) {
                        String enable = obj.get(paramName[i]);
                        NewSetTypeBeanV1 bean1 = new NewSetTypeBeanV1();
                        // pos is the index into the base arrays; rows appended later all use 0.
                        bean1.setPos(i);
                        bean1.setTitle(datas[i]);
                        bean1.setFlag(true);
                        bean1.setType(paramName[i]);
                        mList.add(bean1);
                    }
                    //showAfci
                    mList = AFCIUtils.showAfci(bean,mList);
                    if (isShowWinterMode){
                        NewSetTypeBeanV1 bean1 = new NewSetTypeBeanV1();
                        bean1.setPos(0);
                        bean1.setTitle(getString(R.string.winter_mode));
                        bean1.setFlag(true);
                        bean1.setType("winter_mode");
                        mList.add(bean1);
                    }
                    //判读是否显示高级设置选项
                    if (userType != 0) {
                        //高级设置
                        NewSetTypeBeanV1 bean1 = new NewSetTypeBeanV1();
                        bean1.setPos(0);
                        bean1.setTitle(getString(R.string.m286高级设置));
                        bean1.setFlag(true);
                        bean1.setType("set_any_reg");
                        mList.add(bean1);
                    }
                    // If anything above throws, this line is skipped and the adapter keeps its
                    // earlier data, which is empty on first load.
                    mAdapter.replaceData(mList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecyclerView() {
        String[] items_onoff = {getString(R.string.all_close), getString(R.string.all_open)};
        String[] items_easenable = {getString(R.string.m89禁止), getString(R.string.m88使能)};
        String[] items_repeat = {getString(R.string.重复5), getString(R.string.重复4)};

        // The order of these five lists is relied on by the hard-coded mItems indexes in
        // jumpSetAct.
        mItems = new String[][]{items_onoff, items_easenable, {"50Hz", "60Hz"}, {"230V", "208V", "240V"}, items_repeat};
        // Order must match paramName exactly, because titles and ids are paired only by index.
        datas = new String[]{
                getString(R.string.m负载优先放电禁止),
                getString(R.string.grid_first),
                getString(R.string.grid_first) + "1",
                getString(R.string.m209电池优先_ios),
                getString(R.string.m209电池优先_ios) + "1",
                getString(R.string.load_first),
                getString(R.string.inverterset_switch),
                getString(R.string.m249设置是否存储PF命令),
                getString(R.string.inverterset_activepower),
                getString(R.string.inverterset_wattlesspower),
                getString(R.string.inverterset_pfvalue),
                getString(R.string.inverterset_time),
                getString(R.string.inverterset_voltage_high),
                getString(R.string.m87设置市电电压下限),
                getString(R.string.m离网使能),
                getString(R.string.m离网频率),
                getString(R.string.m离网电压),
        };
        // For 3715 and 3716, both arrays grow from 17 to 19 entries, adding "Pro PTO"/pro_pto and
        // the CT-mode title/spa_ct_select.
        if ("3715".equals(dtc) || "3716".equals(dtc)) {
            List<String> mList = new ArrayList<>(Arrays.asList(datas));
            mList.add("Pro PTO");
            mList.add(getString(R.string.ct_mode));
            datas = mList.toArray(new String[0]);
            List<String> mList2 = new ArrayList<>(Arrays.asList(paramName));
            mList2.add("pro_pto");
            mList2.add("spa_ct_select");
            paramName = mList2.toArray(new String[0]);
        }
        // Then one more row is added for 3715, 3716 and 3725: 3715 and 3716 end with 20 entries,
        // 3725 with 18.
        if ("3715".equals(dtc) || "3716".equals(dtc) || "3725".equals(dtc)) {
            List<String> mList3 = new ArrayList<>(Arrays.asList(datas));
            mList3.add(getString(R.string.one_key_charge_discharge_test));
            datas = mList3.toArray(new String[0]);
            List<String> mList4 = new ArrayList<>(Arrays.asList(paramName));
            mList4.add("one_key_charge_discharge");
            paramName = mList4.toArray(new String[0]);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with an empty list; rows only arrive once both network calls in the startup
        // chain have returned.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化标题栏
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // -1 is passed as the image argument; the left header button simply closes the screen.
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, sn);
    }

    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 体验账号
            if (Cons.isflag && userType == 0) {
                // With Cons.isflag set and userType 0, every tap stops here and nothing is opened.
                toast(R.string.all_experience);
                return;
            }
            // 是否需要密码
            if (needPwd && userType == 0) {
                // The prompt appears only while needPwd is still true and the user type is 0;
                // other user types go straight to setStorage.
                if (isNeedPwd(position)) {
                    matchUserPwd(setPwd, position);
                } else {
                    setStorage(position);
                }
            } else {
                setStorage(position);
            }
        });
    }

    private boolean isNeedPwd(int position) {
        NewSetTypeBeanV1 bean = mAdapter.getData().get(position);
        String type = bean.getType();
        // On the AU or test server, the eight listed base parameters open without a password and
        // every other row needs one. On any other server every row, including winter mode and
        // advanced settings, asks for it.
        if (Urlsutil.isAuServer() || Urlsutil.isTest()) {
            return !"spa_load_flast".equals(type) &&
                    !"spa_ac_discharge_time_period".equals(type) &&
                    !"spa_ac_discharge_time_period1".equals(type) &&
                    !"spa_ac_charge_time_period".equals(type) &&
                    !"spa_ac_charge_time_period1".equals(type) &&
                    !"spa_load_flast_value_multi".equals(type) &&
                    !"pv_on_off".equals(type) && !"pf_sys_year".equals(type);
        } else {
            return true;
        }
    }

    /**
     * Shows an input dialog and compares the entered text with the password fetched in getPWD.
     */
    private void matchUserPwd(final String pwd, final int position) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    // Clearing needPwd means later taps in this activity instance skip the prompt
                    // until the screen is recreated.
                    needPwd = false;
                    setStorage(position);
                } else {
                    // A wrong entry only shows the prompt dialog; the editor is not opened and
                    // needPwd stays true.
                    MyControl.circlerDialog(act, getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }

    private void setStorage(int position) {
        // Fresh values are fetched on every tap, so the editor receives the device's state at
        // click time. The response is stored without checking the code.
        MyUtils.getDevcieSetValueSpa(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int code, String jsonObject) {
                defaultJson = jsonObject;
                // jumpSetAct reads defaultJson, so it must be assigned first.
                jumpSetAct(position);
            }
        });
    }

    /**
     * Each row opens its editor through one of three routes: an explicit Intent finished at the
     * end, a class reached through jumpTo with bean1 posted sticky, or a static start helper on
     * the target activity.
     */
    private void jumpSetAct(int position) {
        NewSetTypeBeanV1 bean = mAdapter.getData().get(position);
        String title = bean.getTitle();
        String type = bean.getType();
        Intent intent = null;
        Class clazz = null;
        // bean1 is used only on the clazz route; the other routes ignore it.
        NewSetJumpBean bean1 = new NewSetJumpBean();
        bean1.setDeviceSn(sn);
        bean1.setTitle(title);
        bean1.setId(type);
        bean1.setPosition(position);
        bean1.setDefaultJson(defaultJson);
        bean1.setDeviceType(7);
        switch (type) {
            case "spa_ac_charge_time_period":
            case "spa_ac_discharge_time_period":
            case "spa_load_flast":
                intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                // With the base rows in their built order, spa_load_flast at row 0 sends 2,
                // spa_ac_discharge_time_period at row 1 sends 3, and spa_ac_charge_time_period at
                // row 3 sends 5.
                intent.putExtra("type", position + 2);
                intent.putExtra("paramId", type);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "spa_ac_discharge_time_period1":
            case "spa_ac_charge_time_period1":
                // This helper starts the screen itself, so intent and clazz stay null and the
                // trailing blocks do nothing.
                MixSpaAcChargeActivity.start(this, false, sn, "spa3000", title, type, defaultJson);
                break;
            case "pv_reactive_p_rate":
                clazz = NewSetOneEditSelectActivity.class;
                bean1.setUnit("%");
                bean1.setRange("(0~100)");
                // A two-row table: the localized m256/m259 labels, and the strings "over" and
                // "under" in matching columns.
                bean1.setItems(new String[][]{{getString(R.string.m256容性), getString(R.string.m259感性)}, {"over", "under"}});
                break;
            case "pv_active_p_rate":
                clazz = NewSetOneEdittextActivity.class;
                bean1.setUnit("%");
                bean1.setRange("(0~100)");
                break;
            case "pv_power_factor":
                clazz = NewSetOneEdittextActivity.class;
                // Two allowed intervals, -1.00 to -0.80 and 0.80 to 1.00; the range string below
                // is only the display text.
                bean1.setRangeValus("[-1.00,-0.80],[0.80,1.00]");
                bean1.setRange("(-0.8~-1/0.8~1)");
                break;
            case "pv_grid_voltage_high":
            case "pv_grid_voltage_low":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                // The high and low voltage rows share one editor and are told apart by paramId.
                intent.putExtra("type", 6);
                intent.putExtra("deviceCode", "spa");
                intent.putExtra("paramId", type);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "pv_on_off":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 7);
                // This row sends the fixed type 102, while the other DeviceOneSelectActivity rows
                // send their list position.
                intent.putExtra("type", 102);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[0]);
                break;
            case "pf_sys_year":
                clazz = NewSetTimeActivity.class;
                break;
            case "pro_pto":
            case "spa_off_grid_enable":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 7);
                // pro_pto and spa_off_grid_enable share the mItems[1] pair and differ only in
                // paramId and position.
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[1]);
                break;
            case "spa_ac_discharge_frequency":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 7);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[2]);
                break;
            case "spa_ac_discharge_voltage":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 7);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[3]);
                break;
            case "pv_pf_cmd_memory_state":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 7);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[4]);
                break;
            case "spa_load_flast_value_multi":
                DeviceLoadFirstActivity.start(this, sn, "spa3000", title, type, defaultJson);
                break;
            case "spa_ct_select":  //ct选择
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 7);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("dtc", dtc);
                String[] items;
                // 3716 gets three CT choices and 3715 two; any other code gets an empty list, and
                // dtc is also passed so the editor knows which set applies.
                if ("3716".equals(dtc)) {
                    items = new String[]{getString(R.string.cable_ct), getString(R.string.meter1), getString(R.string.in_meter1)};
                } else if ("3715".equals(dtc)) {
                    items = new String[]{getString(R.string.cable_ct), getString(R.string.meter)};
                } else {
                    items = new String[0];
                }
                intent.putExtra("items", items);
                break;
            case "one_key_charge_discharge":
                OneKeyChargeDischargeActivity.start(this, sn, dtc);
                break;
            case "set_any_reg":
                //高级设置
                DeviceAdvanceSetActivity.start(this, "SPA3000", type, sn, title);
                break;
            case "winter_mode":
                WinterModeSetActivity.start(this, sn);
                // Returns right away, so the trailing intent and clazz checks are skipped for this
                // row.
                return;
            default:
                break;
        }
        if (intent != null) {
            // Every Intent route also carries the JSON fetched in setStorage.
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        if (clazz != null) {
            // Posted sticky so the screen opened by jumpTo can still receive the bean after it
            // registers.
            EventBus.getDefault().postSticky(bean1);
            jumpTo(clazz, false);
        }
    }
}
