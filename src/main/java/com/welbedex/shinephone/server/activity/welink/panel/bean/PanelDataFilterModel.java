package com.welbedex.shinephone.server.activity.welink.panel.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * What the panel data page can be filtered by (getPanelDataFilter): the inverters of the plant and
 * the data levels (0 inverter, 1 string, 2 panel).
 */
public class PanelDataFilterModel {
    private final List<String> inverterSns = new ArrayList<>();
    private final List<String> dataLevels = new ArrayList<>();

    /** obj is the list of inverter serials; production data (dataType 1) has no panel level. */
    public static PanelDataFilterModel create(JSONArray obj, int dataType) {
        PanelDataFilterModel model = new PanelDataFilterModel();
        for (int i = 0; i < obj.length(); i++) {
            model.inverterSns.add(obj.optString(i));
        }
        model.dataLevels.add("0");
        model.dataLevels.add("1");
        if (dataType == 0) {
            model.dataLevels.add("2");
        }
        return model;
    }

    public List<String> getInverterSns() {
        return inverterSns;
    }

    public List<String> getDataLevels() {
        return dataLevels;
    }

    /** The inverter and data level chosen; handed to the panel data page as an extra. */
    public static class SelectContent implements Serializable {
        private String inverterSn;
        private String dataLevel;

        public String getInverterSn() {
            return inverterSn;
        }

        public void setInverterSn(String inverterSn) {
            this.inverterSn = inverterSn;
        }

        public String getDataLevel() {
            return dataLevel;
        }

        public void setDataLevel(String dataLevel) {
            this.dataLevel = dataLevel;
        }

        public boolean isInputAvailable() {
            return !TextUtils.isEmpty(inverterSn) && !TextUtils.isEmpty(dataLevel);
        }

        public SelectContent cloneMe() {
            SelectContent copy = new SelectContent();
            copy.inverterSn = inverterSn;
            copy.dataLevel = dataLevel;
            return copy;
        }
    }
}
