/*
 * params() collects the plant's fields into one map shared by both requests. createPlant adds the
 * account name and password, while updateplant adds the plant id held in Cons.plant. Each request
 * shows the progress dialog and posts through AddCQ.postUp. Its callbacks only hand a Message to
 * the handler and do not close that dialog.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Creates or updates a plant with its photo and installation map (multipart). The handler gets
 * what 0 with the reply (create: the JSON reply, whose msg is "200" on success and which carries
 * the new plantId; update: the msg code alone), or what 1 when the request failed.
 */
public class UpdateplantUtil {

    public static void createPlant(Context context, Powerdata powerdata, Handler handler) {
        // The common fields come first, and the login pair is added on top for a new plant.
        Map<String, Object> params = params(powerdata);
        params.put("userName", powerdata.getAccountName());
        params.put("password", powerdata.getUserPassword());
        Mydialog.Show(context);
        AddCQ.postUp(new Urlsutil().postAddPlant, params, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // Message.obtain sets the handler as the target, so sendMessage delivers the whole
                // unparsed JSON on the handler's thread.
                handler.sendMessage(Message.obtain(handler, 0, json));
            }

            @Override
            public void error(String error) {
                // what 1 carries the error text instead of a reply.
                handler.sendMessage(Message.obtain(handler, 1, error));
            }
        });
    }

    public static void updateplant(Context context, Powerdata powerdata, Handler handler) {
        Map<String, Object> params = params(powerdata);
        // The edit screen keeps the plant it edits in Cons.plant.
        params.put("plantID", Cons.plant);
        Mydialog.Show(context);
        AddCQ.postUp(new Urlsutil().updatePlant, params, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // The raw reply is the fallback when it is not JSON. Example:
                // {"result":1,"msg":"200"} becomes "200", and a JSON reply without msg becomes "",
                // since optString returns an empty string.
                String code = json;
                try {
                    code = new JSONObject(json).optString("msg");
                } catch (Exception e) {
                    // A parse failure is only logged, and the raw text still goes to the handler.
                    e.printStackTrace();
                }
                handler.sendMessage(Message.obtain(handler, 0, code));
            }

            @Override
            public void error(String error) {
                handler.sendMessage(Message.obtain(handler, 1, error));
            }
        });
    }

    private static Map<String, Object> params(Powerdata p) {
        Map<String, Object> params = new HashMap<>();
        params.put("plantName", p.getPlantName());
        params.put("plantDate", p.getCreateData());
        params.put("country", p.getCountry());
        params.put("city", p.getCity());
        params.put("state", p.getState());
        params.put("plantTimezone", p.getTimezone());
        params.put("plantType", p.getPlantType());
        params.put("plantPower", p.getNormalPower());
        params.put("plantLat", p.getPlant_lat());
        params.put("plantLng", p.getPlant_lng());
        params.put("plantAddress", p.getPlantAddress());
        params.put("plantIncome", p.getFormulaMoney());
        params.put("plantMoney", p.getFormulaMoneyUnit());
        params.put("designCompany", p.getDesignCompany());
        params.put("formulaCoal", p.getFormulaCoal());
        params.put("formulaCo2", p.getFormulaCo2());
        params.put("formulaSo2", p.getFormulaSo2());
        params.put("plantNmi", p.getPlantNmi());
        params.put("protocolId", p.getProtocolId());
        params.put("gridCompany", p.getGridCompany());
        params.put("gridServerUrl", p.getGridServerUrl());
        params.put("gridPort", p.getGridPort());
        params.put("backflowSetting", p.getBackflowSetting());
        params.put("tempType", p.getTempType());
        params.put("installMapNameIsDel", p.getInstallMapNameIsDel());
        // plantImg is sent only when image1 is non-empty, so a request without a new photo has no
        // plantImg part.
        if (!TextUtils.isEmpty(p.getImage1())) {
            params.put("plantImg", p.getImage1());
        }
        // installMap is likewise left out when there is no map image.
        if (p.getInstallMapImage() != null) {
            params.put("installMap", p.getInstallMapImage());
        }
        // Every null field becomes "", so no value in the map reaches AddCQ.postUp as null. For
        // example, a plant without a city sends city as an empty string. setValue on an entry is
        // allowed during iteration because it does not change the map's structure.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) entry.setValue("");
        }
        return params;
    }
}
