/*
 * Lists a device's parameter groups and opens the matching editor screen for the entry tapped.
 * initData pairs each label with a setting key, adds an advanced-register entry for non-zero user
 * types, and asks the presenter for the device password. A tap stores the entry's title and key,
 * may check a password, and then has the presenter fetch the device settings. The presenter
 * answers through getData with JSON, and toSetting routes on presenter.key to an editor, passing
 * that JSON along.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceAcSettingActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceAntibackflowSettingActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceCustomPFActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceModelTimeActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceOneItemSetActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceReactivepowerActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceTwoChooseActivity;
import com.welbedex.shinephone.devicesetting.wit.wit10k.itemSet.Wit10kParamActivity;
import com.welbedex.shinephone.server.activity.wit.WitSetPresenter;
import com.welbedex.shinephone.server.activity.wit.WitSetView;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 10k
 */
public class Wit10kSetActivity extends NewBaseActivity<WitSetPresenter> implements WitSetView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rv_set_list)
    RecyclerView rvSetList;
    private NewSetTypeV1Adapter mAdapter;
    private String deviceId;
    private String witType;
    private int userType;
    /**
     * Copied per activity from Constant.isNeedPwd and cleared after one correct password, so later
     * taps on this screen skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Last settings JSON returned by the presenter, handed to whichever editor toSetting opens.
     */
    private String defaultJson = "";
    private String[] params;
    /**
     * Title of the tapped entry, held until the fetch returns and the editor is opened with it.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wit_set;
    }

    /**
     * initData reads both extras back; witType is forwarded only to the time-segment and
     * switch-mode editors.
     */
    public static void startSetting(Context context, String deviceId, String witType) {
        Intent intent = new Intent(context, Wit10kSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("witType", witType);
        context.startActivity(intent);
    }

    @Override
    protected WitSetPresenter createPresenter() {
        return new WitSetPresenter(this, this);

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void initViews() {
        initTitle();
        rvSetList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty and initData fills it, so initViews must have run first.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        rvSetList.setAdapter(mAdapter);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                this.finish();
                break;
        }
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        witType = getIntent().getStringExtra("witType");
        userType = ShineApplication.getInstance().getUserType();
        // names and params are matched by index and must keep the same length and order: entry i
        // shows names[i] and routes by params[i]. For example, index 3, model_choose_setting,
        // carries wit_switch_mode, which toSetting opens in DeviceTwoChooseActivity along with
        // witType.
        final String[] names = {getString(R.string.model_setting),
                getString(R.string.set_onoff),
                getString(R.string.inverterset_time),
                getString(R.string.model_choose_setting),
                getString(R.string.ongrid_parameters_setting),
                getString(R.string.Off_network_function),
                getString(R.string.set_save_pf_cmd),
                getString(R.string.ac_power),
                getString(R.string.ac_charge_enable_ac),
                getString(R.string.micro_grid_model_setting),
                getString(R.string.inverterset_wattlesspower),
                getString(R.string.inverterset_pfvalue),
                getString(R.string.m防逆流设置),
                getString(R.string.single_phase_anti_reflux),
                getString(R.string.bat_related_setting),
                getString(R.string.ext_pv_inverter_parameter_setting),
                getString(R.string.bat_enable),
                getString(R.string.demand_management_setting),
                getString(R.string.m自定义PF曲线),
        };
        params = new String[]{
                "time_segment",
                "pv_on_off",
                "pf_sys_time_multi",
                "wit_switch_mode",
                "wit_switch_manual_mode",
                "wit_off_grid",
                "pv_pf_cmd_memory_state",
                "wit_ac_power",
                "storage_params",
                "oil_params",
                "pv_reactive_p_rate",
                "pv_power_factor",
                "backflow_setting",
                "wit_single_export",
                "bat_params",
                "ac_couple",
                "bat_enable",
                "demand_management",
                "wit_custom_pf_curve",
        };
        List<NewSetTypeBeanV1> list = new ArrayList<>();
        // The loop runs to names.length, so a params array shorter than names would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
            bean.setFlag(true);
            bean.setTitle(names[i]);
            bean.setPos(i);
            bean.setFlag(true);
            bean.setType(params[i]);
            list.add(bean);
        }
        // Non-zero user types also get the advanced setting entry at the end; its pos is 0, the
        // same as the first entry.
        if (userType != 0) {
            NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
            bean.setPos(0);
            bean.setTitle(getString(R.string.m286高级设置));
            bean.setFlag(true);
            bean.setType("set_any_reg");
            list.add(bean);
        }

        mAdapter.replaceData(list);
        setlisteners();

        // Requested up front; matchUserPwd later compares the typed text against presenter.setPwd.
        presenter.getPWD(deviceId);
    }

    private void setlisteners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For userType 0 with Cons.isflag set, a tap only shows a toast and nothing is
            // fetched.
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
            } else {
                title = mAdapter.getItem(position).getTitle();
                // Set before the fetch because getData reaches toSetting, which routes on
                // presenter.key; each later tap overwrites it.
                presenter.key = mAdapter.getItem(position).getType();
                // Only userType 0 is asked for a password, and only while needPwd is still true.
                if (needPwd && userType == 0) {
                    matchUserPwd(presenter.setPwd);
                } else {
                    presenter.getWITSetData(deviceId);
                }
            }
        });
    }

    private void matchUserPwd(final String pwd) {
        MyUtils.showSetPwd(this, (sendClickListener, pop) -> {
            final String psw = sendClickListener;
            // Exact, case-sensitive match; a null stored password never matches.
            if (psw.equals(pwd)) {
                needPwd = false;
                presenter.getWITSetData(deviceId);
            } else {
                // A wrong password shows a dialog and leaves needPwd set, so the next tap asks
                // again.
                MyControl.circlerDialog(this, this.getString(R.string.password_prompt),-1,false);
            }
            return true;
        });
    }

    private void initTitle() {
        tvTitle.setText(R.string.m141参数设置);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void getData(String resultJson) {
        // Kept in a field because toSetting reads it when starting the editor.
        defaultJson = resultJson;
        toSetting();
    }

    private void toSetting() {
        String key = presenter.key;
        // Each key opens one editor, and several keys share Wit10kParamActivity or
        // DeviceOneItemSetActivity; a key with no case falls to default and nothing opens.
        switch (key) {
            case "pv_power_factor":
            case "pf_sys_time_multi":
            case "wit_single_export":
            case "pv_on_off":
            case "pv_pf_cmd_memory_state":
                DeviceOneItemSetActivity.startSetting(this, deviceId, title, key, defaultJson);
                break;
            case "bat_cnn_way":
            case "ac_couple":
            case "demand_management":
            case "storage_params":
            case "bat3_params":
            case "oil_params":
            case "bat1_params":
            case "wit_switch_manual_mode":
            case "gen_dev_type":
            case "bat_enable":
            case "bat_params":
            case "wit_off_grid":
            case "bat2_params":
                Wit10kParamActivity.startSetting(this, deviceId, title, key, defaultJson);
                break;
            case "pv_reactive_p_rate":
                DeviceReactivepowerActivity.startSetting(this, deviceId, title, key, defaultJson);
                break;
            case "set_any_reg":
                // The advanced screen receives no settings JSON, even though the fetch still ran
                // before reaching here.
                DeviceAdvanceSetActivity.start(this, "WIT", key, deviceId, title);
                break;
            case "wit_ac_power":
                DeviceAcSettingActivity.startSetting(this, deviceId, title, key, defaultJson);
                break;
            case "wit_switch_mode":
                DeviceTwoChooseActivity.startSetting(this, deviceId, title, key, defaultJson, witType);
                break;
            case "wit_custom_pf_curve":
                //自定义PF
                DeviceCustomPFActivity.startSetting(this, deviceId, title, key, defaultJson);
                break;
            case "time_segment":
                DeviceModelTimeActivity.startSetting(this, deviceId, title, key, defaultJson, witType);
                break;
            case "backflow_setting":
                //防逆流设置
                DeviceAntibackflowSettingActivity.startSetting(this, deviceId, title, key, defaultJson);
                break;
            default:
                break;
        }
    }
}
