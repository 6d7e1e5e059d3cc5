/*
 * Connects the advanced settings screens to the local device client. It registers one response
 * listener when created and removes it when cleared. The listener forwards replies for its two
 * send ids into responseLiveData, with null bytes on failure. It also holds the lock flag, which
 * starts locked until unlock() is called.
 */
package com.welbedex.shinephone.server.balcony.veta2000.advance;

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

public class Veta2000AdvanceViewModel extends ViewModel {

    public static final String SEND_ID_BASIC = "send_id_basic";
    public static final String SEND_ID_SET_DATA = "send_id_set_data";
    /**
     * Client obtained once at construction. The listener and every send go through it.
     */
    private final ILocalClient localClient = LocalManager.getClient();


    /**
     * Starts as true, so the advanced settings open locked.
     */
    private final MutableLiveData<Boolean> lockLiveData = new MutableLiveData<>(true);
    private final MutableLiveData<Pair<String, byte[]>> responseLiveData = new MutableLiveData<>();
    private final ResponseListener responseListener;

    public Veta2000AdvanceViewModel() {
        responseListener = new ResponseListener(){
            @Override
            public void onSuccess(String sendId, byte[] bytes) {
                // Replies for any other send id are ignored, so only this screen's requests reach
                // responseLiveData.
                if (SEND_ID_BASIC.equals(sendId) || SEND_ID_SET_DATA.equals(sendId)) {
                    responseLiveData.setValue(Pair.create(sendId, bytes));
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String sendId) {
                if (SEND_ID_BASIC.equals(sendId) || SEND_ID_SET_DATA.equals(sendId)) {
                    // A failure is sent as a pair with null bytes. Observers tell it apart from a
                    // success only by that null.
                    responseLiveData.setValue(Pair.create(sendId, null));
                }
            }
        };
        localClient.addResponseListener(responseListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing the listener stops the client from calling back into a cleared model.
        localClient.removeResponseListener(responseListener);
    }

    public MutableLiveData<Pair<String, byte[]>> getResponseLiveData() {
        return responseLiveData;
    }

    public LiveData<Boolean> getLockLiveData() {
        return lockLiveData;
    }

    public boolean isLock() {
        // true only when the stored value is TRUE, so a null value counts as unlocked.
        return Boolean.TRUE.equals(lockLiveData.getValue());
    }

    public void unlock() {
        lockLiveData.setValue(false);
    }

    /**
     * The caller picks the send id. A reply comes back through responseLiveData only when that id
     * is SEND_ID_BASIC or SEND_ID_SET_DATA.
     */
    public void fetchData(String sendId, Protocol0X19 protocol0X19) {
        localClient.sendBytesMsg(sendId, protocol0X19.getBytes());
    }

    /**
     * Always uses SEND_ID_SET_DATA, which the activity uses to close its progress dialog and toast
     * the result.
     */
    public void setData(Protocol0X18 protocol0X18) {
        localClient.sendBytesMsg(SEND_ID_SET_DATA, protocol0X18.getBytes());
    }
}
