/*
 * Gathers what an upgrade screen needs: the server's latest package info for a device model and
 * the versions now on the device, each published through its own LiveData as a Pair of result and
 * error marker. Server info comes from one HTTP post; device versions come from two chained
 * requests on the shared local client, first the datalog version, then the device version
 * registers, matched by send id in one listener. getServerUpgradeInfo also stores the upgrade
 * type, which sets how many registers the second request reads and how the reply is parsed, so it
 * is meant to run before fetchDatalogVersion.
 */
package com.welbedex.shinephone.server.balcony.upgrade.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.ILocalClient;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.protocol.version6.Protocol0X17;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.shinephone.server.balcony.upgrade.bean.DeviceFirmwareVersionInfo;
import com.welbedex.shinephone.server.balcony.upgrade.bean.ServerUpgradeInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 检查升级包的内容
 */
public class CheckUpgradeInfoViewModel extends ViewModel {

    /**
     * The second value marks the outcome: (info, null) on success, (null, null) when the server's
     * result is not 1, and (null, "") on a parse or login error.
     */
    private final MutableLiveData<Pair<ServerUpgradeInfo, String>> serverUpgradeInfoLiveData = new MutableLiveData<>();
    /**
     * Holds (info, null) once both local requests succeed, or (null, "") if either fails.
     */
    private final MutableLiveData<Pair<DeviceFirmwareVersionInfo, String>> deviceFirmwareVersionLiveData = new MutableLiveData<>();

    /**
     * False from the start of fetchDatalogVersion until the device version reply arrives; a failed
     * request leaves it false.
     */
    private boolean isFetchDeviceVersionInfoFinish = false;

    private static final String DEVICE_MODEL_AURA_5000 = "161df0";
    private static final String DEVICE_MODEL_NOAH_2000 = "bf7bc8";
    private static final String DEVICE_MODEL_VETA_2000 = "c348ab";
    private static final String DEVICE_MODEL_NEXA_2000 = "f37825";

    /**
     * Tags each outgoing request so the shared listener can tell the replies apart; replies with
     * any other id are ignored.
     */
    public static final String SEND_ID_DATALOG_VERSION = "send_id_datalog_version";
    public static final String SEND_ID_DEVICE_VERSION = "send_id_device_version";

    private final ILocalClient localClient;
    /**
     * The read starts at register 59, so with CT it covers 59 to 72 (14 registers) and without it
     * 59 to 70 (12).
     */
    private static final int DEVICE_VERSION_START_REGISTER = 59;
    private static final int AURA_5000_DEVICE_VERSION_REGISTER_COUNT = 12;
    private static final int DEVICE_VERSION_REGISTER_COUNT_WITH_CT = 14;

    private int upgradeType = 0;

    /**
     * One instance is filled in place by both replies and published again after every successful
     * fetch.
     */
    private final DeviceFirmwareVersionInfo deviceFirmwareVersionInfo = new DeviceFirmwareVersionInfo();

    private final ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onSuccess(String sendId, byte[] value) {
            // The device version request is sent only from here, so it follows a successful
            // datalog reply.
            if(SEND_ID_DATALOG_VERSION.equals(sendId)) {
                String datalogVersion = Protocol0X19.readOneParamText(value);
                deviceFirmwareVersionInfo.setDatalogVersion(datalogVersion);
                fetchDeviceVersionInfo();
            } else if(SEND_ID_DEVICE_VERSION.equals(sendId)) {
                isFetchDeviceVersionInfoFinish = true;
                if(isSupportCtVersion()) {
                    // Uses the same isSupportCtVersion test as fetchDeviceVersionInfo, so the
                    // parse matches the register count requested, as long as upgradeType did not
                    // change in between.
                    deviceFirmwareVersionInfo.parseDeviceVersionWithCt(Protocol0X17.getValues(value));
                } else {
                    deviceFirmwareVersionInfo.parseAura5000DeviceVersion(Protocol0X17.getValues(value));
                }
                deviceFirmwareVersionLiveData.setValue(Pair.create(deviceFirmwareVersionInfo, null));
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String sendId) {
            // Either step failing ends the chain with (null, ""); after a datalog failure the
            // device request is never sent.
            if(SEND_ID_DATALOG_VERSION.equals(sendId) || SEND_ID_DEVICE_VERSION.equals(sendId)) {
                deviceFirmwareVersionLiveData.setValue(Pair.create(null, ""));
                if(SEND_ID_DATALOG_VERSION.equals(sendId)) {
                    LocalManager.log("采集器报错" + errorCode.toString());
                } else if(SEND_ID_DEVICE_VERSION.equals(sendId)) {
                    LocalManager.log("设备报错" + errorCode.toString());
                }
            }
        }
    };

