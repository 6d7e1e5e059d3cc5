/*
 * Shows the list of settings for one device, identified by the serial number, dtc and deviceType
 * extras of the launching intent, and opens an editor screen for the row the user taps. onCreate
 * sets up a MixSetViewModel, watches its item LiveData to refill the adapter, then asks it to load
 * the list. A tap passes the flag and password checks, then asks the view model for the default
 * JSON and saves it there. Only after that does it pick one of two dispatch tables by deviceType.
 * Each table either starts a screen through its own static start method, builds an Intent that
 * also gets defaultJson, or posts a sticky NewSetJumpBean on EventBus before opening a class
 * through jumpTo.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivityMixSetBinding;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.mixspa.DeviceLoadFirstActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.newset.NewSet4EdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSet6EdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEditSelectActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneSelectActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.wintermode.WinterModeSetActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings list screen. It holds no state of its own beyond the binding, the view model and the
 * adapter.
 */
public class MixSetActivity extends BaseActivity {

    private ActivityMixSetBinding mBinding;
    /**
     * Owns sn, dtc, deviceType, userType, needPwd, setPwd and defaultJson, which the handlers
     * below read and write.
     */
    private MixSetViewModel mViewModel;
    /**
     * Its data list is the source of truth for taps: every handler looks up the tapped row by its
     * adapter position.
     */
    private NewSetTypeV1Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMixSetBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        // The launching intent must carry extras. serialNum and dtc are null when absent, and
        // deviceType falls back to 0.
        Bundle extras = getIntent().getExtras();
        String sn = extras.getString("serialNum");
        String dtc = extras.getString("dtc");
        int deviceType = extras.getInt("deviceType", 0);
        // ViewModelProvider returns the same instance across configuration changes, but init is
        // called again on every onCreate.
        mViewModel = new ViewModelProvider(this).get(MixSetViewModel.class);
        mViewModel.init(sn, dtc, deviceType, ShineApplication.getInstance().getUserType());

        // Order matters. initHeaderView reads mViewModel.sn, so init must run first, and
        // setListeners and observeViewModel both use mAdapter, so initRecyclerView must come
        // before them.
        initHeaderView();
        initRecyclerView();
        setListeners();
        observeViewModel();

