/*
 * Drives two flows for binding a balcony device. One sends a user secret key to the device over
 * the LocalManager client: the listener registered in the constructor matches the reply by send
 * id, and notifySecretResult posts the outcome, destroys the local session and unregisters the
 * listener. The other uses HTTP through PostUtil: getBindPlantId picks a lookup URL by bind system
 * and posts the bound plant ID, and bindPlant binds a datalogger serial to a plant and posts true
 * or false. The waitingSecretResponse flag tells onCleared whether notifySecretResult still has to
 * clean up.
 */
package com.welbedex.shinephone.server.balcony.noah2000.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPlantViewModel extends ViewModel {
    /**
     * Message id attached to the secret key message; the response listener ignores replies with
     * any other id.
     */
    private static final String SEND_SECRET_SEND_ID = "send_secret_send_id";
    /**
     * True from sendUserSecret until notifySecretResult runs, so onCleared leaves the listener in
     * place while a reply is still pending.
     */
    private boolean waitingSecretResponse;

    private final MutableLiveData<String> noahBindPlantIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bindToPlantResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> sendUserSecretLiveData = new MutableLiveData<>();

    /**
     * The listener is attached only if a local client exists when the ViewModel is created;
     * without one, replies to send would not be observed.
     */
    public BindPlantViewModel() {
        if (LocalManager.getClient() != null) {
            LocalManager.getClient().addResponseListener(responseListener);
        }
    }

    public MutableLiveData<String> getSendUserSecretLiveData() {
        return sendUserSecretLiveData;
    }

    public LiveData<String> getBindPlantIdLiveData() {
        return noahBindPlantIdLiveData;
    }

    public MutableLiveData<Boolean> getBindToPlantResultLiveData() {
        return bindToPlantResultLiveData;
    }

    /**
     * The flag is set before connecting so that clearing the ViewModel during connection or
     * sending does not remove the listener early.
     */
    public void sendUserSecret(String userSecretKey) {
        waitingSecretResponse = true;
        // An already connecting or connected client is used directly; otherwise the send waits for
        // onConnectSuccess.
        if (LocalManager.getClient().isConnecting()) {
           send(userSecretKey);
        } else {
            LocalManager.getClient().connect(new ConnectCallback() {
                @Override
                public void onStartConnect() {

                }

                @Override
                public void onConnectSuccess() {
                    send(userSecretKey);
                }

                @Override
                public void onConnectFail(int errorCode) {
                    // A failed connection is reported like a rejected key: "" as the error, which
                    // also ends the session.
                    notifySecretResult("");
                }
            });
        }
    }

    /**
     * errorMsg==null 成功 否则 失败
     * @param errorMsg 错误提示
     */
    private void notifySecretResult(String errorMsg){
        // Order matters: the flag is cleared and observers and SendSecretKeySuccessMonitor are
        // told first, then the local session is destroyed and the listener removed, so each call
        // ends the exchange whatever the outcome.
        waitingSecretResponse = false;
        sendUserSecretLiveData.setValue(errorMsg);
        SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(errorMsg == null);
        LocalManager.destroy();
        LocalManager.removeResponseListener(responseListener);
    }

    private void send(String userSecretKey) {
        // The key is packed into a Protocol0X18 frame and sent under SEND_SECRET_SEND_ID so the
        // reply can be matched in responseListener.
        Protocol0X18 protocol0X18 = Protocol0X18.newInstance(54, userSecretKey);
        LocalManager.getClient().sendBytesMsg(SEND_SECRET_SEND_ID, protocol0X18.getBytes());
    }


    /**
     * Looks up the plant a device is already bound to; bindSystem selects the lookup URL, and a
     * value matching none of the PlantListActivity constants falls back to the plant list URL.
     */
    public void getBindPlantId(String deviceSn, int bindSystem){
        String url = Urlsutil.getPlantList();
        if (bindSystem == PlantListActivity.BIND_PLANT_NOAH){
            url = Urlsutil.getPlantIdByNoah();
        }else if (bindSystem == PlantListActivity.BIND_PLANT_GROPLUG){
            url = Urlsutil.getPlantIdByGroplug();
        }else if (bindSystem == PlantListActivity.BIND_PLANT_NEXA2000){
            url = Urlsutil.getPlantIdByNexa2000();
        }else if (bindSystem == PlantListActivity.BIND_PLANT_AURA5000){
            url = Urlsutil.getPlantIdByAura5000();
        }else if (bindSystem == PlantListActivity.BIND_PLANT_VETA2000){
            url = Urlsutil.getPlantIdByVeta2000();
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");// 1为成功
                    if (result == 1) {
                        String plantId = jsonObject.optString("obj");
                        // A plant ID of "0" is treated as unbound and posted as "", the same value
                        // posted on any failure, so "" means no plant or unknown.
                        plantId = "0".equals(plantId) ? "": plantId;
                        noahBindPlantIdLiveData.setValue(plantId);
                    } else {
                        noahBindPlantIdLiveData.setValue("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    noahBindPlantIdLiveData.setValue("");
                }
            }

            @Override
            public void LoginError(String msg) {
                noahBindPlantIdLiveData.setValue("");
            }
        });
    }

    /**
     * Binds the datalogger serial to a plant; bindSystem 72, 61 and 73 each select their own bind
     * URL, and any other value keeps url as "".
     */
    public void bindPlant(int bindSystem, String datalogSN, String plantId, String plantName){
        String url = "";
        if (bindSystem == 72){
            url = Urlsutil.nexa2000BindPlant();
        }else if (bindSystem == 61){
            url = Urlsutil.noahBindPlant();
        }else if (bindSystem == 73){
            url = Urlsutil.aura5000BindPlant();
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSN);
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // Only a result of 1 posts true; any other result, a JSON parse error or
                        // LoginError posts false.
                        bindToPlantResultLiveData.setValue(true);// 成功
                    } else {//失败
                        bindToPlantResultLiveData.setValue(false);
                    }
                } catch (JSONException e) {
                    bindToPlantResultLiveData.setValue(false);
                }
            }

            @Override
            public void LoginError(String msg) {
                bindToPlantResultLiveData.setValue(false);
            }
        });
    }

    /**
     * Turns the device's reply to the secret key message into the result: a matching id with a
     * reply that Protocol0X18.isSetSuccess accepts posts null, and any other matching reply or
     * failure posts "".
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String id, byte[] data) {
            if (id.equals(SEND_SECRET_SEND_ID)){
                if (Protocol0X18.isSetSuccess(data)){
                    notifySecretResult(null);
                }else {
                    notifySecretResult("");
                }
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String id) {
            if (id.equals(SEND_SECRET_SEND_ID)){
                notifySecretResult("");
            }
        }
    };


    @Override
    protected void onCleared() {
        super.onCleared();
        // While a secret reply is pending the listener stays registered, because
        // notifySecretResult removes it once the reply or failure arrives.
        if (!waitingSecretResponse) {
            LocalManager.removeResponseListener(responseListener);
        }
    }
}
