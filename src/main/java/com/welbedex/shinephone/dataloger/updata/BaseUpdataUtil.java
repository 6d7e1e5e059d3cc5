/*
 * Base for datalogger firmware-upgrade helpers. The constructor gathers the shared BLE service and
 * BLE client, plus the device serial and current firmware version from the configuration
 * singleton. It also decides whether a differential update applies, by checking the version
 * against the server's list of diff versions. Subclasses supply startUpdate, destroy and
 * parserData. stopUpdate here only disconnects the service, and the public interrupt flag is left
 * for callers to set and subclasses to read.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.bluetooth.BleService;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogerUpdata;

import java.util.List;

public abstract class BaseUpdataUtil {

    public static final String DIFFTYPE = "3#type01";
    public static final String FULLTYPE = "1#type01";

    public Context context;
    public BleService mService;
    public BleClient2 bleClient2;
    public String devId;
    //当前固件版本
    public String dataLogCur;
    /**
     * Stays false when the current version is empty or the diff list is null, so in those cases no
     * differential update is chosen.
     */
    public boolean isDiffUpdate = false;
    public boolean interrupt = false;    //中断升级标志


    public BaseUpdataUtil() {
        // This can be null, and stopUpdate checks for that before disconnecting.
        mService = ShineApplication.getInstance().getgBleServer();

        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        devId = configBean.getSerialNumber();
        bleClient2 = BleClient2.getInstance();

        //判断是否支持差分
        DatalogerUpdata datalogerUpdata = DatalogUpdataUtils.datalogerUpdata;
        String versionNum = configBean.getCurrentVersion();
        if (!TextUtils.isEmpty(versionNum)) {
            // Dots are removed so that a version such as 1.2.3 becomes 123, the form that is
            // looked up in the diff version list.
            dataLogCur = versionNum.replaceAll("\\.", "");
            //是否支持增量升级
            List<String> differVersions = datalogerUpdata.getDiffVersions();
            if (differVersions != null) {
                isDiffUpdate = differVersions.contains(dataLogCur);
            }
        }
    }

    /**
     * 开始升级
     */
    public abstract void startUpdate();

    /**
     * 停止升级
     */
    public void stopUpdate() {
        if (mService != null) {
            mService.disconnect();
        }
    }

    /**
     * 销毁回调
     */
    public abstract void destroy();

    /**
     * 解析
     */
    public abstract void parserData(byte funCode,byte[] data);

}
