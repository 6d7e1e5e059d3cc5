/*
 * Checks whether the device is ready for an upgrade and reads its error code, each through a
 * single register read on the shared local client. checkDeviceUpgradeEnvironment and
 * fetchErrorCode send requests tagged SEND_ID_122 and SEND_ID_123. The listener registered in the
 * constructor routes replies by that tag into two LiveData, and onCleared unregisters it.
 */
package com.welbedex.shinephone.server.balcony.upgrade.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.local.ErrorCode;
import com.welbedex.local.ILocalClient;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.protocol.version6.Protocol0X17;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;

import java.util.List;

public class UpgradeEnvironmentAndDownloadViewModel extends ViewModel {

    public static final String SEND_ID_122 = "send_id_122";
    public static final String SEND_ID_123 = "send_id_123";
    private static final int AURA_5000_UPGRADE_ENV_REGISTER_COUNT = 4;

    /**
     * Holds (joined register bytes, null) on success, or (null, "") when the read failed or
     * returned the wrong number of registers.
     */
    private final MutableLiveData<Pair<byte[], String>> deviceUpgradeEnvironmentLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deviceUpgradeEnvironmentErrorCodeLiveData = new MutableLiveData<>();
    private final ILocalClient localClient = LocalManager.getClient();
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] bytes) {
            if (SEND_ID_122.equals(sendId)) {
                List<byte[]> values = Protocol0X17.getValues(bytes);
                // The reply must contain exactly as many registers as are requested, recomputed
                // from the current upgrade type: 5 for type 3 and 4 otherwise. The registers' byte
                // arrays are concatenated in order.
                int requiredRegisterCount = getUpgradeEnvironmentRegisterCount();
                if (values.size() == requiredRegisterCount) {
                    deviceUpgradeEnvironmentLiveData.setValue(Pair.create(ByteUtils.join(values.toArray(new byte[0][])), null));
                } else {
                    deviceUpgradeEnvironmentLiveData.setValue(Pair.create(null, ""));
                }
            } else if (SEND_ID_123.equals(sendId)) {
                List<byte[]> list = Protocol0X17.getValues(bytes);
                if (list.size() == 1) {
                    // Exactly one register value becomes the error-code string; any other count
                    // gives an empty string.
                    deviceUpgradeEnvironmentErrorCodeLiveData.setValue(ByteUtils.bytesToString(list.get(0)));
                } else {
                    deviceUpgradeEnvironmentErrorCodeLiveData.setValue("");
                }
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String sendId) {
            // A failed send reports the same empty-error shapes as a malformed reply, so observers
            // handle both alike.
            if (SEND_ID_122.equals(sendId)) {
                deviceUpgradeEnvironmentLiveData.setValue(Pair.create(null, ""));
            } else if (SEND_ID_123.equals(sendId)) {
                deviceUpgradeEnvironmentErrorCodeLiveData.setValue("");
            }
        }
    };

    public UpgradeEnvironmentAndDownloadViewModel() {
        localClient.addResponseListener(responseListener);
    }

    public LiveData<Pair<byte[], String>> getDeviceUpgradeEnvironmentLiveData() {
        return deviceUpgradeEnvironmentLiveData;
    }

    public LiveData<String> getDeviceUpgradeEnvironmentErrorCodeLiveData() {
        return deviceUpgradeEnvironmentErrorCodeLiveData;
    }

    public void checkDeviceUpgradeEnvironment() {
        // 下发升级环境检测指令（0x7A = 122）
        // 支持 CT 升级环境时读取 5 个寄存器，否则读取 4 个
        localClient.sendBytesMsg(SEND_ID_122, Protocol0X17.newInstanceFor0X04(122, getUpgradeEnvironmentRegisterCount()).getBytes());
    }

    public void fetchErrorCode() {
        // 0x7B
        // 查询错误码
        localClient.sendBytesMsg(SEND_ID_123, Protocol0X17.newInstanceFor0X03(123, 1).getBytes());
    }

    /**
     * The count is read from LocalUpgradeManager on each call, so the request and the reply check
     * use the same current upgrade type.
     */
    private int getUpgradeEnvironmentRegisterCount() {
        return isSupportCtUpgradeEnvironment() ? UPGRADE_ENV_REGISTER_COUNT_WITH_CT : AURA_5000_UPGRADE_ENV_REGISTER_COUNT;
    }

    private boolean isSupportCtUpgradeEnvironment() {
        return LocalUpgradeManager.getInstance().getLocalUpgradeType() == 3;
    }

    @Override
    protected void onCleared() {
        // Removes the listener so replies arriving after the view model is cleared do not update
        // its LiveData.
        LocalManager.removeResponseListener(responseListener);
        super.onCleared();
    }

    private static final int UPGRADE_ENV_REGISTER_COUNT_WITH_CT = 5;
}
