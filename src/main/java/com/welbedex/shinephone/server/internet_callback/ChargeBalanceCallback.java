/*
 * Parses the reply to a request for a charger's balance configuration and feeds the results to a
 * ChargeBalanceView. The enable flag and the charger cid are pushed first, then the config array
 * is converted into ChargeBalanceBean objects and shown as one list. Transport errors are passed
 * straight to showError.
 */
package com.welbedex.shinephone.server.internet_callback;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.charge.bean.ChargeBalanceBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.view.ChargeBalanceView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取充电桩余额配置
 */

public class ChargeBalanceCallback implements PostJsonListener {
    private ChargeBalanceView baseView;


    public ChargeBalanceCallback(ChargeBalanceView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void success(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing or non-integer code throws, which lands in the catch block. Any non-zero
            // code is ignored with no view callback.
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                // If data or config is absent, the null dereference is caught below. showEnable
                // may already have run by then, but showBalance has not.
                JSONArray config = jsonObjectData.optJSONArray("config");
                //充值赠送是否启用
                String isEnable = jsonObjectData.optString("isEnable");
                baseView.showEnable(isEnable);

                //充电桩cid
                String cid = jsonObjectData.getString("cid");
                baseView.setCid(cid);

                //余额
                List<ChargeBalanceBean> balanceBeanList = new ArrayList<>();
                for (int i = 0; i < config.length(); i++) {
                    JSONObject jsonObjectConfig = config.optJSONObject(i);
                    // Each entry is turned back into text and mapped by Gson field names into a
                    // ChargeBalanceBean.
                    ChargeBalanceBean balanceBean = new Gson().fromJson(jsonObjectConfig.toString(), ChargeBalanceBean.class);
                    balanceBeanList.add(balanceBean);
                }
                baseView.showBalance(balanceBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String errorStr) {
        baseView.showError(errorStr);
    }
}
