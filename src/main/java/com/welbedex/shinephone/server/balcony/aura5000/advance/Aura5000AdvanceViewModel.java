/*
 * Bridges the local client and the advanced-settings screens. It registers one ResponseListener on
 * construction and removes it in onCleared. Only replies tagged SEND_ID_BASIC or SEND_ID_SET_DATA
 * are republished, as a sendId/bytes pair with null bytes on failure. It also holds a lock flag
 * that starts true, sends Protocol0X19 reads under a caller-chosen id, and sends Protocol0X18
 * writes under SEND_ID_SET_DATA.
 */
package com.welbedex.shinephone.server.balcony.aura5000.advance;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.local.ErrorCode;
import com.welbedex.local.ILocalClient;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.local.protocol.version6.Protocol0X19;

public class Aura5000AdvanceViewModel extends ViewModel {

    public static final String SEND_ID_BASIC = "send_id_basic";
    public static final String SEND_ID_SET_DATA = "send_id_set_data";

    private final ILocalClient localClient = LocalManager.getClient();
    /**
     * Starts locked. Only unlock changes it, and nothing here locks it again.
     */
    private final MutableLiveData<Boolean> lockLiveData = new MutableLiveData<>(true);
    private final MutableLiveData<Pair<String, byte[]>> responseLiveData = new MutableLiveData<>();
    private final ResponseListener responseListener;

    public Aura5000AdvanceViewModel() {
        responseListener = new ResponseListener() {
            @Override
            public void onSuccess(String sendId, byte[] rawResponse) {
                // Filters out replies to other senders that share the same client.
                if (!(SEND_ID_BASIC.equals(sendId) || SEND_ID_SET_DATA.equals(sendId))) {// 不关心的消息不允许抛到外部
                    return;
                }
                // setValue may only be called on the main thread, so the client's callbacks must
                // arrive there. LiveData keeps the last pair, so a new observer receives it as
                // soon as it subscribes.
                responseLiveData.setValue(Pair.create(sendId, rawResponse));
            }

            @Override
            public void onFail(ErrorCode errorCode, String sendId) {
                if (!(SEND_ID_BASIC.equals(sendId) || SEND_ID_SET_DATA.equals(sendId))) {// 不关心的消息不允许抛到外部
                    return;
                }
                // Null bytes mark a failure, so observers receive a pair whose second is null.
                responseLiveData.setValue(Pair.create(sendId, null));
            }
        };
        localClient.addResponseListener(responseListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        localClient.removeResponseListener(responseListener);
    }

    public MutableLiveData<Pair<String, byte[]>> getResponseLiveData() {
        return responseLiveData;
    }

    public LiveData<Boolean> getLockLiveData() {
        return lockLiveData;
    }

    public boolean isLock() {
        // A null value counts as unlocked.
        return Boolean.TRUE.equals(lockLiveData.getValue());
    }

    public void unlock() {
        lockLiveData.setValue(false);
    }

    public void fetchData(String sendId, Protocol0X19 protocol0X19) {
        // The sendId comes back with the reply, which lets each observer pick out its own
        // responses.
        localClient.sendBytesMsg(sendId, protocol0X19.getBytes());
    }

    public void setData(Protocol0X18 protocol0X18) {
        localClient.sendBytesMsg(SEND_ID_SET_DATA, protocol0X18.getBytes());
    }
}
