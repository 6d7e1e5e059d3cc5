package com.welbedex.shinephone.welink.presenter;

import android.content.Context;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.bluetooth.BleService;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.welink.view.WelinkBineView;

import java.util.Collections;

/**
 * Writes the inverter list commands of a Welink datalogger through the app's Bluetooth service:
 * parameter 0x66 is read with 0x19 and takes "ADD:" and "DEL:" with 0x18. The replies come back
 * to the screen as Bluetooth events.
 */
public class WelinkBindDevPresenter extends BasePresenter<WelinkBineView> {
    private static final int PARAM_DEVICES = 0x66;

    public BleService mService;

    public WelinkBindDevPresenter(Context context, WelinkBineView view, boolean configFromServer) {
        super(context, view);
        mService = ShineApplication.getInstance().getgBleServer();
    }

    private String datalogSn() {
        return ConfigValues.getInstance().getConfigBean().getSerialNumber();
    }

    public void sendCmdGetDevs() {
        try {
            mService.writeCharacteristic(DatalogApUtil.sendMsg_blue19((byte) 0x19, datalogSn(), new int[]{PARAM_DEVICES}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCmdAddDevs(String cmd) {
        setDevices(cmd);
    }

    public void sendCmdRemoveDevs(String cmd) {
        setDevices(cmd);
    }

    private void setDevices(String cmd) {
        try {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(PARAM_DEVICES);
            param.setLength(cmd.length());
            param.setValue(cmd);
            mService.writeCharacteristic(DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn(), Collections.singletonList(param)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The inverter taken off the datalogger leaves the user's plant too. */
    public void deleteDevice(String sn) {
        WelinkAddDevPresenter.deleteDevice(this, sn);
    }
}
