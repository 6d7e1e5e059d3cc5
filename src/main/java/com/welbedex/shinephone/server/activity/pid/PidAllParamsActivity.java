/*
 * Lists every parameter of a PID box in two groups. The base group is built at once from the
 * PidInfoModel passed through start. The second group comes from PidViewModel, after setting the
 * serial number and requesting the latest data behind a progress dialog. The observer closes the
 * dialog and either fills the rows or shows a load-failure toast. addRow inflates one key/value
 * row into a container.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ItemDeviceParamBinding;
import com.welbedex.shinephone.server.activity.pid.model.PidInfoModel;
import com.welbedex.shinephone.server.activity.pid.model.PidLastUpdateDataModel;
import com.welbedex.shinephone.util.Mydialog;

/**
 * All parameters of a PID box: its info (as the detail screen loaded it) and its latest readings
 * (getPidBoxLastUpdateData).
 */
public class PidAllParamsActivity extends BaseActivity {
    private static final String KEY_INFO = "key_info";
    private LinearLayout llOther;

    /**
     * This is the entry point. The info is read back with getSerializableExtra, so PidInfoModel
     * must go into the intent as a Serializable.
     */
    public static void start(Context context, PidInfoModel pidInfoModel) {
        Intent intent = new Intent(context, PidAllParamsActivity.class);
        intent.putExtra(KEY_INFO, pidInfoModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pid_all_params);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m全部参数);
        // The info must be present, because each base row and the view model's serial number come
        // from it.
        PidInfoModel info = (PidInfoModel) getIntent().getSerializableExtra(KEY_INFO);
        LinearLayout llBase = findViewById(R.id.ll_base_params_container);
        llOther = findViewById(R.id.ll_other_params_container);
        addRow(llBase, R.string.序列号, info.getDeviceSn());
        addRow(llBase, R.string.inverterdevicedata_alias, info.getDeviceAlias());
        addRow(llBase, R.string.inverterdevicedata_model, info.getDeviceModel());
        addRow(llBase, R.string.firmware_version, info.getFwVersion());
        addRow(llBase, R.string.采集器序列号, info.getDatalogSn());

        PidViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PidViewModel.class);
        // The serial number is set before getPidLastUpdateData, since that request is made for
        // this device.
        viewModel.setDeviceSn(info.getDeviceSn());
        viewModel.getPidLastUpdateDataModelLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            // The result is a pair: a null second means success, with the data in first; anything
            // else shows only the failure toast.
            if (result.second == null) {
                showLastData(result.first);
            } else {
                toast(getString(R.string.geographydata_obtain_no));
            }
        });
        // The dialog opens before the request and is closed by the observer in both cases.
        Mydialog.Show(this);
        viewModel.getPidLastUpdateData();
    }

    private void showLastData(PidLastUpdateDataModel data) {
        // Rows are cleared first, so a second delivery replaces the readings instead of adding a
        // duplicate set.
        llOther.removeAllViews();
        // The status is shown through its text resource; a null status shows an empty value.
        addRow(llOther, R.string.m510运行状态, data.getPidStatus() == null ? "" : getString(data.getPidStatus().statusTextResId));
        addRow(llOther, R.string.m1216温度_ios, data.getPidTempText());
        addRow(llOther, R.string.pid_theory_voltage, data.getPidTheoryVolText());
        addRow(llOther, R.string.pid_actual_output_voltage, data.getPidRealVolText());
        addRow(llOther, R.string.pid_actual_output_current, data.getPidRealCurrText());
        addRow(llOther, R.string.maximum_output_voltage, data.getPidMaxVolText());
        addRow(llOther, R.string.the_highest_dc_to_ground_withstand_voltage_of_the_system, data.getPidSystemMaxDcpeVolText());
        addRow(llOther, R.string.ac_ground_impedance, data.getPidAcImpedanceText());
        addRow(llOther, R.string.battery_panel_type, data.getPanelTypeText());
        addRow(llOther, R.string.imd_enable, data.getImdEnableText());
        addRow(llOther, R.string.m324故障码, data.getPidErrCodeText());
    }

    /**
     * Inflates with attachToRoot false and then adds the row, so the container's layout params
     * apply and each row is added once.
     */
    private void addRow(LinearLayout container, int title, String value) {
        ItemDeviceParamBinding row = ItemDeviceParamBinding.inflate(getLayoutInflater(), container, false);
        row.tvKey.setText(title);
        row.tvValue.setText(value);
        container.addView(row.getRoot());
    }
}
