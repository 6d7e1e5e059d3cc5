/*
 * Builds the settings menu for one inverter, identified by the serial number passed in the intent,
 * and opens the right edit screen for each row the user taps. onCreate reads the intent, prepares
 * the label and parameter-id tables for either the US variant (tlxhType 1) or the other variant,
 * and then starts fetchListConfiguration. That call loads the device's current settings JSON,
 * reads feature flags and the dtc code from it, rebuilds the option tables, and calls getPWD,
 * which filters and orders the rows and hands them to the adapter. On a tap, the demo and password
 * checks run first, then setData reloads the settings JSON into defaultJson before setInv or
 * setInvUs opens the next screen. That screen is reached through an Intent, a static start helper,
 * or a sticky EventBus NewSetJumpBean followed by jumpTo.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.TlxhUSBatteryType;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.TlxBackFlowActivity;
import com.welbedex.shinephone.devicesetting.tlxh.TlxOldTypeSetttingActivity;
import com.welbedex.shinephone.devicesetting.tlxh.TlxSetUtils;
import com.welbedex.shinephone.devicesetting.tlxh.TlxhActivePowerActivity;
import com.welbedex.shinephone.devicesetting.tlxh.TlxhGridConnetSetActivity;
import com.welbedex.shinephone.devicesetting.tlxh.TlxhItemSetActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.BackFlowActivity;
import com.welbedex.shinephone.server.activity.NewPVRateActivity;
import com.welbedex.shinephone.server.activity.PVRateMemoryActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTwoEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetUsTimeActivity;
import com.welbedex.shinephone.server.activity.newset.TLXHChargePriorityTimeActivity;
import com.welbedex.shinephone.server.activity.us.USChargeTimeActivity;
import com.welbedex.shinephone.server.activity.us.control.activity.BusbarProtectionSetActivity;
import com.welbedex.shinephone.server.activity.us.control.activity.GeneratorSetActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.ReadTypeBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;
import com.welbedex.shinephone.server.wintermode.WinterModeSetActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and initRecyclerView reads
 * mRecyclerView from it through ViewInject. The recycleView id must therefore exist in
 * activity_tlxhset, or the adapter setup fails on the first start.
 */
@ContentView(R.layout.activity_tlxhset)
public class TLXHSetActivity extends BaseActivity {

    /**
     * The row list for the whole menu; it gets a vertical LinearLayoutManager and the
     * NewSetTypeV1Adapter in initRecyclerView.
     */
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * The header bar found in initHeaderView; it carries the back button and shows the serial
     * number as the title.
     */
    private View headerView;
    /**
     * Row labels for the menu, filled by initRecyclerView. getPWD loops over datas.length and
     * reads paramName at the same index, so the two arrays must have the same length and order.
     * Adding a label without its id, or the reverse, shifts every later row or throws out of
     * bounds.
     */
    private String[] datas;
    /**
     * Holds the visible rows. It starts empty, and getPWD fills it with replaceData. setInv and
     * setInvUs look up the tapped row by its adapter position, so that position refers to the
     * filtered and reordered list, not to datas.
     */
    private NewSetTypeV1Adapter mAdapter;
    /**
     * Option lists for the select screens, picked by fixed index in the dispatch methods. The US
     * branch builds 14 entries, 0 to 13, and the other branch 15, 0 to 14. The same index can mean
     * a different list per branch: mItems[12] is the work-mode list in both, but mItems[13] is
     * open/close in US and wiring type otherwise.
     */
    private  String[][] mItems;
    /**
     * Settings JSON from the most recent getDevcieSetValueTlx call made by setData. Each screen
     * opened from here gets it as a defaultJson extra or inside the jump bean. showLgEnable, the
     * stop-SOC range and the busbar and generator rows also parse it.
     */
    private String defaultJson = "";
    private Pair<String, String>[] busbarProtectionSubItems;

    /**
     * initRecyclerView assigns paramName again in both branches, so the ids that getPWD pairs with
     * datas are always the set that matches the current variant.
     */
    private String[] paramName = {
            "tlx_on_off",//开机关机
            "pv_active_p_rate",//有功功率百分比
            "pv_reactive_p_rate",//无功功率百分比
            "pf_sys_year",//优先时间段
            "pv_grid_voltage_high",//并网电压限制高
            "pv_grid_voltage_low",//并网电压限制低
            "pv_grid_frequency_high",//并网频率限制高
            "pv_grid_frequency_low",//并网频率限制低
            "com_address",//MODBUS通讯地址
            "backflow_setting",//防逆流设置
            "tlx_backflow_default_power",//防逆流默认功率百分比
            "tlx_dry_contact_enable",//干接点开通使能
            "tlx_dry_contact_power",//干接点功率百分比
            "tlx_dry_contact_off_power",//干接点关闭功率百分比
            "tlx_limit_device",//功率采集计选择
            "tlx_ac_discharge_time_period",//充电及放电优先时间段
            "tlx_exter_comm_Off_GridEn",//外部通信离网使能
            "tlx_off_grid_enable",//离网使能
            "tlx_ac_discharge_frequency",//离网频率
            "tlx_ac_discharge_voltage",//离网电压
            "tlx_cv_voltage",//CV电压
            "tlx_cc_current",//CC电流
            "tlx_lcd_Language",//LCD语言
            "tlx_reset_to_factory",//恢复出厂设置
            "charge_power",
            "charge_stop_soc",
            "discharge_power",
            "discharge_stop_soc",
            "ac_charge",
            "system_work_mode",
            "grid_type",
            "off_net_box",
            "on_grid_discharge_stop_soc",
    };

