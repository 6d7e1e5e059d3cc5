/*
 * Sends the TLX-H US plant's energy requests for the plant home. The device is the hybrid
 * currently selected in the header (Fragment1Field.mixSn). Each method posts one request and
 * parses a successful reply. It then hands the result to the given result object, which fills the
 * header views. Replies whose "result" is not 1, parse errors and login errors all leave the
 * header unchanged.
 */
package com.welbedex.shinephone.server.activity.us.plant;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.v2.Fragment1Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The TLX-H US plant's energy requests of the plant home, for the header's current hybrid device
 * (Fragment1Field.mixSn).
 */
public class UsSystemRequst {

    /** Production and consumption for a day (dateType 0), month, year or in total. */
    public static void getUsPowerEnergy(final String date, final int dateType, final UsSystemRequestResult result) {
        PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH_KW(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Cons.plant and mixSn are read when the request is built, so the device is
                // whatever is selected at that moment.
                map.put("plantId", Cons.plant);
                map.put("id", Fragment1Field.mixSn);
                map.put("date", date);
                map.put("type", String.valueOf(dateType));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // The "obj" object is mapped field by field onto MixEnergyProBean; the
                        // request date is passed along as the display label.
                        result.showPowerEnergy(date, new Gson().fromJson(object.getJSONObject("obj").toString(), MixEnergyProBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    /** The battery's charge and discharge of the days before date (obj.cdsData). */
    public static void getUSBatChart(final String date, final int tab, final UsSystemRequestResult result) {
        PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", Cons.plant);
                map.put("id", Fragment1Field.mixSn);
                map.put("date", date);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // A reply without "obj" or "cdsData" throws here and draws nothing.
                        JSONObject cdsData = object.getJSONObject("obj").getJSONObject("cdsData");
                        // The charge and discharge arrays are converted separately and may differ
                        // in length.
                        result.showBatChart(floats(cdsData.optJSONArray("cd_charge")), floats(cdsData.optJSONArray("cd_disCharge")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    /**
     * Converts a JSON array to floats: a missing array gives an empty list and a non-numeric entry
     * becomes 0, e.g. [1.5, "x"] gives [1.5, 0.0].
     */
    private static List<Float> floats(JSONArray values) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            list.add((float) values.optDouble(i, 0));
        }
        return list;
    }
}