        // Loading starts after the observer is registered, so the first emission already reaches
        // the adapter.
        mViewModel.loadListData(this);

    }

    private void observeViewModel() {
        // Each emission replaces the whole adapter list rather than appending to it.
        mViewModel.getItems().observe(this, newSetTypeBeanV1s -> mAdapter.replaceData(newSetTypeBeanV1s));
    }

    private void initRecyclerView() {
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows arrive only through the LiveData observer.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mBinding.recycleView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        // The left header image gets -1 as its resource argument, and tapping it closes the
        // screen.
        setHeaderImage(mBinding.headerView.getRoot(), -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header title is the device serial number, not a screen name.
        setHeaderTitle(mBinding.headerView.getRoot(), mViewModel.sn);
    }

    private void setListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When Cons.isflag is set and the user type is 0, every tap only shows the
            // all_experience toast and nothing opens.
            if (Cons.isflag && mViewModel.userType == 0) {
                toast(R.string.all_experience);
                return;
            }
            String type = mAdapter.getData().get(position).getType();
            // The password prompt appears only when all three conditions hold: needPwd is set, the
            // user type is 0, and isNeedPwd accepts this row's type. Otherwise the tap goes
            // straight to setStorage.
            if (mViewModel.needPwd && mViewModel.userType == 0 && mViewModel.isNeedPwd(type)) {
                matchUserPwd(mViewModel.setPwd, position);
            } else {
                setStorage(position);
            }
        });
    }

    /**
     * 校验设置密码
     */
    private void matchUserPwd(String pwd, int position) {
        // Compares the typed text with the stored password exactly, with no trimming and
        // case-sensitive. A match clears needPwd, so later taps in this activity skip the prompt.
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    mViewModel.needPwd = false;
                    setStorage(position);
                } else {//密码不正确
                    // On a mismatch the tapped row is not opened; only the password_prompt dialog
                    // is shown.
                    MyControl.circlerDialog(MixSetActivity.this, getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }


    /**
     * Every tap that gets past the checks refetches the default JSON first. The dispatch methods
     * read mViewModel.defaultJson, so it must be stored before either of them runs. The integer
     * argument of the callback is ignored.
     */
    private void setStorage(final int position) {
        mViewModel.fetchDefaultJson(this, new OnHandlerListener() {

            @Override
            public void handlerDeal(int object, String msg) {
                mViewModel.defaultJson = msg;
                // deviceType 2 uses the second table; any other value, including the default 0,
                // uses the first.
                if (mViewModel.deviceType == 2) {
                    jumpSetAct2(position);
                } else {
                    jumpSetAct(position);
                }
            }
        });
    }

    private void jumpSetAct(int position) {
        NewSetTypeBeanV1 bean = mAdapter.getData().get(position);
        String title = bean.getTitle();
        String type = bean.getType();
        String sn = mViewModel.sn;
        String dtc = mViewModel.dtc;
        String defaultJson = mViewModel.defaultJson;
        Intent intent = null;
        Class clazz = null;
        // A jump bean is built on every tap but is used only by cases that set clazz. Its device
        // type is always 4, whatever mViewModel.deviceType holds.
        NewSetJumpBean jumpBean = new NewSetJumpBean();
        jumpBean.setDeviceSn(sn);
        jumpBean.setTitle(title);
        jumpBean.setId(type);
        jumpBean.setPosition(position);
        jumpBean.setDefaultJson(defaultJson);
        jumpBean.setDeviceType(4);
        // Cases end in one of three ways. return means the screen was started here. break with
        // intent or clazz set means the common tail below opens it. break with neither set means a
        // helper already started the screen. A type that matches no case opens nothing.
        switch (type) {
            case "mix_ac_charge_time_multi_1":
            case "mix_ac_discharge_time_multi_1":
                // The multi-slot charge and discharge times go to MixSpaAcChargeActivity, with
                // false as the first flag and "mix" as the device code. defaultJson is passed as
                // an argument, so the method returns before the tail.
                MixSpaAcChargeActivity.start(this, false, sn, "mix", title, type, defaultJson);
                return;
            //放电电压
            case "mix_ac_discharge_voltage":
                // The "type" extra carries the row position here, and the selectable options come
                // from the view model for this parameter id.
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "mix_ac_charge_time_period":
            case "mix_ac_discharge_time_period":
                // Receives no option list; only defaultJson is added later, by the tail.
                intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;

            case "mix_ac_discharge_frequency":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "pv_on_off":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                // Unlike the other single-select rows, pv_on_off sends 0 as "type" instead of the
                // row position.
                intent.putExtra("type", 0);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "mix_cc_current":
            case "mix_cv_voltage":
            case "mix_lv_voltage":
            case "pv_grid_voltage_low":
            case "pv_grid_voltage_high":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                // The "type" extra is the fixed value 4 here, not the row position, and the device
                // code is "mix".
                intent.putExtra("type", 4);
                intent.putExtra("deviceCode", "mix");
                intent.putExtra("paramId", type);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            //PV有功功率限制
            case "pv_active_p_rate":
                clazz = NewSetOneEdittextActivity.class;
                // Range is a display string; unit "%" goes alongside it.
                jumpBean.setUnit("%");
                jumpBean.setRange("(0~100)");
                break;
            case "pv_reactive_p_rate":
                clazz = NewSetOneEditSelectActivity.class;
                jumpBean.setUnit("%");
                jumpBean.setRange("(0~100)");
                // Row 0 holds the labels shown and row 1 the matching values, index for index. For
                // example, the m256 label pairs with "over".
                jumpBean.setItems(new String[][]{
                        {getString(R.string.m256容性), getString(R.string.m259感性)},
                        {"over", "under"}
                });
                break;
            case "pv_power_factor":
                clazz = NewSetOneEdittextActivity.class;
                // Two allowed intervals are given as text: [-1.00,-0.80] and [0.80,1.00]. Range is
                // only the shorter display form.
                jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                jumpBean.setRange("(-0.8~-1/0.8~1)");
                break;
            //孤岛功能
            case "mix_off_grid_enable":
            case "pro_pto":
            case "pv_pf_cmd_memory_state":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;

            case "mix_load_flast_value_multi":
                // Starts its own screen with the "mix" code and defaultJson, so it returns before
                // the tail.
                DeviceLoadFirstActivity.start(MixSetActivity.this, sn, "mix", title, type, defaultJson);
                return;
            case "pf_sys_year":
                //时间设置
                clazz = NewSetTimeActivity.class;
                break;

            case "mix_ct_select":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("dtc", dtc);
                // Options depend on dtc. "3504" gives three choices and "3503" gives two. Any
                // other dtc, including null, sends an empty array.
                String[] items = new String[]{};
                if ("3504".equals(dtc)) {
                    items = new String[]{getString(R.string.cable_ct), getString(R.string.meter1), getString(R.string.in_meter1)};
                } else if ("3503".equals(dtc)) {
                    items = new String[]{getString(R.string.cable_ct), getString(R.string.meter)};
                }
                intent.putExtra("items", items);
                break;
            //逆流设置
            case "backflow_setting":
                // The backflow screen gets no "type" extra, only the title, serial, device type,
                // parameter id and options.
                intent = new Intent(mContext, MixBackflowSetActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "set_any_reg":
                // The helper starts the screen itself; intent and clazz stay null, so the tail
                // does nothing.
                DeviceAdvanceSetActivity.start(this, "MIX", type, sn, title);
                break;
            //一键充放电
            case "one_key_charge_discharge":
                // Also started directly, with the serial and dtc. break leaves the tail with
                // nothing to do.
                OneKeyChargeDischargeActivity.start(this, sn, dtc);
                break;
            //冬令时
            case "winter_mode":
                toWinterMode();
                return;
        }
        // Every Intent built in the switch gets defaultJson here, so the cases above never add it
        // themselves.
        if (intent != null) {
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        if (clazz != null) {
            // Posted as a sticky event before jumpTo, so the bean is kept on the bus and is still
            // delivered when the opened screen registers later.
            EventBus.getDefault().postSticky(jumpBean);
            jumpTo(clazz, false);
        }
    }

    /**
     * Dispatch table for deviceType 2. It follows the same pattern as jumpSetAct but with a
     * different set of rows. It adds grid-voltage, enable, delay, ride-through and reconnect-slope
     * rows, and drops mix_cc_current, mix_cv_voltage, mix_lv_voltage, mix_ct_select, pro_pto and
     * one_key_charge_discharge. dtc is not read here.
     */
    private void jumpSetAct2(int position) {
        NewSetTypeBeanV1 bean = mAdapter.getData().get(position);
        String title = bean.getTitle();
        String type = bean.getType();
        String sn = mViewModel.sn;
        String defaultJson = mViewModel.defaultJson;
        Intent intent = null;
        Class clazz = null;
        NewSetJumpBean jumpBean = new NewSetJumpBean();
        jumpBean.setDeviceSn(sn);
        jumpBean.setTitle(title);
        jumpBean.setId(type);
        jumpBean.setPosition(position);
        jumpBean.setDefaultJson(defaultJson);
        jumpBean.setDeviceType(4);
        switch (type) {
            case "nominal_grid_volt":
                clazz = NewSetOneSelectActivity.class;
                // Labels and values pair by index: "208" maps to "1" and "240" maps to "0".
                jumpBean.setItems(new String[][]{
                        {"208", "240"},
                        {"1", "0"}
                });
                break;
            case "back_up_enable":
            case "sgip_enable":
                clazz = NewSetOneSelectActivity.class;
                // The m89 label maps to "0" and the m88 label to "1".
                jumpBean.setItems(new String[][]{
                        {getString(R.string.m89禁止), getString(R.string.m88使能)},
                        {"0", "1"}
                });
                break;
            case "grid_watt_delay":
                clazz = NewSetOneEdittextActivity.class;
                // The unit is part of the range text here; no separate unit is set.
                jumpBean.setRange("(0~3000ms)");
                break;
            case "mix_ac_charge_time_multi_1":
            case "mix_ac_discharge_time_multi_1":
                MixSpaAcChargeActivity.start(this, false, sn, "mix", title, type, defaultJson);
                return;
            //放电电压
            case "mix_ac_discharge_voltage":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "mix_ac_charge_time_period":
            case "mix_ac_discharge_time_period":
                intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "mix_ac_discharge_frequency":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "pv_on_off":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", 0);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "pv_grid_voltage_low"://欠压限制值
            case "pv_grid_voltage_high"://过压限制值
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("deviceCode", "mix");
                intent.putExtra("paramId", type);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            //PV有功功率限制
            case "pv_active_p_rate":
                clazz = NewSetOneEdittextActivity.class;
                jumpBean.setUnit("%");
                jumpBean.setRange("(0~100)");
                break;
            //PV无功功率限制
            case "pv_reactive_p_rate":
                clazz = NewSetOneEditSelectActivity.class;
                jumpBean.setUnit("%");
                jumpBean.setRange("(0~100)");
                jumpBean.setItems(new String[][]{
                        {getString(R.string.m256容性), getString(R.string.m259感性)},
                        {"over", "under"}
                });
                break;
            case "pv_power_factor":
                clazz = NewSetOneEdittextActivity.class;
                jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                jumpBean.setRange("(-0.8~-1/0.8~1)");
                break;
            //孤岛功能
            case "mix_off_grid_enable":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "lfrt_1_2_time":
                // Four-field editor. titles[i], ranges[i] and units[i] describe field i. For
                // example, field 0 is the first-stage crossing point with range "5000~5995", and
                // field 3 is the second-stage crossing time with "0~2". Each title joins two
                // resource strings with a space.
                clazz = NewSet4EdittextActivity.class;
                jumpBean.setTitles(new String[]{getString(R.string.一阶低频) + " " + getString(R.string.穿越点), getString(R.string.一阶低频) + " " + getString(R.string.穿越时间), getString(R.string.二阶低频) + " " + getString(R.string.穿越点), getString(R.string.二阶低频) + " " + getString(R.string.穿越时间)});
                jumpBean.setRanges(new String[]{"5000~5995", "1000~49950", "5000~5700", "0~2"});
                jumpBean.setUnits(new String[]{"", "", "", ""});
                break;
            case "hfrt_1_2_time":
                // Same four-field layout, with the high-frequency titles and ranges.
                clazz = NewSet4EdittextActivity.class;
                jumpBean.setTitles(new String[]{getString(R.string.一阶高频) + " " + getString(R.string.穿越点), getString(R.string.一阶高频) + " " + getString(R.string.穿越时间), getString(R.string.二阶高频) + " " + getString(R.string.穿越点), getString(R.string.二阶高频) + " " + getString(R.string.穿越时间)});
                jumpBean.setRanges(new String[]{"6010~6600", "1000~49950", "6200~6600", "0~2"});
                jumpBean.setUnits(new String[]{"", "", "", ""});
                break;
            case "lvrt_1_2_3_time":
                // Six fields, point then time for each of three stages, so all three arrays must
                // have six entries.
                clazz = NewSet6EdittextActivity.class;
                jumpBean.setTitles(new String[]{getString(R.string.一阶低压) + " " + getString(R.string.穿越点), getString(R.string.一阶低压) + " " + getString(R.string.穿越时间), getString(R.string.二阶低压) + " " + getString(R.string.穿越点), getString(R.string.二阶低压) + " " + getString(R.string.穿越时间), getString(R.string.三阶低压) + " " + getString(R.string.穿越点), getString(R.string.三阶低压) + " " + getString(R.string.穿越时间)});
                jumpBean.setRanges(new String[]{"850~900", "950~1000", "650~750", "500~1000", "450~550", "0~50"});
                jumpBean.setUnits(new String[]{"", "", "", "", "", ""});
                break;
            case "hvrt_1_2_time":
                // Four fields again, for two high-voltage stages.
                clazz = NewSet4EdittextActivity.class;
                jumpBean.setTitles(new String[]{getString(R.string.一阶高压) + " " + getString(R.string.穿越点), getString(R.string.一阶高压) + " " + getString(R.string.穿越时间), getString(R.string.二阶高压) + " " + getString(R.string.穿越点), getString(R.string.二阶高压) + " " + getString(R.string.穿越时间)});
                jumpBean.setRanges(new String[]{"1050~1200", "46~600", "1050~1250", "0~2"});
                jumpBean.setUnits(new String[]{"", "", "", ""});
                break;
            //逆流设置
            case "backflow_setting":
                intent = new Intent(mContext, MixBackflowSetActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "pf_sys_year":
                //时间设置
                clazz = NewSetTimeActivity.class;
                break;
            case "set_any_reg":
                DeviceAdvanceSetActivity.start(this, "MIX", type, sn, title);
                break;
            //重连斜坡
            case "reconnect_start_slope":
                // Single number; the range text is "(0~1000)" with no unit.
                clazz = NewSetOneEdittextActivity.class;
                jumpBean.setRange("(0~1000)");
                break;
            case "pv_pf_cmd_memory_state":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mViewModel.getOptions(MixSetActivity.this, type));
                break;
            case "mix_load_flast_value_multi":
                DeviceLoadFirstActivity.start(MixSetActivity.this, sn, "mix", title, type, defaultJson);
                return;
            case "winter_mode":
                toWinterMode();
                return;
        }
        // Same tail as jumpSetAct: defaultJson goes onto the built Intent, and the bean is posted
        // sticky before jumpTo.
        if (intent != null) {
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        if (clazz != null) {
            EventBus.getDefault().postSticky(jumpBean);
            jumpTo(clazz, false);
        }
    }

    private void toWinterMode() {
        // Only the serial number is passed on. The winter-mode screen gets neither defaultJson nor
        // the row data.
        WinterModeSetActivity.start(this, mViewModel.sn);
    }

}
