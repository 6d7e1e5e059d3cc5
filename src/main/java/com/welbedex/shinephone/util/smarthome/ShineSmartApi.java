package com.welbedex.shinephone.util.smarthome;

import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

/**
 * Tells the server that the user uses the smart family (once a device is added).
 */
public class ShineSmartApi {

    public static void openSmartFamily(String accountName) {
        PostUtil.post(SmartHomeUrlUtil.postRegistTuyaSuccess(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", accountName);
            }

            @Override
            public void success(String json) {
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }
}
