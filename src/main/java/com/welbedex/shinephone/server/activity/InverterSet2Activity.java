/*
 * Lists the settable parameters of one inverter and opens the screen that sets the tapped one.
 * onCreate reads the serial and family, initDeviceType fills the parallel title and id arrays, and
 * the row list is built only once the device's setting password has been fetched. A tap passes the
 * demo and password gates, then setData reads the current settings into defaultJson. setInv then
 * chooses the next screen by the parameter id. One-value screens receive a sticky NewSetJumpBean
 * over EventBus, while backflow, factory reset and PF curve receive Intent extras instead.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneTextActivity;
import com.welbedex.shinephone.server.activity.v2.TLXCustomPFActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of a classic inverter ("inverter", "inverter_JLINV"), a MAX ("inverter_max") or, through
 * InverterPumperSetActivity, a pumper ("inverter_yang"): a list of parameters, each opening the
 * one-value screen that sets it. The current values are read first and handed on as defaultJson.
 */
public class InverterSet2Activity extends BaseActivity {
    protected String sn;
    protected String deviceTypeStr;
    /** Device type of the one-value screens: 0 inverter, 5 MAX and JLINV, 102 pumper. */
    protected int deviceType;
    private String[] datas;
    private String[] paramName;
    private NewSetTypeV1Adapter mAdapter;
    /**
     * The last settings reply, empty until the first tap; each later tap overwrites it, and a
     * failed read keeps the previous one.
     */
    private String defaultJson = "";
    /**
     * The device's setting password from getPasswordByDeviceV2; a prompt entry must equal it
     * exactly.
     */
    private String setPwd = "";
    /**
     * Cleared after one correct entry, so further taps on this screen skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * 0 is gated on demo sessions, password prompts and the hidden advanced row; any other value
     * passes all three.
     */
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxset);
        Bundle extras = getIntent().getExtras();
        sn = extras.getString("inverterId");
        // Falls back to the classic inverter when the caller sends no family.
        deviceTypeStr = extras.getString("deviceType", "inverter");
        userType = ShineApplication.getInstance().getUserType();
        // Must follow the deviceTypeStr read, because it sets deviceType and both arrays that the
        // password request and the row list use; InverterPumperSetActivity overrides the family
        // before calling it.
        initDeviceType();
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, sn);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In a demo session a user of type 0 only gets a notice, and nothing is read or
            // opened.
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
            } else if (needPwd && userType == 0) {
                MyUtils.showSetPwd(this, (text, v) -> {
                    if (text.equals(setPwd)) {
                        needPwd = false;
                        // Runs only after a match; a wrong entry shows a prompt dialog and keeps
                        // the password required.
                        setData(position);
                    } else {
                        MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
                    }
                    return true;
                });
            } else {
                setData(position);
            }
        });
        // The rows are built inside this callback, so the list stays empty until the password
        // reply returns, and a failed parse still builds the rows.
        MyControl.getPasswordByDeviceV2(this, deviceType, sn, json -> {
            try {
                NewPwdBean bean = TextUtils.isEmpty(json) ? new NewPwdBean() : new Gson().fromJson(json, NewPwdBean.class);
                setPwd = bean.getMsg();
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<NewSetTypeBeanV1> list = new ArrayList<>();
            for (int i = 0; i < datas.length; i++) {
                // The advanced (register) row is only for installers and distributors.
                if ("set_any_reg".equals(paramName[i]) && userType == 0) continue;
                NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
                // Stores the index in the arrays, which differs from the list position once the
                // advanced row is skipped.
                bean.setPos(i);
                bean.setTitle(datas[i]);
                bean.setType(paramName[i]);
                bean.setFlag(true);
                list.add(bean);
            }
            mAdapter.replaceData(list);
        });
    }

    /**
     * The parameters of each family, titles and ids in the same order.
     */
    protected void initDeviceType() {
        // MAX and JLINV share sixteen parameters and device type 5; the other families share
        // eight.
        if ("inverter_max".equals(deviceTypeStr) || "inverter_JLINV".equals(deviceTypeStr)) {
            deviceType = 5;
            datas = new String[]{getString(R.string.inverterset_switch), getString(R.string.inverterset_activepower),
                    getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_pfvalue),
                    getString(R.string.inverterset_time), getString(R.string.inverterset_voltage_high),
                    getString(R.string.m87设置市电电压下限), getString(R.string.m设置市电频率上限),
                    getString(R.string.m设置市电频率下限), getString(R.string.m防逆流设置2),
                    getString(R.string.m防逆流失效后默认功率百分比), getString(R.string.mLCD语言),
                    getString(R.string.m恢复出厂设置), getString(R.string.m自定义PF曲线),
                    getString(R.string.SVG使能), getString(R.string.m286高级设置)};
            paramName = new String[]{"max_cmd_on_off", "max_active_p_rate", "max_reactive_p_rate",
                    "max_power_factor", "max_sys_year", "max_grid_voltage_high", "max_grid_voltage_low",
                    "pv_grid_frequency_high", "pv_grid_frequency_low", "backflow_setting",
                    "max_backflow_default_power", "max_lcd_Language", "max_reset_to_factory",
                    "max_custom_pf_curve", "svg_enabled", "set_any_reg"};
        } else {
            // A pumper is 102 and everything else is 0, with the same eight parameters for both.
            deviceType = "inverter_yang".equals(deviceTypeStr) ? 102 : 0;
            datas = new String[]{getString(R.string.inverterset_switch), getString(R.string.inverterset_activepower),
                    getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_pfvalue),
                    getString(R.string.inverterset_time), getString(R.string.inverterset_voltage_high),
                    getString(R.string.m87设置市电电压下限), getString(R.string.m286高级设置)};
            paramName = new String[]{"pv_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pv_power_factor",
                    "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "set_any_reg"};
        }
    }

    /**
     * Reads the current settings on every tap, so the next screen starts from what the device has.
     */
    private void setData(int pos) {
        Mydialog.Show(this);
        // Device type 5 reads through the MAX request; 0 and 102 use the inverter request.
        String url = deviceType == 5 ? Urlsutil.postMaxSetData() : Urlsutil.postInverterSetData();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                defaultJson = json;
                // The next screen opens only after the read, so it receives this reply as its
                // defaults.
                setInv(pos);
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
                // A failed read still opens the screen, with whatever defaultJson held before,
                // which is empty on a first tap.
                setInv(pos);
            }
        });
    }

    private void setInv(int pos) {
        // Looked up by list position, which matches the tapped row even when the advanced row was
        // skipped.
        NewSetTypeBeanV1 row = mAdapter.getData().get(pos);
        String id = row.getType();
        String title = row.getTitle();
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(title);
        bean.setId(id);
        bean.setPosition(row.getPos());
        bean.setDefaultJson(defaultJson);
        bean.setDeviceType(deviceType);
        Class<?> cls = NewSetOneEdittextActivity.class;
        Intent intent = null;
        // The suffix tests come first and cover both families, so "max_cmd_on_off" and "pv_on_off"
        // both become a two-choice select sent as "0000" or "0101"; unmatched ids fall through to
        // the plain edit screen with no range.
        if (id.endsWith("_on_off")) {
            cls = NewSetOneSelectActivity.class;
            bean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
        } else if (id.endsWith("_p_rate")) {
            bean.setUnit("%");
            bean.setRange("(0~100)");
            bean.setRangeValus("[0,100]");
        } else if (id.endsWith("_power_factor")) {
            bean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
            bean.setRange("(-0.8~-1/0.8~1)");
        } else if (id.endsWith("_sys_year")) {
            cls = NewSetTimeActivity.class;
        } else if ("max_lcd_Language".equals(id)) {
            cls = NewSetOneSelectActivity.class;
            bean.setItems(new String[][]{{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语),
                    getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m1159汉语_ios),
                    getString(R.string.波兰语), getString(R.string.葡萄牙语), getString(R.string.匈牙利语)},
                    {"0", "1", "2", "3", "4", "5", "6", "7", "8"}});
        } else if ("svg_enabled".equals(id)) {
            cls = NewSetOneSelectActivity.class;
            bean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}, {"0", "1"}});
        } else if ("backflow_setting".equals(id)) {
            // These three screens read Intent extras rather than the sticky bean; the block below
            // fills the extras.
            intent = new Intent(this, BackFlowActivity.class);
            intent.putExtra("type", 1);
        } else if ("max_reset_to_factory".equals(id)) {
            intent = new Intent(this, DeviceOneTextActivity.class);
            intent.putExtra("type", 100);
        } else if ("max_custom_pf_curve".equals(id)) {
            intent = new Intent(this, TLXCustomPFActivity.class);
        } else if ("set_any_reg".equals(id)) {
            // Opens the register screen and returns, so neither extras nor the bean are sent.
            DeviceAdvanceSetActivity.start(this, deviceType == 5 ? "INVTER_MAX" : "INVTER", id, sn, title);
            return;
        }
        // An Intent set by one of the special ids returns here, so the sticky bean is never posted
        // for it.
        if (intent != null) {
            intent.putExtra("title", title);
            intent.putExtra("sn", sn);
            intent.putExtra("paramId", id);
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
            return;
        }
        // Posted as sticky before the jump, so the one-value screen still receives the bean if it
        // subscribes after this post.
        EventBus.getDefault().postSticky(bean);
        jumpTo(cls, false);
    }
}
