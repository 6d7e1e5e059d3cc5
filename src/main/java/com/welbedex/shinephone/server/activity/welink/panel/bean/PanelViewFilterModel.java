/*
 * Turns the filter reply into one model per datalogger with its inverter serials. SelectSn holds
 * what the user picked from those models.
 */
package com.welbedex.shinephone.server.activity.welink.panel.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A datalogger of the plant with its inverters, as the panel view filter lists them
 * (getPanelViewFilter: obj maps each datalogger serial to its inverter serials).
 */
public class PanelViewFilterModel {
    private String dataloggerSn;
    private final List<String> inverterSns = new ArrayList<>();

    /**
     * The result follows the JSON object's key iteration order, one entry per key.
     */
    public static List<PanelViewFilterModel> create(JSONObject obj) {
        List<PanelViewFilterModel> list = new ArrayList<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            PanelViewFilterModel model = new PanelViewFilterModel();
            model.dataloggerSn = keys.next();
            JSONArray sns = obj.optJSONArray(model.dataloggerSn);
            // A key whose value is not an array gives a datalogger with no inverters instead of
            // failing.
            for (int i = 0; sns != null && i < sns.length(); i++) {
                model.inverterSns.add(sns.optString(i));
            }
            list.add(model);
        }
        return list;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public List<String> getInverterSns() {
        return inverterSns;
    }

    /** The datalogger and inverters chosen in the filter. */
    public static class SelectSn {
        /**
         * These start as empty strings and lists rather than null, so a fresh selection can be
         * checked with isEmpty directly.
         */
        private String selectDataloggerSn = "";
        private List<String> selectInverterSns = new ArrayList<>();
        private List<String> allDeviceSns = new ArrayList<>();

        public String getSelectDataloggerSn() {
            return selectDataloggerSn;
        }

        public void setSelectDataloggerSn(String selectDataloggerSn) {
            this.selectDataloggerSn = selectDataloggerSn;
        }

        public List<String> getSelectInverterSns() {
            return selectInverterSns;
        }

        public void setSelectInverterSns(List<String> selectInverterSns) {
            this.selectInverterSns = selectInverterSns;
        }

        /**
         * getSnList in the power page falls back to this list when no single inverter is picked.
         */
        public List<String> getAllDeviceSns() {
            return allDeviceSns;
        }

        public void setAllDeviceSns(List<String> allDeviceSns) {
            this.allDeviceSns = allDeviceSns;
        }
    }
}
