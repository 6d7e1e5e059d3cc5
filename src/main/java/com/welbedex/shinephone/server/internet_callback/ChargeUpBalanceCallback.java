/*
 * Handles the reply to a request that changes the enable state of the recharge bonus. Code 0 calls
 * changeStatusSuccess and any other code calls operationError. Unparsable JSON or a missing code
 * is only printed, so the view gets no callback.
 */
package com.welbedex.shinephone.server.internet_callback;

import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.view.ChargeBalanceView;

import org.json.JSONObject;

/**
 * 更改充值赠送启用状态
 */

public class ChargeUpBalanceCallback implements PostJsonListener {
    private ChargeBalanceView baseView;


    public ChargeUpBalanceCallback(ChargeBalanceView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void success(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                baseView.changeStatusSuccess();
            } else {
                baseView.operationError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String errorStr) {

    }
}
