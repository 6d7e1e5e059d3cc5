/*
 * Read-only holder for one plant's overview reply. It has no setters and no constructor, so its
 * fields can only be filled by reflective parsing. Fields the reply leaves out stay null, or 0 for
 * the int. Plant details sit in a PlantInfoBean, weather sits in the nested WeatherMap, and alarm
 * events reuse the event entry type of OVUserCenterDataBean.
 */
package com.welbedex.shinephone.server.bean.fragment1v3;

import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import java.util.List;

/**
 * Overview of one plant (getUserCenterEnertyDataByPlantid): energy, power, environment, alarms, weather.
 */
public class Fragment1v3OverviewBean {
    /**
     * An int, so it reads 0 both when the reply sends 0 and when the reply leaves it out.
     */
    private int alarmValue;
    /**
     * Null rather than empty when the reply has no list, so check it before iterating.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;
    private String formulaCo2Str;
    private String formulaCoalStr;
    private String treeStr;
    /**
     * The energy and power figures below are kept as strings exactly as sent, so any number or
     * unit formatting is left to whoever reads them.
     */
    private String monthValue;
    private String todayValue;
    private String totalValue;
    private String nominalPowerStr;
    private String powerValue;
    private PlantInfoBean plantBean;
    private WeatherMap weatherMap;

    public int getAlarmValue() {
        return alarmValue;
    }

    public List<OVUserCenterDataBean.EventMessBeanListBean> getEventMessBeanList() {
        return eventMessBeanList;
    }

    public String getFormulaCo2Str() {
        return formulaCo2Str;
    }

    public String getFormulaCoalStr() {
        return formulaCoalStr;
    }

    public String getTreeStr() {
        return treeStr;
    }

    public String getMonthValue() {
        return monthValue;
    }

    public String getTodayValue() {
        return todayValue;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getNominalPowerStr() {
        return nominalPowerStr;
    }

    public String getPowerValue() {
        return powerValue;
    }

    public PlantInfoBean getPlantBean() {
        return plantBean;
    }

    public WeatherMap getWeatherMap() {
        return weatherMap;
    }

    /**
     * isSuccess returns false both when the reply reports failure and when the flag is missing.
     * The three strings are null when absent.
     */
    public static class WeatherMap {
        private boolean success;
        private String cond_code;
        private String cond_txt;
        private String newTmp;

        public boolean isSuccess() {
            return success;
        }

        public String getCond_code() {
            return cond_code;
        }

        public String getCond_txt() {
            return cond_txt;
        }

        public String getNewTmp() {
            return newTmp;
        }
    }
}
