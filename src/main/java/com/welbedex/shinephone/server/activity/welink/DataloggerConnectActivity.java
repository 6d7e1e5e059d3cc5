/*
 * Lets the user either retry an online check for a datalogger serial or go straight to Bluetooth
 * setup. Retry shows a progress dialog and asks WelinkViewModel to check the logger. The observed
 * result dismisses the dialog. When its error part is null it opens WelinkAddDevActivity with the
 * returned first value and the serial; otherwise it falls through to Bluetooth setup. Bluetooth
 * setup fills the DatalogConfigBean from ConfigValues before launching BleScanActivity, and both
 * routes finish this screen.
 */
package com.welbedex.shinephone.server.activity.welink;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.server.activity.welink.viewmodel.WelinkViewModel;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;

public class DataloggerConnectActivity extends BaseActivityV2 implements View.OnClickListener {

    private static final String KEY_DATALOGGER_SN = "KEY_DATALOGGER_SN";

    public static void start(Context context, String dataloggerSn) {
        Intent intent = new Intent(context, DataloggerConnectActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        context.startActivity(intent);
    }

    private WelinkViewModel welinkViewModel;

    private String dataloggerSn;

    @Override
    protected void initData() {
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        welinkViewModel = new ViewModelProvider(this).get(WelinkViewModel.class);
        welinkViewModel.getDataloggerOnlineLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> result) {
                Mydialog.Dismiss();
                // A null second element means the check succeeded. Any error text sends the user
                // to Bluetooth configuration instead of being shown.
                if (result.second == null) {
                    WelinkAddDevActivity.start(DataloggerConnectActivity.this, result.first, dataloggerSn, "from_datalogger_connect");
                    finish();
                } else {
                    toBluetoothSet();
                }
            }
        });

    }

    private void toBluetoothSet() {
        // Fills the bean from ConfigValues with the serial, the WELINK wifi type name and code,
        // and the current plant and user from Cons. The remaining flags are fixed values set
        // before the scan starts.
        DatalogConfigBean datalogConfigBean = ConfigValues.getInstance().getConfigBean();
        datalogConfigBean.setSerialNumber(dataloggerSn);
        datalogConfigBean.setWifiTypeName(WifiType.Type.WELINK.getName());
        datalogConfigBean.setTypeNumber(String.valueOf(WifiType.Type.WELINK.getCode()));
        datalogConfigBean.setPlantId(Cons.plant);
        datalogConfigBean.setUserId(Cons.userId);
        datalogConfigBean.setIsHave("1");
        datalogConfigBean.setConfigType("config_onliy");
        datalogConfigBean.setAction("100");
        datalogConfigBean.setIsNewDatalog("1");
        // The scan is started with the same serial and plant and the ACTION_BIND_WEILINK action.
        // Finishing right after removes this screen from the back stack.
        BleScanActivity.start(DataloggerConnectActivity.this, dataloggerSn, String.valueOf(173), BleScanActivity.BleScanAction.ACTION_BIND_WEILINK, Cons.plant, "-1", "100", 1, 3);
        finish();
    }

    private TextView tv_retry_connect;
    private TextView tv_bluetooth_set;

    @Override
    protected void initView() {
        super.initView();
        tv_retry_connect = (TextView) findViewById(R.id.tv_retry_connect);
        tv_bluetooth_set = (TextView) findViewById(R.id.tv_bluetooth_set);
        // Both buttons use the main colour with a 24f corner radius: retry is filled, and
        // Bluetooth setup is an outline of width 1.
        tv_retry_connect.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.mainColor), 24f));
        tv_bluetooth_set.setBackground(ViewUtils.createStrokeShape(this, getResources().getColor(R.color.mainColor), 1, 24f));
        tv_retry_connect.setOnClickListener(this);
        tv_bluetooth_set.setOnClickListener(this);
        setTitleText(getString(R.string.datalogger_connection));
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields bound in initView.
        if (v == tv_retry_connect) {
            Mydialog.Show(this);
            welinkViewModel.getDataloggerOnline(dataloggerSn);
        } else if (v == tv_bluetooth_set) {
            toBluetoothSet();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalogger_connect;
    }
}