    public CheckUpgradeInfoViewModel() {
        localClient = LocalManager.getClient();
        // Registered once per ViewModel and removed in onCleared.
        localClient.addResponseListener(responseListener);
    }

    public LiveData<Pair<ServerUpgradeInfo, String>> getServerUpgradeInfoLiveData() {
        return serverUpgradeInfoLiveData;
    }

    public LiveData<Pair<DeviceFirmwareVersionInfo, String>> getDeviceFirmwareVersionLiveData() {
        return deviceFirmwareVersionLiveData;
    }

    public boolean isFetchDeviceVersionInfoFinish() {
        return isFetchDeviceVersionInfoFinish;
    }

    public ServerUpgradeInfo getServerUpgradeInfo() {
        Pair<ServerUpgradeInfo, String> value = serverUpgradeInfoLiveData.getValue();
        return value != null ? value.first : null;
    }

    public DeviceFirmwareVersionInfo getDeviceFirmwareVersionInfo() {
        Pair<DeviceFirmwareVersionInfo, String> value = deviceFirmwareVersionLiveData.getValue();
        return value != null ? value.first : null;
    }

    /**
     * @param upgradeType 升级类型，0-aura5000, 1-veta2000, 2-noah2000, 3-nexa2000
     */
    public void getServerUpgradeInfo(final int upgradeType) {
        this.upgradeType = upgradeType;
        PostUtil.post(Urlsutil.getUpgradeFile(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> addParams) {
                // An upgrade type outside 0 to 3 sends an empty deviceModel.
                addParams.put("deviceModel", getDeviceModel(upgradeType));
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if(result == 1) {
                        // A missing "obj" field makes getString throw, which lands in the catch
                        // and publishes (null, "").
                        ServerUpgradeInfo serverUpgradeInfo = new Gson().fromJson(jsonObject.getString("obj"), ServerUpgradeInfo.class);
                        serverUpgradeInfoLiveData.setValue(Pair.create(serverUpgradeInfo, null));
                    } else {
                        serverUpgradeInfoLiveData.setValue(Pair.create(null, null));
                    }
                } catch (Exception e) {
                    serverUpgradeInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String loginState) {
                serverUpgradeInfoLiveData.setValue(Pair.create(null, ""));
            }

        });
    }

    public void fetchDatalogVersion() {
        // Reset first so a caller checking the flag does not see an earlier run's finished state.
        this.isFetchDeviceVersionInfoFinish = false;
        localClient.sendBytesMsg(SEND_ID_DATALOG_VERSION, Protocol0X19.newInstance(21).getBytes());
    }

    private void fetchDeviceVersionInfo() {
        int registerCount;
        if(isSupportCtVersion()) {
            registerCount = DEVICE_VERSION_REGISTER_COUNT_WITH_CT;
        } else {
            registerCount = 12;
        }
        localClient.sendBytesMsg(SEND_ID_DEVICE_VERSION, Protocol0X17.newInstanceFor0X03(DEVICE_VERSION_START_REGISTER, registerCount).getBytes());
    }

    private String getDeviceModel(int upgradeType) {
        if (upgradeType == 0) {
            return DEVICE_MODEL_AURA_5000;
        } else if (upgradeType == 1) {
            return DEVICE_MODEL_VETA_2000;
        } else if (upgradeType == 2) {
            return DEVICE_MODEL_NOAH_2000;
        } else if (upgradeType == 3) {
            return DEVICE_MODEL_NEXA_2000;
        }
        return "";
    }

    private boolean isSupportCtVersion() {
        // Type 0, and any value outside 0 to 3, reads the shorter 12-register block without CT.
        return this.upgradeType == 1 || this.upgradeType == 2 || this.upgradeType == 3;
    }

    @Override
    protected void onCleared() {
        // Stops the shared client from delivering replies to a ViewModel that is gone.
        LocalManager.removeResponseListener(responseListener);
        super.onCleared();
    }

}
