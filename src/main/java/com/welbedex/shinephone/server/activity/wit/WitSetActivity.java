/*
 * Shows a list of inverter setting entries and opens a dedicated editing screen for the one
 * tapped. initData builds the list from two parallel arrays of titles and keys, then asks the
 * presenter for the device password in the background. A tap stores the entry's title and key (the
 * key in presenter.key), passes an optional password prompt, and asks the presenter for the
 * current setting data. When that data arrives through getData, toSetting picks the target screen
 * from the stored key and passes the JSON along, so title and presenter.key must stay unchanged
 * between the tap and the reply.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceAcSettingActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceAllInputSettingActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceAntibackflowSettingActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceCustomPFActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceModelTimeActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceOneItemSetActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceReactivepowerActivity;
import com.welbedex.shinephone.devicesetting.wit.DeviceTwoChooseActivity;
import com.welbedex.shinephone.devicesetting.wit.OffGridSettingActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class WitSetActivity extends NewBaseActivity<WitSetPresenter> implements WitSetView, View.OnClickListener {
    AutoFitTextView tvTitle;
    ImageView ivLeft;
    TextView tvRight;
    RecyclerView rvSetList;
    private String witType;
    private String deviceId;
    private NewSetTypeV1Adapter mAdapter;
    private String title;
    /**
     * Latest JSON object text returned by the presenter; handed unchanged to the editing screen as
     * its starting values.
     */
    private String defaultJson="";

    private int userType; //判断是否为体验用户
    /**
     * Keys parallel to the titles array: index i of each describes the same list entry, and the
     * key decides the target screen in toSetting.
     */
    private String[] params;
    //密码
    private boolean needPwd= Constant.isNeedPwd;

    /**
     * The extras written here are read back in initData under the same names.
     */
    public static void startSetting(Context context, String deviceId,String witType){
        Intent intent = new Intent(context, WitSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("witType", witType);
        context.startActivity(intent);
    }

    @Override
    protected void findViewByIdReplaceButterKnife() {
        tvTitle = (AutoFitTextView) findViewById(R.id.tvTitle);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        rvSetList = (RecyclerView) findViewById(R.id.rv_set_list);

        ivLeft.setOnClickListener(this);
    }

    @Override
    protected WitSetPresenter createPresenter() {
        return new WitSetPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wit_set;
    }

    @Override
    protected void initViews() {

        initTitle();

        rvSetList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled in initData, which relies on mAdapter existing,
        // so this setup has to run first.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        rvSetList.setAdapter(mAdapter);

    }


    /**
     * Routes view clicks to the same handling as onClick.
     */
    public void onViewClicked(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;

        }
    }


    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        witType = getIntent().getStringExtra("witType");
        userType = ShineApplication.getInstance().getUserType();
        // The order here must match params; each title is paired with the key at the same index.
        String[] titles = {
                getString(R.string.model_setting),
                getString(R.string.set_onoff),
                getString(R.string.setting_time),
                getString(R.string.grid_reconnection_time),
                getString(R.string.model_choose_setting),
                getString(R.string.ongrid_parameters_setting),
                getString(R.string.Off_network_function),
                getString(R.string.set_save_pf_cmd),
                getString(R.string.ac_power),
                getString(R.string.storage_parameter_setting),
                getString(R.string.inverterset_wattlesspower),
                getString(R.string.m防逆流设置),
                getString(R.string.single_phase_anti_reflux),
                getString(R.string.inverterset_pfvalue),
                getString(R.string.Maximum_current),
                getString(R.string.equalizing_charging_voltage),
                getString(R.string.eod_vol),
                getString(R.string.m自定义PF曲线),
                };

         // Must be at least as long as titles, since the loop below indexes it by titles' index; a
         // shorter array throws ArrayIndexOutOfBoundsException. Example: index 3 pairs the grid
         // reconnection title with "grid_reconnection_time", which toSetting sends to
         // DeviceOneItemSetActivity.
         params = new String[]{
                "time_segment",
                "pv_on_off",
                "pf_sys_time_multi",
                "grid_reconnection_time",
                "wit_switch_mode",
                "wit_switch_manual_mode",
                "wit_off_grid",
                "pv_pf_cmd_memory_state",
                "wit_ac_power",
                "storage_params",
                "pv_reactive_p_rate",
                "backflow_setting",
                "wit_single_export",
                "pv_power_factor",
                "max_current",
                "wit_bat_max_charge_vol",
                "wit_bat_eod_vol",
                "wit_custom_pf_curve"
        };

        List<NewSetTypeBeanV1> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
            bean.setFlag(true);
            bean.setTitle(titles[i]);
            // pos records the entry's index in the arrays.
            bean.setPos(i);
            bean.setFlag(true);
            bean.setType(params[i]);
            list.add(bean);
        }
        // Any non-zero userType gets one more entry, appended last, whose "set_any_reg" key leads
        // to the advanced register screen.
        if (userType != 0){
            NewSetTypeBeanV1 newSetTypeBeanV1 = new NewSetTypeBeanV1();
            newSetTypeBeanV1.setPos(0);
            newSetTypeBeanV1.setTitle(getString(R.string.m286高级设置));
            newSetTypeBeanV1.setFlag(true);
            newSetTypeBeanV1.setType("set_any_reg");
            list.add(newSetTypeBeanV1);
        }
        mAdapter.replaceData(list);
        setlisteners();

        // Fetched when the screen opens so presenter.setPwd is already filled when a tap needs it
        // for the password check.
        presenter.getPWD(deviceId);
    }

    private void setlisteners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are refused with a notice only when both Cons.isflag is set and userType is 0;
            // any other user goes on.
            if (Cons.isflag && userType == 0){
                toast(R.string.all_experience);
                return;
            }
            // Title and key are saved before the request because the reply comes back later and
            // toSetting reads both to launch the screen.
            title = mAdapter.getItem(position).getTitle();
            presenter.key = mAdapter.getItem(position).getType();
            // The prompt is shown only for userType 0 while needPwd is still true; every other
            // case fetches the data directly.
            if (needPwd && userType == 0 ) {
                matchUserPwd(presenter.setPwd);
            } else {
                presenter.getWITSetData(deviceId);
            }

        });
    }

    // 校验密码，正确后获取设置数据
    private void matchUserPwd(final String pwd) {
        // A matching input clears needPwd and starts the fetch; a mismatch shows an error dialog.
        // The callback returns true in both branches.
        MyUtils.showSetPwd(this, (inputPwd, dialog) -> {
            if (inputPwd.equals(pwd)) {
                needPwd = false;
                presenter.getWITSetData(deviceId);
            } else {
                MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void getData(String data) {
        // Closes the loading dialog that getWITSetData opened before its request.
        Mydialog.Dismiss();
        defaultJson = data;
        toSetting();


    }

    /**
     * Several keys share one generic single-value screen, and "storage_params",
     * "wit_switch_manual_mode" and "max_current" share the multi-input screen. A key with no case
     * here opens nothing.
     */
    private void toSetting() {
        switch (presenter.key){
            case "pv_power_factor":
            case "pf_sys_time_multi":
            case "wit_single_export":
            case "wit_bat_max_charge_vol":
            case "grid_reconnection_time":
            case "pv_on_off":
            case "wit_bat_eod_vol":
            case "pv_pf_cmd_memory_state":
                DeviceOneItemSetActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "time_segment":
                // This screen and the two-choice screen also receive witType, which the other
                // screens don't get.
                DeviceModelTimeActivity.startSetting(this,deviceId,title,presenter.key,defaultJson,witType);
                break;
            case "pv_reactive_p_rate":
                DeviceReactivepowerActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "wit_switch_mode":
                DeviceTwoChooseActivity.startSetting(this,deviceId,title,presenter.key,defaultJson,witType);
                break;
            case "wit_ac_power":
                DeviceAcSettingActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "wit_custom_pf_curve":
                DeviceCustomPFActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "wit_off_grid":
                OffGridSettingActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "storage_params":
            case "wit_switch_manual_mode":
            case "max_current":
                DeviceAllInputSettingActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "backflow_setting":
                DeviceAntibackflowSettingActivity.startSetting(this,deviceId,title,presenter.key,defaultJson);
                break;
            case "set_any_reg":
                // The advanced screen gets the fixed device family "WIT" and no fetched JSON.
                DeviceAdvanceSetActivity.start(this,"WIT",presenter.key,deviceId,title);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
