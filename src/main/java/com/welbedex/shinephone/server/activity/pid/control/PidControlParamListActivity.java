/*
 * Shows a fixed list of PID control settings for one device, puts a password check in front of
 * each read, and passes the chosen setting to an editing screen. The launcher puts the serial
 * number, alias and a password flag into the intent. onCreate builds the list of params, turns
 * each into a tappable row and sets up two view models. Tapping a row stores it in clickParam,
 * checks or asks for the password, then asks PidViewModel to read the current values. The LiveData
 * observer copies the read value into clickParam and starts DeviceParamSettingActivity with it, so
 * clickParam is the state that the click handler and the observer share.
 */
package com.welbedex.shinephone.server.activity.pid.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.pid.GetPasswordViewModel;
import com.welbedex.shinephone.server.activity.pid.PidViewModel;
import com.welbedex.shinephone.server.activity.pid.model.PidControlParamsValue;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

public class PidControlParamListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys: start writes all three, initData reads the serial number and the password
     * flag, and initView reads the alias for the title.
     */
    public static final String KEY_SN = "key_sn";
    public static final String KEY_NEED_INPUT_PASSWORD = "key_need_input_password";
    public static final String KEY_DEVICE_ALIAS = "key_device_alias";
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_params_container)
    LinearLayout llParamsContainer;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    /**
     * Passed unchanged to every GetPasswordViewModel.getPassword call made in this class.
     */
    private static final int pwdType = 15;
    public List<DeviceSettingParams.Param> paramList;
    public String deviceSn;
    public PidViewModel pidViewModel;
    /**
     * Row tapped most recently. The click handler sets it before any read is requested, so the
     * observer knows which param to fill and forward.
     */
    public DeviceSettingParams.Param clickParam;
    public GetPasswordViewModel getPasswordViewModel;

    public static void start(Context context, String deviceSn, String deviceAlias){
        // This overload always passes true, so the opened screen asks for a password.
        start(context, deviceSn, deviceAlias,true);
    }

    public static void start(Context context, String deviceSn,String deviceAlias, boolean requestNewPassword) {
        Intent intent = new Intent(context, PidControlParamListActivity.class);
        intent.putExtra(KEY_SN,deviceSn);
        intent.putExtra(KEY_NEED_INPUT_PASSWORD, requestNewPassword);
        intent.putExtra(KEY_DEVICE_ALIAS,deviceAlias);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pid_control_param_list);
        // Views must be bound before initView touches tvTitle and llParamsContainer.
        ButterKnife.bind(this);
        // initData runs before initView because initView iterates over paramList, which is built
        // here.
        initData();
        initView();
        setListener();
    }

    private void initData() {
        deviceSn = getIntent().getStringExtra(KEY_SN);
        paramList = generateParamList();

        // ViewModelProvider scoped to this activity returns the same instance for the same class,
        // and NewInstanceFactory builds it through its no-argument constructor.
        getPasswordViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GetPasswordViewModel.class);
        // The default of true matches the two-argument start overload.
        getPasswordViewModel.setNeedInputPassword(getIntent().getBooleanExtra(KEY_NEED_INPUT_PASSWORD, true));
        // When the flag is set, the password is requested up front. A row tap also requests it
        // whenever the stored password is still empty.
        if (getPasswordViewModel.isNeedInputPassword()) {
            getPasswordViewModel.getPassword(this, pwdType, deviceSn);
        }

        pidViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PidViewModel.class);
        pidViewModel.setDeviceSn(deviceSn);

        // The pair carries the read values and an error text. Only a null error leads to
        // setReadValue.
        pidViewModel.getPidControlParamsValueDataModelLiveData().observe(this, new Observer<Pair<PidControlParamsValue, String>>() {
            @Override
            public void onChanged(Pair<PidControlParamsValue, String> loadResultResultPair) {
                Mydialog.Dismiss();
                PidControlParamsValue dataModel = loadResultResultPair.first;
                String error = loadResultResultPair.second;
                // On error, clickParam keeps whatever value it already held, but the editing
                // screen below is still opened.
                if (error == null) {
                    setReadValue(dataModel);
                }
                // Runs on every emission, success or failure, and passes Urlsutil.pidSet and the
                // tapped param to the editing screen.
                DeviceParamSettingActivity.start(PidControlParamListActivity.this,Urlsutil.pidSet, deviceSn, clickParam);
            }
        });
    }

    /**
     * 设置读取的数据
     */
    private void setReadValue(PidControlParamsValue dataModel) {
        // Each case copies one read field into the tapped param's model. Param types are
        // ControlParamKey strings, so the switch matches them with String equality.
        switch (clickParam.getParamType()) {
            case ControlParamKey.PID_ON_OFF:
                // Pick items store their values as strings, so the int field is converted with
                // String.valueOf. For example, distanceOnOffOrder 1 becomes "1" and selects the
                // all_open item. If no item matches, selectPick is set to null.
                PickOneSettingFragment.PickOneModel.PickItem selectItem = null;
                for (PickOneSettingFragment.PickOneModel.PickItem pickItem : clickParam.getPickOneModel().getPickList()) {
                    if (pickItem.getValue().equals(String.valueOf(dataModel.getDistanceOnOffOrder()))) {
                        selectItem = pickItem;
                        break;
                    }
                }
                clickParam.getPickOneModel().setSelectPick(selectItem);
                break;
            case ControlParamKey.PID_SET_WORK_MODE:
                selectItem = null;
                for (PickOneSettingFragment.PickOneModel.PickItem pickItem : clickParam.getPickOneModel().getPickList()) {
                    if (pickItem.getValue().equals(String.valueOf(dataModel.getPidWorkMode()))) {
                        selectItem = pickItem;
                        break;
                    }
                }
                clickParam.getPickOneModel().setSelectPick(selectItem);
                break;
            case ControlParamKey.PID_IMD_ENABLE:
                selectItem = null;
                for (PickOneSettingFragment.PickOneModel.PickItem pickItem : clickParam.getPickOneModel().getPickList()) {
                    if (pickItem.getValue().equals(String.valueOf(dataModel.getImdEnable()))) {
                        selectItem = pickItem;
                        break;
                    }
                }
                clickParam.getPickOneModel().setSelectPick(selectItem);
                break;
            case ControlParamKey.PID_BATTERY_PANEL_TYPE:
                selectItem = null;
                for (PickOneSettingFragment.PickOneModel.PickItem pickItem : clickParam.getPickOneModel().getPickList()) {
                    if (pickItem.getValue().equals(String.valueOf(dataModel.getPannelType()))) {
                        selectItem = pickItem;
                        break;
                    }
                }
                clickParam.getPickOneModel().setSelectPick(selectItem);
                break;
            case ControlParamKey.PID_MAXIMUM_OUTPUT_VOLTAGE:
                // The input text comes already formatted to two decimals, or as "" when the field
                // is null.
                clickParam.getInputModel().setInputText(dataModel.getPidMaxVolText());
                break;
            case ControlParamKey.PID_DEBUG_OUTPUT_VOLTAGE:
                clickParam.getInputModel().setInputText(dataModel.getPidDebugVolText());
                break;
            case ControlParamKey.PID_SYSTEM_VOL:
                clickParam.getInputModel().setInputText(dataModel.getSystemMaxDcpeVolText());
                break;
            // Factory reset has no read value to copy.
            case ControlParamKey.PID_RESET:
                break;
        }
    }

    private void initView() {
        tvTitle.setText(getIntent().getStringExtra(KEY_DEVICE_ALIAS));
        //动态添加设置列表项
        for (DeviceSettingParams.Param param : paramList) {
            View itemView = generateItemView(param);
            llParamsContainer.addView(itemView);
        }
    }

    private View generateItemView(DeviceSettingParams.Param param) {
        // Inflating with the container as parent but without attaching lets the container's layout
        // params apply, while addView in initView does the actual attaching.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_device_param_setting, llParamsContainer, false);
        TextView tvName = inflate.findViewById(R.id.tv_name);
        tvName.setText(param.getParamItemName());
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录本次点击
                clickParam = param;
                // With no password yet, the tap only requests it. No read happens, and the user
                // has to tap again.
                if (TextUtils.isEmpty(getPasswordViewModel.getPassword())) {
                    getPasswordViewModel.getPassword(PidControlParamListActivity.this, pwdType, deviceSn);
                } else {
                    if (getPasswordViewModel.isNeedInputPassword()) {
                        // A correct entry clears the flag, so later taps in this activity read
                        // without asking again. A wrong entry shows the password_prompt dialog and
                        // nothing is read.
                        MyUtils.showSetPwd(PidControlParamListActivity.this, new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                if (text.equals(getPasswordViewModel.getPassword())) {
                                    getPasswordViewModel.setNeedInputPassword(false);
                                    Mydialog.Show(PidControlParamListActivity.this);
                                    pidViewModel.readPidControlParamsValue();
                                } else {
                                    MyControl.circlerDialog(PidControlParamListActivity.this, getString(R.string.password_prompt), -1, false);
                                }
                                return true;
                            }
                        });
                    } else {
                        // The dialog shown here is dismissed in the LiveData observer when the
                        // read result arrives.
                        Mydialog.Show(PidControlParamListActivity.this);
                        pidViewModel.readPidControlParamsValue();
                    }
                }
            }

        });
        return inflate;
    }

    /**
     * 构建 PID 控制参数列表
     */
    private List<DeviceSettingParams.Param> generateParamList() {
        // The order of additions is the order on screen. Pick values are the strings "1" and "0",
        // matched against the int fields of PidControlParamsValue in setReadValue. The work mode
        // and panel type lists put "0" first.
        List<DeviceSettingParams.Param> params = new ArrayList<>();
        List<PickOneSettingFragment.PickOneModel.PickItem> pickList1 = new ArrayList<>();
        pickList1.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.all_open), "1"));
        pickList1.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.all_close), "0"));
        params.add(DeviceSettingParams.Param.createPickOne(ControlParamKey.PID_ON_OFF, getString(R.string.set_pid_on_off), PickOneSettingFragment.PickOneModel.create(pickList1)));

        List<PickOneSettingFragment.PickOneModel.PickItem> pickList2 = new ArrayList<>();
        pickList2.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.debug_model), "0"));
        pickList2.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.normal_mode), "1"));
        params.add(DeviceSettingParams.Param.createPickOne(ControlParamKey.PID_SET_WORK_MODE, getString(R.string.set_work_mode), PickOneSettingFragment.PickOneModel.create(pickList2)));

        List<PickOneSettingFragment.PickOneModel.PickItem> pickList3 = new ArrayList<>();
        pickList3.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.type_n), "0"));
        pickList3.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.type_p), "1"));
        params.add(DeviceSettingParams.Param.createPickOne(ControlParamKey.PID_BATTERY_PANEL_TYPE, getString(R.string.battery_panel_type), PickOneSettingFragment.PickOneModel.create(pickList3)));

        // Each input item passes the unit "V", the number 1 and two numeric strings that differ
        // per item to InputSettingFragment.InputModel.create, as given.
        params.add(DeviceSettingParams.Param.createInput(ControlParamKey.PID_MAXIMUM_OUTPUT_VOLTAGE, getString(R.string.maximum_output_voltage), InputSettingFragment.InputModel.create("V", 1, "0.0", "780.0")));
        params.add(DeviceSettingParams.Param.createInput(ControlParamKey.PID_SYSTEM_VOL, getString(R.string.the_highest_dc_to_ground_withstand_voltage_of_the_system), InputSettingFragment.InputModel.create("V", 1, "0.0", "1500.0")));
        params.add(DeviceSettingParams.Param.createInput(ControlParamKey.PID_DEBUG_OUTPUT_VOLTAGE, getString(R.string.debug_output_voltage), InputSettingFragment.InputModel.create("V", 1, "300.0", "1000.0")));

        List<PickOneSettingFragment.PickOneModel.PickItem> pickList4 = new ArrayList<>();
        pickList4.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.enable), "1"));
        pickList4.add(new PickOneSettingFragment.PickOneModel.PickItem(getString(R.string.not_enable), "0"));
        params.add(DeviceSettingParams.Param.createPickOne(ControlParamKey.PID_IMD_ENABLE, getString(R.string.imd_enable), PickOneSettingFragment.PickOneModel.create(pickList4)));

        // Reset is a text item that holds a prompt asking to confirm the device is in waiting
        // status.
        params.add(DeviceSettingParams.Param.createText(ControlParamKey.PID_RESET, getString(R.string.m恢复出厂设置), TextSettingFragment.TextModel.create(getString(R.string.please_confirm_device_on_wait_status))));
        return params;
    }

    private void setListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. Rows use their own listeners.
        if (v == ivLeft) {
            finish();
        }
    }

    /**
     * These keys double as param types. setReadValue switches on them, so a new key needs a case
     * there as well as an entry in generateParamList.
     */
    public final static class ControlParamKey {
        public static final String PID_ON_OFF = "pid_on_off";
        public static final String PID_SET_WORK_MODE = "pid_work_model";
        public static final String PID_BATTERY_PANEL_TYPE = "pid_panel_type";
        public static final String PID_MAXIMUM_OUTPUT_VOLTAGE = "pid_max_vol";
        public static final String PID_SYSTEM_VOL = "pid_system_maxdcpevol";
        public static final String PID_DEBUG_OUTPUT_VOLTAGE = "pid_debug_vol";
        public static final String PID_IMD_ENABLE = "pid_imd_enable";
        public static final String PID_RESET = "pid_factory_reset";
    }
}