    /**
     * Starts from the global Constant.isNeedPwd. matchUserPwd clears it after one correct entry,
     * so later taps in this activity skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Filled from the msg field of the password response in getPWD and compared against typed
     * input in matchUserPwd. A tap made before that response arrives compares against the initial
     * value.
     */
    private String setPwd = "";
    /**
     * 1 selects the US tables and setInvUs. Any other value, including the default 0 used when the
     * extra is missing, selects the other tables and setInv.
     */
    private int mTlxhType = 0;
    /**
     * Seven labels for the season_time picker, built in initIntent. toChargeTime turns the chosen
     * position into a type code.
     */
    private String[] times;
    private String sn;
    /**
     * Read from the application. Only 0 goes through the demo-mode and password checks in the
     * click listener, and any nonzero value adds the advanced-settings row in getPWD.
     */
    private int userType;
    /**
     * Set from the intent in initIntent, so the default "1" is replaced, with null if the extra is
     * absent. The value "6" enables the grid-connection row (together with safetyNum) and the
     * Japanese language option on the non-US branch. The value is also passed on to most edit
     * screens.
     */
    private String type2 = "1";
    /**
     * Read from the settings JSON. The value "1" shrinks the AFCI dialog to the single enable
     * entry, and the value is also passed to AFCIUtils.showBaxiAfci and to the AFCI edit screens.
     */
    private String brazilRule;
    /**
     * Feature flags, all false until fetchListConfiguration parses the settings response. Each one
     * adds, retitles or hides one menu row in getPWD. isShowOnGridDischargeStopSoc also changes
     * the US work-mode list in initIntent.
     */
    private boolean isShowOnGridDischargeStopSoc = false;
    private boolean isShowGridSet = false;
    private boolean isShowWinterMode = false;
    private boolean isShowPeakShaving = false;
    private boolean isShowPhaseStageAntiBackflowSetting = false;
    private boolean isShowParallelParamSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initIntent sets sn before initHeaderView shows it. initRecyclerView
        // creates mAdapter before SetListeners attaches to it. fetchListConfiguration runs last
        // because its callback calls getPWD, which needs datas, paramName and mAdapter in place.
        super.onCreate(savedInstanceState);
        initIntent();
        initHeaderView();
        initRecyclerView();
        SetListeners();
        fetchListConfiguration();
    }

    /**
     * Requests the device password, passing 9 for the US variant and 5 otherwise, and builds the
     * menu rows in the callback. This is the only place the adapter gets its contents, so the list
     * stays empty until this response is handled.
     */
    public void getPWD() {
        MyControl.getPasswordByDeviceV2(this, (mTlxhType == 1) ? 9 : 5, sn, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String result) {
                // Any exception in the parsing, filtering or insertion steps is printed and the
                // adapter keeps its previous, possibly empty, contents.
                try {
                    NewPwdBean newPwdBean;
                    // An empty response still produces a bean, so filtering and list building go
                    // ahead without a password.
                    if (TextUtils.isEmpty(result)) {
                        newPwdBean = new NewPwdBean();
                    } else {
                        newPwdBean = new Gson().fromJson(result, NewPwdBean.class);
                    }
                    //获取密码
                    String strResult = newPwdBean.getMsg();
                    setPwd = strResult;
                    newPwdBean.getObj().getEnable();
                    List<NewSetTypeBeanV1> newData = new ArrayList<>();
                    // Walks the full label table by index. Each continue below drops one setting
                    // for certain dtc codes or flags, so the resulting list is shorter than datas
                    // whenever a rule matches.
                    for (int index = 0; index < datas.length; index++) {
                        String settingId = paramName[index];

                        //按dtc机型过滤不支持的设置项
                        if (dtc >= 5400 && dtc <= 5499 && (settingId.isEmpty() || settingId.equals("tlx_cv_voltage")
                                || settingId.equals("tlx_cc_current") || settingId.equals("grid_type") || settingId.equals("dry_funs"))) {
                            continue;
                        }
                        // dtc 5401 to 5404 have no off-grid box row.
                        if ((dtc == 5401 || dtc == 5402 || dtc == 5403 || dtc == 5404)
                                && settingId.equals("off_net_box")) {
                            continue;
                        }
                        // dtc 5402 and 5403 lose the three dry-contact settings and every id that
                        // contains "afci", which covers the single afci row in both tables.
                        if ((dtc == 5402 || dtc == 5403) && (settingId.equals("tlx_dry_contact_enable")
                                || settingId.equals("tlx_dry_contact_power") || settingId.equals("tlx_dry_contact_off_power")
                                || settingId.contains("afci"))) {
                            continue;
                        }
                        // dtc 5402 also drops the three off-grid rows: enable, frequency and
                        // voltage.
                        if (dtc == 5402 && (settingId.equals("tlx_off_grid_enable") || settingId.equals("tlx_ac_discharge_frequency") || settingId.equals("tlx_ac_discharge_voltage"))) {
                            continue;
                        }
                        // On the US variant the on-grid discharge stop SOC row only appears when
                        // compatibleFlag was 1 in the settings response.
                        if (mTlxhType == 1 && settingId.equals("on_grid_discharge_stop_soc") && !isShowOnGridDischargeStopSoc) {
                            continue;
                        }
                        // dtc 5101 and 5102 drop the Pre-PTO, CV voltage and CC current rows.
                        if ((dtc == 5101 || dtc == 5102) && (settingId.equals("pre_pto")
                                || settingId.equals("tlx_cv_voltage")
                                || settingId.equals("tlx_cc_current"))) {
                            continue;
                        }

                        if (dtc == 5404 && settingId.equals("tlx_lcd_Language")) {
                            continue;
                        }

                        // pos keeps the index in the full table, not the row's place in the
                        // filtered list. Click handling uses the adapter position instead.
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setPos(index);
                        beanV1.setFlag(true);
                        beanV1.setType(settingId);
                        // When the on-grid stop SOC row is hidden on the US variant, the remaining
                        // discharge_stop_soc row takes a general battery discharge stop SOC title.
                        if (mTlxhType == 1 && settingId.equals("discharge_stop_soc") && !isShowOnGridDischargeStopSoc) {
                            beanV1.setTitle(getString(R.string.battery_discharge_stop_soc));
                        } else {
                            beanV1.setTitle(datas[index]);
                        }
                        //设置hint数据
                        if (settingId.equals("tlx_ac_discharge_time_period")) {
                            beanV1.setHint(getString(R.string.tou_set_hint));
                        } else if (settingId.equals("charge_discharge")) {
                            beanV1.setHint(getString(R.string.bat_set_hint));
                        }
                        newData.add(beanV1);
                    }

                    //判断是否显示高级设置
                    List<NewSetTypeBeanV1> newSetTypeBeanV1List = AFCIUtils.showBaxiAfci(newPwdBean, newData, brazilRule);
                    // The advanced-settings row goes at the end for any nonzero user type. Its pos
                    // is 0 because routing uses its type, set_any_reg.
                    if (userType != 0) {
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setPos(0);
                        beanV1.setTitle(getString(R.string.m286高级设置));
                        beanV1.setFlag(true);
                        beanV1.setType("set_any_reg");
                        newSetTypeBeanV1List.add(beanV1);
                    }

                    // The grid-connection row is put at list index 4, so at least four rows must
                    // remain after filtering. Otherwise add throws and the catch below leaves the
                    // adapter unfilled.
                    if (isShowGridSet) {
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setPos(4);
                        beanV1.setTitle(getString(R.string.grid_connected_setting));
                        beanV1.setFlag(true);
                        beanV1.setType("on_grid_setting");
                        newSetTypeBeanV1List.add(4, beanV1);
                    }


                    // The winter-mode row is appended when the flag is set, except for dtc 5100,
                    // 5101 and 5102.
                    if (isShowWinterMode && dtc != 5100 && dtc != 5101 && dtc != 5102) {
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setTitle(getString(R.string.winter_mode));
                        beanV1.setFlag(true);
                        beanV1.setType("winter_mode");
                        newSetTypeBeanV1List.add(beanV1);
                    }

                    // The peak-shaving row goes right after the last charge_discharge row. With no
                    // such row, index stays 0 and the new row lands at position 1. For example, in
                    // [switch, rate, ...] it becomes the second row.
                    if (isShowPeakShaving) {
                        int index = 0;
                        for (int i = 0; i < newSetTypeBeanV1List.size(); i++) {
                            if ("charge_discharge".equals(newSetTypeBeanV1List.get(i).getType())) {
                                index = i;
                            }
                        }
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setTitle(getString(R.string.peak_shaving_set));
                        beanV1.setFlag(true);
                        beanV1.setType("peak_shaving_set");
                        beanV1.setHint(getString(R.string.peak_shaving_set_hint));
                        newSetTypeBeanV1List.add(index + 1, beanV1);
                    }

                    // The phase-stage anti-backflow row goes after the last backflow_setting row.
                    // With none, index starts at size-1, so it is appended: with 10 rows, index 9
                    // puts it at position 10.
                    if (isShowPhaseStageAntiBackflowSetting) {
                        int index = newSetTypeBeanV1List.size() - 1;
                        for (int i = 0; i < newSetTypeBeanV1List.size(); i++) {
                            if ("backflow_setting".equals(newSetTypeBeanV1List.get(i).getType())) {
                                index = i;
                            }
                        }
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setTitle(getString(R.string.phase_stage_anti_backflow_setting));
                        beanV1.setFlag(true);
                        beanV1.setType("phase_stage_anti_backflow_setting");
                        newSetTypeBeanV1List.add(index + 1, beanV1);
                    }

                    // itemToTop runs after the insertions above and before the parallel-parameters
                    // insert. That later search for tlx_backflow_default_power sees the reordered
                    // positions.
                    if (Urlsutil.isAuServer() || Urlsutil.isTest() || dtc == 5404) {
                        itemToTop(newSetTypeBeanV1List);
                    }

                    // The parallel-parameters row goes after the last tlx_backflow_default_power
                    // row, or at the end if that row was filtered out.
                    if(isShowParallelParamSet){
                        int index = newSetTypeBeanV1List.size()-1;
                        for (int i = 0; i < newSetTypeBeanV1List.size(); i++) {
                            if ("tlx_backflow_default_power".equals(newSetTypeBeanV1List.get(i).getType())) {
                                index = i;
                            }
                        }
                        NewSetTypeBeanV1 beanV1 = new NewSetTypeBeanV1();
                        beanV1.setTitle(getString(R.string.parallel_parameters));
                        beanV1.setFlag(true);
                        beanV1.setType("tlx_parallel_param_set");
                        newSetTypeBeanV1List.add(index + 1, beanV1);
                    }

                    // Swaps in the finished list; row positions from here on are what the click
                    // listener passes to setData.
                    mAdapter.replaceData(newSetTypeBeanV1List);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Moves the battery-settings row to the top and the time-of-use row right under it. Removal
     * goes through the iterator so the list can shrink during the walk without a
     * ConcurrentModificationException. If a type occurs twice, every match is removed but only the
     * last one is put back.
     */
    private void itemToTop(List<NewSetTypeBeanV1> setTypeBeanV1List) {
        NewSetTypeBeanV1 chargeBeanV1 = null;
        NewSetTypeBeanV1 priorityBeanV1 = null;
        Iterator<NewSetTypeBeanV1> iterator = setTypeBeanV1List.iterator();
        while (iterator.hasNext()){
            NewSetTypeBeanV1 typeBeanV1 = iterator.next();
            String type = typeBeanV1.getType();
            if ("charge_discharge".equals(type)) {
                chargeBeanV1 = typeBeanV1;
                iterator.remove();
            }else if ("tlx_ac_discharge_time_period".equals(type)) {
                priorityBeanV1 =  typeBeanV1;
                iterator.remove();
            }
        }

        // Both found gives [charge_discharge, tlx_ac_discharge_time_period, rest...]. If only the
        // time-of-use row exists, it moves to index 0 instead.
        if(chargeBeanV1 != null){
            setTypeBeanV1List.add(0, chargeBeanV1);
        }

        if(priorityBeanV1 != null) {
            setTypeBeanV1List.add(chargeBeanV1 != null ? 1 : 0, priorityBeanV1);
        }
    }

    /**
     * Runs twice: from onCreate with dtc 0 and every flag false, and again from
     * fetchListConfiguration once they are known. Option lists that depend on dtc or
     * compatibleFlag are only correct after the second run. The serial number and variant are also
     * read here, and the first call needs the intent extras to be present.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        sn = bundle.getString("sn");
        mTlxhType = bundle.getInt("tlxhType", 0);
        userType = ShineApplication.getInstance().getUserType();
        type2 = bundle.getString("type2");
        // US option tables. items11 holds five work modes, or six when compatibleFlag enables the
        // extra idle-charge mode, so the order seen by the picker changes with that flag.
        if (mTlxhType == 1) {
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.self_consumption));
            list.add(getString(R.string.m209电池优先_ios));
            list.add(getString(R.string.grid_first));
            list.add(getString(R.string.solar_only_backup));
            // Reads a flag that is still false on the first call; only the rerun after the
            // settings response can add this entry.
            if (isShowOnGridDischargeStopSoc){
                list.add(getString(R.string.idle_charge_from_clipped_solar));   //Idle charge from clipped solar
            }
            list.add(getString(R.string.bettery_disable));

            String[] items1 = {getString(R.string.all_close),getString(R.string.all_open)};//开关
            String[] items2 =  {getString(R.string.not_enable),getString(R.string.m88使能)};
            String[] items3 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] items4 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] items5 = {getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语),getString(R.string.m653汉语_ios)};
            String[] items6 = {getString(R.string.m657不连接功率采集计), getString(R.string.m电表)};
            String[] items7 = {"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m372高)};
            String[] items8 = {"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m372高)};
            String[] items9 = {"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m373低)};
            String[] items10 = {"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m373低)};
            String[] items11 = list.toArray(new String[]{});
            String[] items12 =  {getString(R.string.m184关闭),getString(R.string.m183开启)};
            // US index map: 0 on/off, 1 disable/enable, 2 frequencies, 3 the single 240V voltage,
            // 4 and 5 forbid/enable, 6 languages, 7 meter choice, 8 to 11 AC1/AC2 limit labels, 12
            // work modes, 13 close/open. setInvUs reads 12 for the one-key mode and 13 for
            // Pre-PTO.
            mItems = new String[][]{items1,items2,new String[]{"50Hz","60Hz"},new String[]{"240V"},items3,items4,items5,items6,items7,items8,items9,items10,items11,items12};
        } else {
            String[] items1 = {getString(R.string.all_close), getString(R.string.all_open)};
            String[] items2 = {getString(R.string.not_enable), getString(R.string.m88使能)};
            String[] items3 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] items4 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] items5 = {getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios), getString(R.string.波兰语), getString(R.string.葡萄牙语), getString(R.string.匈牙利语)};
            // The meter list depends on dtc, which is 0 on the first initIntent call and the
            // device value on the second.
            String[] items6 = TlxSetUtils.getTlxLimitDeviceItems(this, dtc);
            String[] items7 = {"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m372高)};
            String[] items8 = {"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m372高)};
            String[] items9 = {"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m373低)};
            String[] items10 = {"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m373低)};
            String[] items11 = TlxSetUtils.getWorkModeItems(this, dtc);
            String[] items12 = {getString(R.string.simplex), getString(R.string.three_phase), getString(R.string.splitPhase)};
            String[] items13 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
            // Non-US index map: 0 to 11 as in the US table (with four voltages at 3), 12 work
            // modes from TlxSetUtils, 13 wiring types, 14 forbid/enable for the off-grid box.
            mItems = new String[][]{items1, items2, new String[]{"50Hz", "60Hz"}, new String[]{"230V", "208V", "240V", "220V"}, items3, items4, items5, items6, items7, items8, items9, items10, items11, items12, items13};
            // A type2 of "6" replaces the language list at index 6 with one that adds Japanese at
            // the end.
            if ("6".equals(type2)) {
                mItems[6] = new String[]{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios), getString(R.string.波兰语), getString(R.string.葡萄牙语), getString(R.string.匈牙利语), getString(R.string.japanese)};
            }
        }
        // Order matters: toChargeTime maps positions 0 and 1 to the special-day types, position 2
        // (all year) to the default type 0, and positions 3 to 6 to quarters 1 to 4.
        times = new String[]{getString(R.string.特殊日)+"1", getString(R.string.特殊日)+"2", getString(R.string.all_year), getString(R.string.季度)+"1", getString(R.string.季度)+"2", getString(R.string.季度)+"3", getString(R.string.季度)+"4"};
    }

    /**
     * Fills the menu tables for the current variant. Each US sub-dialog uses a label array and an
     * id array read at the same position (baseParamsSetting with paramBase,
     * ongridParametersSetting with paramOngrid, dryNodeParametersSetting with paramdryNode,
     * safetyParametersSetting with paramSafety). Those pairs must keep equal length and order.
     */
    private void initRecyclerView() {
        if (mTlxhType == 1) {
            baseParamsSetting = new String[]{
                    getString(R.string.inverterset_activepower),
                    getString(R.string.inverterset_wattlesspower)
            };
            ongridParametersSetting = new String[]{
                    getString(R.string.m并网高电网电压),
                    getString(R.string.m并网低电网电压),
                    getString(R.string.m并网高电网频率),
                    getString(R.string.m并网低电网频率),
                    getString(R.string.oa192_com_address_setting)
            };
            afciParametersSetting = new String[]{
                    getString(R.string.AFCI使能),
                    getString(R.string.AFCI自检),
                    getString(R.string.AFCI复位),
                    getString(R.string.AFCI阈值) + "1",
                    getString(R.string.AFCI阈值) + "2",
                    getString(R.string.AFCI阈值) + "3",
                    getString(R.string.FFT最大累计次数)
            };
            dryNodeParametersSetting = new String[]{
                    getString(R.string.dry_connect),
                    getString(R.string.m干接点开通的功率百分比),
                    getString(R.string.m干接点关闭功率百分比)
            };

            safetyParametersSetting = new String[]{
                    getString(R.string.上升斜率),
                    getString(R.string.频率有功),
                    getString(R.string.电压有功),
                    getString(R.string.电压无功设置),
                    getString(R.string.电压限制) + " " + getString(R.string.m372高),
                    getString(R.string.频率限制) + " " + getString(R.string.m372高),
                    getString(R.string.电压限制) + " " + getString(R.string.m373低),
                    getString(R.string.频率限制) + " " + getString(R.string.m373低),
            };

            // US top-level labels: 26 entries, matched one to one with the 26 ids in paramName
            // below.
            datas = new String[]{
                    getString(R.string.inverterset_switch),
                    getString(R.string.basic_parameters_setting),
                    getString(R.string.inverterset_time),
                    getString(R.string.ongrid_parameters_setting),
                    getString(R.string.m防逆流设置),
                    getString(R.string.m防逆流失效后默认功率百分比),
                    getString(R.string.m干接点功能),
                    getString(R.string.m功率计),
                    getString(R.string.m设置充放电优先时间段),
                    getString(R.string.lg_power_down_enable),
                    getString(R.string.m离网使能),
                    getString(R.string.m离网频率),
                    getString(R.string.m离网电压),
                    getString(R.string.m恢复出厂设置),
                    getString(R.string.grid_safety_regulations),
                    getString(R.string.AFCI功能),
                    getString(R.string.m充电功率百分比),
                    getString(R.string.m充电停止SOC),
                    getString(R.string.m放电功率百分比),
                    getString(R.string.off_grid_battery_discharge_stop_soc),
                    String.format("AC %s", getString(R.string.m84充电使能)),
                    getString(R.string.quick_battery_mode_setup),
                    "Pre-PTO",
                    getString(R.string.on_grid_battery_discharge_stop_soc),
                    getString(R.string.busbar_protection),
                    getString(R.string.generator_setup)
            };

            // US ids, consumed by the switch in setInvUs. Grouped ids such as
            // basic_parameters_setting and dry_funs open a sub-dialog instead of a single screen.
            paramName = new String[]{
                    "tlx_on_off",//开机关机
                    "basic_parameters_setting",
                    "pf_sys_year",//优先时间段
                    "ongrid_parameters_setting",//并网参数设置
                    "backflow_setting",//防逆流设置
                    "tlx_backflow_default_power",//防逆流默认功率百分比
                    "dry_funs",//干接点功能
                    "tlx_limit_device",//功率采集计选择
                    "season_time",//充电时段
                    "power_down_enable",//启用掉电模式
                    "tlx_off_grid_enable",//离网使能
                    "tlx_ac_discharge_frequency",//离网频率
                    "tlx_ac_discharge_voltage",//离网电压
                    "tlx_reset_to_factory",//恢复出厂设置
                    "grid_safety_regulations",//电网安全法规
                    "afci",
                    "charge_power",
                    "charge_stop_soc",
                    "discharge_power",
                    "discharge_stop_soc",
                    "ac_charge",
                    "tlx_one_key_set_bdc_mode",
                    "pre_pto",
                    "on_grid_discharge_stop_soc",
                    "tlx_busbar_protection",
                    "tlx_generator_setup"
            };

            // The two basic-parameter ids: position 0 opens the active-power helper screen and
            // position 1 the reactive rate screen.
            paramBase = new String[]{
                    "pv_active_p_rate",//有功功率百分比
                    "pv_reactive_p_rate",//无功设置
            };
            paramOngrid = new String[]{
                    "pv_grid_voltage_high",//并网电压限制高
                    "pv_grid_voltage_low",//并网电压限制低
                    "pv_grid_frequency_high",//并网频率限制高
                    "pv_grid_frequency_low",//并网频率限制低
                    "com_address"
            };
            // Position 0 opens a select screen; positions 1 and 2 open numeric single-value
            // screens.
            paramdryNode = new String[]{
                    "tlx_dry_contact_enable",//干接点开通使能
                    "tlx_dry_contact_power",//干接点功率百分比
                    "tlx_dry_contact_off_power"//干接点关闭功率百分比
            };
            // Seven AFCI ids, the same in both branches, read with afciParametersSetting by the
            // position chosen in toSetAfci.
            paramAFCI = new String[]{
                    "afci_enabled",
                    "afci_self_check",
                    "afci_reset",
                    "afci_thresholdl",
                    "afci_thresholdd",
                    "afci_thresholdh",
                    "fft_threshold_count",
            };
            // Positions 0 to 3 open the ramp-rate screen with type equal to the position.
            // Positions 4 to 7 open the two-field editor with the AC1/AC2 labels from mItems[8] to
            // mItems[11].
            paramSafety = new String[]{
                    "loading_rate",//上升斜率
                    "over_fre_drop_point",//频率有功
                    "wv_hh",//电压有功
                    "qv_l1",//电压无功设置
                    "h_1_volt",
                    "h_1_freq",
                    "l_1_volt",
                    "l_1_freq",
            };
        } else {

            chargeParametersSetting = new String[]{
                    getString(R.string.m充电功率百分比),
                    getString(R.string.m充电停止SOC),
                    getString(R.string.m放电功率百分比),
                    getString(R.string.on_grid_battery_discharge_stop_soc),
                    getString(R.string.off_grid_battery_discharge_stop_soc),
                    getString(R.string.m84充电使能),
            };

            afciParametersSetting = new String[]{
                    getString(R.string.AFCI使能),
                    getString(R.string.AFCI自检),
                    getString(R.string.AFCI复位),
                    getString(R.string.AFCI阈值) + "1",
                    getString(R.string.AFCI阈值) + "2",
                    getString(R.string.AFCI阈值) + "3",
                    getString(R.string.FFT最大累计次数)
            };

            // Non-US top-level labels: 28 entries, matched one to one with the 28 ids in paramName
            // below, which setInv switches on.
            datas = new String[]{
                    getString(R.string.inverterset_switch),
                    getString(R.string.inverterset_activepower),
                    getString(R.string.inverterset_wattlesspower),
                    getString(R.string.inverterset_time),
                    getString(R.string.m并网高电网电压),
                    getString(R.string.m并网低电网电压),
                    getString(R.string.m并网高电网频率),
                    getString(R.string.m并网低电网频率),
                    getString(R.string.m防逆流设置),
                    getString(R.string.m防逆流失效后默认功率百分比),
                    getString(R.string.m干接点功能),
                    getString(R.string.m干接点开通的功率百分比),
                    getString(R.string.m干接点关闭功率百分比),
                    getString(R.string.m功率计),
                    getString(R.string.m离网使能),
                    getString(R.string.m离网频率),
                    getString(R.string.m离网电压),
                    getString(R.string.mCV电压),
                    getString(R.string.mCC电流),
                    getString(R.string.mLCD语言),
                    getString(R.string.m恢复出厂设置),
                    getString(R.string.battery_settins),
                    getString(R.string.tou_set),
                    getString(R.string.work_mode),
                    getString(R.string.phasewringmethord),
                    getString(R.string.off_grid_box),
                    getString(R.string.AFCI功能),
                    getString(R.string.oa192_com_address_setting)
            };

            paramName = new String[]{
                    "tlx_on_off",//开机关机
                    "pv_active_p_rate",//有功功率百分比
                    "pv_reactive_p_rate",//无功功率百分比
                    "pf_sys_year",//优先时间段
                    "pv_grid_voltage_high",//并网电压限制高
                    "pv_grid_voltage_low",//并网电压限制低
                    "pv_grid_frequency_high",//并网频率限制高
                    "pv_grid_frequency_low",//并网频率限制低
                    "backflow_setting",//防逆流设置
                    "tlx_backflow_default_power",//防逆流默认功率百分比
                    "tlx_dry_contact_enable",//干接点开通使能
                    "tlx_dry_contact_power",//干接点功率百分比
                    "tlx_dry_contact_off_power",//干接点关闭功率百分比
                    "tlx_limit_device",//功率采集计选择
                    "tlx_off_grid_enable",//离网使能
                    "tlx_ac_discharge_frequency",//离网频率
                    "tlx_ac_discharge_voltage",//离网电压
                    "tlx_cv_voltage",//CV电压
                    "tlx_cc_current",//CC电流
                    "tlx_lcd_Language",//LCD语言
                    "tlx_reset_to_factory",//恢复出厂设置
                    "charge_discharge",//电池设置
                    "tlx_ac_discharge_time_period",//充电及放电优先时间段
                    "system_work_mode",//工作模式
                    "grid_type",//接线方式
                    "off_net_box",//离网箱
                    "afci",
                    "com_address",
            };
            paramCharge = new String[]{
                    "charge_power",
                    "charge_stop_soc",
                    "discharge_power",
                    "on_grid_discharge_stop_soc",
                    "discharge_stop_soc",
                    "ac_charge",
            };
            paramAFCI = new String[]{
                    "afci_enabled",
                    "afci_self_check",
                    "afci_reset",
                    "afci_thresholdl",
                    "afci_thresholdd",
                    "afci_thresholdh",
                    "fft_threshold_count",
            };
        }

        // The adapter starts with an empty list; rows only appear once getPWD's callback calls
        // replaceData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The left header image closes the activity; the title is the serial number read in
     * initIntent, so this must run after initIntent.
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, sn);
    }

    /**
     * Opens a password prompt and compares the typed text with pwd by equals. A match clears
     * needPwd, so later taps skip the prompt, and continues with setData. A mismatch only shows a
     * prompt dialog. The callback returns true in both cases.
     */
    private void matchUserPwd(String pwd, final int pos) {
        MyUtils.showSetPwd(this, (src, view) -> {
            if (src.equals(pwd)) {
                needPwd = false;
                setData(pos);
            } else {
                MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }

    /**
     * Fetches the device settings again on every tap so the next screen starts from current
     * values, stores the JSON whatever the result code, and dispatches by variant. The position is
     * the adapter position at tap time.
     */
    private void setData(final int position) {
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int result, String json) {
                defaultJson = json;
                if (mTlxhType == 1) {
                    setInvUs(position);
                } else {
                    setInv(position);
                }
            }
        });
    }

    /**
     * 获取列表配置,主要控制一些功能是否显示
     */
    private void fetchListConfiguration() {
        // Loads the device settings once at start to decide which rows exist. Every flag is read
        // from obj.tlxSetBean; if either object is missing, optJSONObject returns null, the next
        // call throws, and the catch keeps the earlier values. In that case initIntent is not
        // rerun.
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int result, String json) {
                try {
                    JSONObject resultObj = new JSONObject(json);
                    isShowOnGridDischargeStopSoc = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("compatibleFlag") == 1;
                    // The grid-connection row needs both safetyNum 1 and type2 "6".
                    isShowGridSet = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("safetyNum") == 1 && "6".equals(type2);
                    isShowWinterMode = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("winterOrMaintain") == 1;
                    isShowPeakShaving = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("showPeakShaving") == 1;
                    brazilRule = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optString("brazilRule", "");
                    // dtc falls back to 0 when the key is missing, which matches none of the dtc
                    // rules in getPWD.
                    dtc = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("dtc", 0);
                    isShowParallelParamSet = resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("priorityChoose7", 0) == 1;
                    // isModa reads dtc, so this line must stay after the dtc assignment above; for
                    // dtc 5403 with exportLimit 1 the flag becomes true.
                    isShowPhaseStageAntiBackflowSetting = isModa() && resultObj.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("exportLimit", 0) == 1;
                    // Rebuilds the option tables now that dtc and compatibleFlag are known.
                    initIntent();
                } catch (Exception e) {

                }
                // Called outside the try, so the menu is still built, with default flags, when the
                // settings response cannot be parsed.
                getPWD();
            }

        });
    }

    /**
     * True for dtc 5401 through 5404 inclusive.
     */
    private boolean isModa(){
        return 5401 <= dtc && 5404 >= dtc;
    }

    /**
     * Device code from the settings response, 0 until it arrives. It drives row filtering in
     * getPWD, option lists in initIntent, and the choice of backflow screen and helper arguments
     * in the dispatch methods.
     */
    private int dtc;

    /**
     * 非TLS跳转
     */
    private void setInv(int position) {
        NewSetTypeBeanV1 beanV1 = mAdapter.getData().get(position);
        String title = beanV1.getTitle();
        String paramId = beanV1.getType();
        Class<?> clazz = null;
        Intent intent = null;
        NewSetJumpBean jumpBean = new NewSetJumpBean();
        jumpBean.setDeviceSn(sn);
        jumpBean.setTitle(title);
        jumpBean.setId(paramId);
        jumpBean.setPosition(position);
        jumpBean.setDefaultJson(defaultJson);
        // The bean carries device type 19, while Intent screens get deviceType 20 in the block at
        // the end.
        jumpBean.setReadType(ReadTypeBean.TLXH_BDC_TYPE);
        jumpBean.setDeviceType(19);
        switch (paramId) {
            case "tlx_on_off"://tlx on off
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[0]);
                break;
            case "pv_active_p_rate"://有功功率百分比
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramId);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "pv_reactive_p_rate"://无功功率百分比
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramId);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "pf_sys_year"://优先时间段
                clazz = NewSetTimeActivity.class;
                break;
            case "pv_grid_voltage_high"://并网电压限制高
            case "pv_grid_voltage_low"://并网电压限制低
            case "pv_grid_frequency_high"://并网频率限制高
            case "pv_grid_frequency_low"://并网频率限制低
            case "com_address"://modbus
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", paramId);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "backflow_setting"://防逆流设置
                // dtc 5401 to 5404 use TlxBackFlowActivity with mode 1. Others get a
                // BackFlowActivity intent with type 1; the US dispatch uses 3 in both places.
                if (dtc == 5401 || dtc == 5402 || dtc == 5403 || dtc == 5404) {
                    TlxBackFlowActivity.start(this, 1, paramId, sn, title, defaultJson);
                } else {
                    intent = new Intent(mContext, BackFlowActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("paramId", paramId);
                    intent.putExtra("sn", sn);
                    intent.putExtra("title", title);
                }
                break;
            case "tlx_backflow_default_power"://防逆流默认功率百分比
            case "tlx_dry_contact_power"://干接点功率百分比
            case "tlx_dry_contact_off_power"://干接点关闭功率百分比
                // All three percentage rows share one screen, told apart by paramId, with the dtc
                // passed as a string.
                TlxOldTypeSetttingActivity.start(this,sn,paramId,String.valueOf(dtc),title,defaultJson,3);
                break;
            case "tlx_dry_contact_enable"://干接点开通使能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                // Uses the forbid/enable list at index 4; the off-grid enable cases below use the
                // same labels from index 5.
                intent.putExtra("items", mItems[4]);
                break;
            case "tlx_limit_device"://功率采集计选择
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 105);
                intent.putExtra("paramId", paramId);
                // Index 7 is the meter list, which on this branch comes from
                // TlxSetUtils.getTlxLimitDeviceItems for the current dtc.
                intent.putExtra("items", mItems[7]);
                break;
            case "tlx_ac_discharge_time_period"://充电及放电优先时间段
                intent = new Intent(mContext, TLXHChargePriorityTimeActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 1);
                intent.putExtra("type2", type2);
                intent.putExtra("paramId",paramId);
                break;
            case "tlx_exter_comm_Off_GridEn"://外部通信离网使能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[5]);
                break;
            case "tlx_off_grid_enable"://离网使能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[5]);
                break;
            case "tlx_ac_discharge_frequency"://离网频率
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                // Index 2 is the fixed 50Hz/60Hz pair.
                intent.putExtra("items", mItems[2]);
                break;
            case "tlx_ac_discharge_voltage"://离网电压
                // On this branch off-grid voltage goes to the generic item screen, while the US
                // branch shows a select list from mItems[3].
                TlxhItemSetActivity.startSetting(this, dtc, type2, sn, title, paramId, defaultJson);
                break;
            case "tlx_cv_voltage"://cv电压
            case "tlx_cc_current"://cc电流
                // CV voltage and CC current get no unit or range text in the single-field editor.
                jumpBean.setUnit("");
                jumpBean.setRange("");
                clazz = NewSetOneEdittextActivity.class;
                break;
            case "tlx_lcd_Language"://LCD语言
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[6]);
                break;
            case "tlx_reset_to_factory"://恢复出厂设置
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", paramId);
                break;
            case "charge_power":
            case "discharge_power":
            case "charge_stop_soc":
            case "discharge_stop_soc":
                // All four battery values are shown as percentages with a 0 to 100 range in the
                // single-field editor.
                jumpBean.setUnit("%");
                jumpBean.setRange("(0~100)");
                clazz = NewSetOneEdittextActivity.class;
                break;
            case "ac_charge":
                // The first row holds the labels and the second row the values sent for them,
                // matched by position: forbid is 0 and enable is 1.
                jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}, {"0", "1"}});
                clazz = NewSetOneSelectActivity.class;
                break;
            case "charge_discharge":
                TlxhItemSetActivity.startSetting(this, dtc, type2, sn, title, paramId, defaultJson);
                break;
            case "system_work_mode"://工作模式
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 106);
                intent.putExtra("paramId",paramId);
                // Index 12 is the dtc-dependent work-mode list from TlxSetUtils.getWorkModeItems.
                intent.putExtra("items", mItems[12]);
                break;
            case "grid_type"://接线方式
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 107);
                intent.putExtra("paramId",paramId);
                intent.putExtra("items", mItems[13]);
                break;
            case "off_net_box":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 108);
                intent.putExtra("paramId",paramId);
                intent.putExtra("items", mItems[14]);
                break;
            case "afci":
                toSetAfci();
                break;
            // The range text depends on the usBatteryType in the settings JSON. If parsing fails,
            // the type stays UNKNOWN and its range text is used.
            case "on_grid_discharge_stop_soc":
                jumpBean.setUnit("%");
                TlxhUSBatteryType usBatteryType = TlxhUSBatteryType.UNKNOWN;
                try {
                    usBatteryType = TlxhUSBatteryType.fromType(new JSONObject(defaultJson)
                            .optJSONObject("obj")
                            .optJSONObject("tlxSetBean").optInt("usBatteryType"));
                }catch (Exception e){
                    e.printStackTrace();
                }

                jumpBean.setRange(usBatteryType.getRangText());
                clazz = NewSetOneEdittextActivity.class;
                break;
            // These three rows exist only when getPWD inserted them from their flags.
            case "tlx_parallel_param_set":
            case "peak_shaving_set":
            case "phase_stage_anti_backflow_setting":
                TlxhItemSetActivity.startSetting(this, dtc, type2, sn, title, paramId, defaultJson);
                break;
            case "on_grid_setting":
                TlxhGridConnetSetActivity.startSetting(this, type2, sn, title, paramId, defaultJson);
                break;
            case "set_any_reg":
                // The advanced register screen is opened with the "TLXH" tag; the US dispatch
                // passes "TLXH_US".
                DeviceAdvanceSetActivity.start(this, "TLXH", paramId, sn, title);
                break;
            case "winter_mode":
                WinterModeSetActivity.start(this, sn);
                break;
            default:
                break;

        }


        // Every Intent-based case gets the same extra set here. is_tlxh_us is false on this path
        // because setData only calls setInv when mTlxhType is not 1.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", ReadTypeBean.TLXH_BDC_TYPE);
            intent.putExtra("defaultJson", defaultJson);
            intent.putExtra("is_tlxh_us", mTlxhType == 1);
            intent.putExtra("type2",type2);
            startActivity(intent);
        }

        // The sticky post comes before jumpTo so the target can read the bean as soon as it
        // starts.
        if (clazz != null) {
            EventBus.getDefault().postSticky(jumpBean);
            jumpTo(clazz, false);
        }


    }

    /**
     * tlxh us
     */
    private void setInvUs(int position) {
        NewSetTypeBeanV1 beanV1 = mAdapter.getData().get(position);
        // The tapped row was read just before this, so removing the power-down row here does not
        // change what this tap opens. It only changes the list shown for the next tap.
        showLgEnable();
        String title = beanV1.getTitle();
        String paramId = beanV1.getType();
        Intent intent = null;
        Class<?> clazz = null;
        NewSetJumpBean jumpBean = new NewSetJumpBean();
        jumpBean.setDeviceSn(sn);
        jumpBean.setTitle(title);
        jumpBean.setId(paramId);
        jumpBean.setPosition(position);
        jumpBean.setDefaultJson(defaultJson);

        jumpBean.setDeviceType(19);
        jumpBean.setReadType(ReadTypeBean.TLXH_US_BDC_TYPE);
        switch (paramId) {
            case "tlx_on_off":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[0]);
                break;
            case "basic_parameters_setting":
                // The dialog lists the two basic parameters. Position 0 goes to the active-power
                // helper, and position 1 builds an Intent with only deviceType, readType and
                // defaultJson added, without the is_tlxh_us and type2 extras of the main path.
                dialogShow(Arrays.asList(baseParamsSetting), new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = null;
                        switch (position) {
                            case 0:
                                intent = null;
                                TlxhActivePowerActivity.startSetting(TLXHSetActivity.this, sn, baseParamsSetting[position], paramBase[position], defaultJson);
                                break;
                            case 1:
                                intent = new Intent(mContext, NewPVRateActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("paramId", paramBase[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("title", baseParamsSetting[position]);
                                break;
                            default:
                                break;
                        }
                        if (intent != null) {
                            intent.putExtra("deviceType", 20);
                            intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                            intent.putExtra("defaultJson", defaultJson);
                            startActivity(intent);
                        }
                        return true;
                    }
                });
                return;
            case "ongrid_parameters_setting":
                // Every entry opens the same single-value screen and takes its id from paramOngrid
                // at the chosen position.
                dialogShow(Arrays.asList(ongridParametersSetting), new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("deviceCode", "tlx");
                        intent.putExtra("paramId", paramOngrid[position]);
                        intent.putExtra("sn", sn);
                        intent.putExtra("title", ongridParametersSetting[position]);
                        if (intent != null) {
                            intent.putExtra("deviceType", 20);
                            intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                            intent.putExtra("defaultJson", defaultJson);
                            startActivity(intent);
                        }
                        return true;
                    }
                });
                return;
            // Unlike the other branch, the priority time uses the US time screen through the jump
            // bean.
            case "pf_sys_year":
                clazz = NewSetUsTimeActivity.class;
                break;
            case "backflow_setting":
                if (dtc == 5401 || dtc == 5402 || dtc == 5403 || dtc == 5404) {
                    TlxBackFlowActivity.start(this, 3, paramId, sn, title, defaultJson);
                } else {
                    intent = new Intent(mContext, BackFlowActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("paramId", paramId);
                    intent.putExtra("sn", sn);
                    intent.putExtra("title", title);
                }
                break;
            // On the US branch the default backflow percentage is a plain single-value setting.
            case "tlx_backflow_default_power":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", paramId);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            // Position 0 toggles the dry contact with the forbid/enable list at index 4; positions
            // 1 and 2 edit the on and off power percentages.
            case "dry_funs":
                dialogShow(Arrays.asList(dryNodeParametersSetting), new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = null;
                        switch (position) {
                            case 0:
                                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                                intent.putExtra("title", dryNodeParametersSetting[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("type", 104);
                                intent.putExtra("paramId", paramdryNode[position]);
                                intent.putExtra("items", mItems[4]);
                                break;
                            case 1:
                            case 2:
                                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("deviceCode", "tlx");
                                intent.putExtra("paramId", paramdryNode[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("title", dryNodeParametersSetting[position]);
                                break;
                            default:
                                break;

                        }
                        if (intent != null) {
                            intent.putExtra("deviceType", 20);
                            intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                            intent.putExtra("defaultJson", defaultJson);
                            startActivity(intent);
                        }
                        return true;
                    }
                });
                return;
            case "tlx_limit_device":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 105);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[7]);
                break;
            case "tlx_off_grid_enable":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[5]);
                break;
            case "tlx_ac_discharge_frequency":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[2]);
                break;
            // Index 3 on the US table has only the 240V entry.
            case "tlx_ac_discharge_voltage":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[3]);
                break;
            case "tlx_reset_to_factory":
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", paramId);
                break;
            // The safety dialog reuses the jumpBean created above for positions 4 to 7. It
            // overwrites the bean's id and title with the sub-setting and adds two-field labels,
            // units and ranges before the sticky post.
            case "grid_safety_regulations":
                dialogShow(Arrays.asList(safetyParametersSetting), new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = null;
                        Class<?> clazz = null;
                        switch (position) {
                            // Positions 0 to 3 open the same ramp-rate screen, distinguished only
                            // by the type extra, which equals the position.
                            case 0:
                                intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                                intent.putExtra("title", safetyParametersSetting[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("type", 0);
                                intent.putExtra("paramId", paramSafety[position]);
                                intent.putExtra("serverType", 0);
                                break;
                            case 1:
                                intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                                intent.putExtra("title", safetyParametersSetting[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("type", 1);
                                intent.putExtra("paramId", paramSafety[position]);
                                intent.putExtra("serverType", 0);
                                break;
                            case 2:
                                intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                                intent.putExtra("title", safetyParametersSetting[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("type", 2);
                                intent.putExtra("paramId", paramSafety[position]);
                                intent.putExtra("serverType", 0);
                                break;
                            case 3:
                                intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                                intent.putExtra("title", safetyParametersSetting[position]);
                                intent.putExtra("sn", sn);
                                intent.putExtra("type", 3);
                                intent.putExtra("paramId", paramSafety[position]);
                                intent.putExtra("serverType", 0);
                                break;
                            // Positions 4 to 7 use mItems[8] to mItems[11], so the AC1 and AC2
                            // labels line up with the high/low voltage and frequency limits in
                            // that order.
                            case 4:
                                clazz = NewSetTwoEdittextActivity.class;
                                jumpBean.setId(paramSafety[position]);
                                jumpBean.setTitle(safetyParametersSetting[position]);
                                jumpBean.setTitles(mItems[8]);
                                jumpBean.setUnits(new String[]{"", ""});
                                jumpBean.setRanges(new String[]{"", ""});
                                break;
                            case 5:
                                clazz = NewSetTwoEdittextActivity.class;
                                jumpBean.setId(paramSafety[position]);
                                jumpBean.setTitle(safetyParametersSetting[position]);
                                jumpBean.setTitles(mItems[9]);
                                jumpBean.setUnits(new String[]{"", ""});
                                jumpBean.setRanges(new String[]{"", ""});
                                break;
                            case 6:
                                clazz = NewSetTwoEdittextActivity.class;
                                jumpBean.setId(paramSafety[position]);
                                jumpBean.setTitle(safetyParametersSetting[position]);
                                jumpBean.setTitles(mItems[10]);
                                jumpBean.setUnits(new String[]{"", ""});
                                jumpBean.setRanges(new String[]{"", ""});
                                break;
                            case 7:
                                clazz = NewSetTwoEdittextActivity.class;
                                jumpBean.setId(paramSafety[position]);
                                jumpBean.setTitle(safetyParametersSetting[position]);
                                jumpBean.setTitles(mItems[11]);
                                jumpBean.setUnits(new String[]{"", ""});
                                jumpBean.setRanges(new String[]{"", ""});
                                break;
                            default:
                                break;
                        }
                        if (intent != null) {
                            intent.putExtra("deviceType", 20);
                            intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                            intent.putExtra("defaultJson", defaultJson);
                            startActivity(intent);
                        }
                        if (clazz != null) {
                            EventBus.getDefault().postSticky(jumpBean);
                            jumpTo(clazz, false);
                        }
                        return true;
                    }
                });
                return;
            // The AFCI dialog always sends the US readType, whichever dispatch method called it.
            case "afci":
                toSetAfci();
                break;
            // Opens the period picker; the chosen period becomes a type code for the charge-time
            // screen.
            case "season_time":
                toChargeTime(paramId);
                break;
            // This row is only offered for LG batteries; showLgEnable removes it from the list
            // otherwise.
            case "power_down_enable":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[1]);
                break;
            case "charge_power":
            case "charge_stop_soc":
            case "discharge_power":
                jumpBean.setUnit("%");
                jumpBean.setRange("(0~100)");
                clazz = NewSetOneEdittextActivity.class;
                break;
            case "ac_charge":
                jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}, {"0", "1"}});
                clazz = NewSetOneSelectActivity.class;
                break;
            // The one-key mode select shows the US work-mode list at index 12, which has the extra
            // idle-charge entry when compatibleFlag is 1.
            case "tlx_one_key_set_bdc_mode":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 108);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[12]);
                break;
            // Pre-PTO uses the close/open pair at index 13 and type 109.
            case "pre_pto":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 109);
                intent.putExtra("paramId", paramId);
                intent.putExtra("items", mItems[13]);
                break;
            // Both stop-SOC rows take their range text from the battery type in the settings JSON,
            // defaulting to UNKNOWN on a parse failure.
            case "on_grid_discharge_stop_soc":
            case "discharge_stop_soc":
            {
                jumpBean.setUnit("%");
                TlxhUSBatteryType usBatteryType = TlxhUSBatteryType.UNKNOWN;
                try {
                    usBatteryType = TlxhUSBatteryType.fromType(new JSONObject(defaultJson)
                            .optJSONObject("obj")
                            .optJSONObject("tlxSetBean").optInt("usBatteryType"));
                }catch (Exception e){
                    e.printStackTrace();
                }

                jumpBean.setRange(usBatteryType.getRangText());
                clazz = NewSetOneEdittextActivity.class;
                break;
            }
            // Reads the three protection values from the settings JSON and passes them straight to
            // the busbar screen. getJSONObject throws when obj or tlxSetBean is missing, and the
            // values then stay empty strings.
            case "tlx_busbar_protection":
            {
                String protectionStatus = "";
                String maxAllowCurr = "";
                String safetyCurr = "";
                try {
                    JSONObject tlxSetBean = new JSONObject(defaultJson).getJSONObject("obj").getJSONObject("tlxSetBean");
                    protectionStatus = tlxSetBean.optString("prot_enable");
                    maxAllowCurr = tlxSetBean.optString("max_allow_curr");
                    safetyCurr = tlxSetBean.optString("fail_safe_curr");
                }catch (Exception e){

                }
                BusbarProtectionSetActivity.start(this, sn,protectionStatus,maxAllowCurr,safetyCurr);
                return;
            }
            // Passes the generator control, charge enable and rated power values from the settings
            // JSON, using empty strings when the JSON cannot be read.
            case "tlx_generator_setup":
            {
                String genCtrl = "";
                String genChargeEnable = "";
                String genRatedPower = "";
                try {
                    JSONObject tlxSetBean = new JSONObject(defaultJson).getJSONObject("obj").getJSONObject("tlxSetBean");
                    genCtrl = tlxSetBean.optString("gen_ctrl");
                    genChargeEnable = tlxSetBean.optString("gen_charge_enable");
                    genRatedPower = tlxSetBean.optString("gen_rated_power");
                }catch (Exception e){

                }
                GeneratorSetActivity.start(this,sn,genCtrl,genChargeEnable,genRatedPower);
                return;
            }
            case "set_any_reg":
                DeviceAdvanceSetActivity.start(this, "TLXH_US", paramId, sn, title);
                break;
            case "tlx_parallel_param_set":
            case "peak_shaving_set":
                TlxhItemSetActivity.startSetting(this, dtc, type2, sn, title, paramId, defaultJson);
                break;
            case "winter_mode":
                WinterModeSetActivity.start(this, sn);
                break;
        }
        // Common extras for US Intent screens; is_tlxh_us is true here because setData only calls
        // setInvUs when mTlxhType is 1.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
            intent.putExtra("defaultJson", defaultJson);
            intent.putExtra("is_tlxh_us", mTlxhType == 1);
            intent.putExtra("type2",type2);
            startActivity(intent);
        }

        if (clazz != null) {
            EventBus.getDefault().postSticky(jumpBean);
            jumpTo(clazz, false);
        }
    }

    private boolean isModXH() {
        return "6".equals(type2);
    }

    /**
     * If the settings JSON does not mark the battery as LG ("1" for isLGBattery), the
     * power_down_enable row is taken out of the adapter. Only the first match is removed. A
     * missing obj skips the check, and a missing tlxSetBean throws, which is caught and printed.
     */
    private void showLgEnable() {
        try {
            JSONObject resultObj = new JSONObject(defaultJson);
            JSONObject settingObj = resultObj.optJSONObject("obj");
            if (settingObj != null) {
                JSONObject tlxSetBean = settingObj.optJSONObject("tlxSetBean");
                if (!"1".equals(tlxSetBean.optString("isLGBattery"))) {
                    //先寻找是否存在此项 如果存在移除
                    List<NewSetTypeBeanV1> data = mAdapter.getData();
                    int pos = -1;
                    for (int i = 0; i < data.size(); i++) {
                        if ("power_down_enable".equals(data.get(i).getType())) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos != -1) {
                        mAdapter.remove(pos);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a centred choice dialog with a cancel button; the cancel click handler does nothing.
     */
    private void dialogShow(List<String> dates, OnLvItemClickListener listener) {
        CircleDialogUtils.showCommentItemDialog(TLXHSetActivity.this, getString(R.string.m225请选择), dates, Gravity.CENTER, getString(R.string.all_no), listener, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Click order: demo-mode users (Cons.isflag with user type 0) only get a notice.
     * Password-protected rows for user type 0 go through matchUserPwd. Everything else goes
     * straight to setData.
     */
    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
                return;
            }
            // The prompt only appears while needPwd is still true, so one correct entry unlocks
            // every row for the rest of this activity.
            if (needPwd && userType == 0 && isNeedPwd(position)) {
                matchUserPwd(setPwd, position);
                return;
            }
            setData(position);
        });
    }

    /**
     * AU服务器上电池设置和充放电优先时间段不需要密码
     */
    private boolean isNeedPwd(int position) {
        // Looks up the row's type by adapter position. Only on the AU server are the
        // battery-settings and time-of-use rows exempt; every other row, and every row on other
        // servers, needs the password.
        String id = mAdapter.getData().get(position).getType();
        if (Urlsutil.isAuServer()) {
            if ("charge_discharge".equals(id) || "tlx_ac_discharge_time_period".equals(id)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Sub-dialog label and id tables filled by initRecyclerView; which of them are set depends on
     * the variant.
     */
    private String[] baseParamsSetting;
    private String[] ongridParametersSetting;
    private String[] afciParametersSetting;
    private String[] dryNodeParametersSetting;
    private String[] safetyParametersSetting;
    private String[] chargeParametersSetting;
    private String[] paramBase;
    private String[] paramOngrid;
    private String[] paramdryNode;
    private String[] paramAFCI;
    private String[] paramSafety;
    private String[] paramCharge;

    /**
     * Maps the chosen period to a type code: position 0 gives 5 and 1 gives 6 (special days), 2
     * (all year) falls to the default 0, and 3 to 6 give quarters 1 to 4. The title is datas[8],
     * the charge-period label on the US table.
     */
    private void toChargeTime(String paramId) {
        CircleDialogUtils.showCommentItemDialog2(this, getString(R.string.m225请选择), "", Arrays.asList(times), Gravity.CENTER, getString(R.string.all_no), new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int type = 0;
                switch (position) {
                    case 0:
                        type = 5;
                        break;
                    case 1:
                        type = 6;
                        break;
                    case 3:
                        type = 1;
                        break;
                    case 4:
                        type = 2;
                        break;
                    case 5:
                        type = 3;
                        break;
                    case 6:
                        type = 4;
                        break;
                    default:
                        break;
                }
                USChargeTimeActivity.start(TLXHSetActivity.this, type, 0, paramId, sn, datas[8]);
                return true;
            }
        }, null);
    }

    /**
     * When brazilRule is "1", only the enable entry is listed, so position 0 is the only reachable
     * choice. Otherwise positions 0 to 2 open a select with the disable/enable list at index 1,
     * and positions 3 to 6 open single-value screens for the thresholds and FFT count.
     */
    private void toSetAfci() {
        dialogShow("1".equals(brazilRule) ? Collections.singletonList(getString(R.string.AFCI使能)) : Arrays.asList(afciParametersSetting), new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        intent = new Intent(mContext, DeviceOneSelectActivity.class);
                        intent.putExtra("title", afciParametersSetting[position]);
                        intent.putExtra("sn", sn);
                        intent.putExtra("type", 106);
                        intent.putExtra("paramId", paramAFCI[position]);
                        intent.putExtra("items", mItems[1]);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("deviceCode", "tlx");
                        intent.putExtra("paramId", paramAFCI[position]);
                        intent.putExtra("sn", sn);
                        intent.putExtra("title", afciParametersSetting[position]);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    intent.putExtra("deviceType", 20);
                    intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                    intent.putExtra("defaultJson", defaultJson);
                    // The AFCI screens receive brazilRule as well as the common extras.
                    intent.putExtra("brazilRule", brazilRule);
                    startActivity(intent);
                }
                return true;
            }
        });
    }
}
