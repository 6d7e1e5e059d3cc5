/*
 * Carries the second form of the account overview. A single-plant part (plant id, type and status)
 * sits beside the multi-plant counts. Live storage values come in DeviceDetailBean, and device
 * type and status counts come in two small nested maps. Every field is read through getters only.
 * The event list reuses OVUserCenterDataBean's element type, so event handling works on either
 * bean.
 */
package com.welbedex.shinephone.server.bean.overview;

import java.util.List;

/**
 * Account overview, second form (postUserCenterEnertyDataV2): one plant or many, with the storage device's live values.
 */
public class OVUserCenterDataBeanV2 {
    private String plantId;
    /**
     * Type, status, plant count and alarm count are ints and read 0 when unset. Status 0 therefore
     * cannot be told apart from no status.
     */
    private int plantType;
    private int plantStatus;
    private int plantNumber;
    private int alarmValue;
    /**
     * Only today's energy is numeric, with its unit in todayUnit. The month and total figures are
     * already formatted strings.
     */
    private double todayValue;
    private String todayUnit;
    private String monthStr;
    private String totalStr;
    private String powerValueStr;
    private String nominalPowerStr;
    private String todayProfitStr;
    private String monthProfitStr;
    private String totalProfitStr;
    /**
     * A primitive boolean, false when unset. It does not gate the profit strings here; a reader
     * must check it before using them.
     */
    private boolean haveFormulaMoney;
    private String formulaCo2Str;
    private String formulaCoalStr;
    private String treeStr;
    /**
     * Null when unset, like the three nested objects below.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;
    private DeviceDetailBean deviceDetail;
    private DeviceTypeMap deviceTypeMap;
    private StatusMap statusMap;

    public String getPlantId() {
        return plantId;
    }

    public int getPlantType() {
        return plantType;
    }

    public int getPlantStatus() {
        return plantStatus;
    }

    public int getPlantNumber() {
        return plantNumber;
    }

    public int getAlarmValue() {
        return alarmValue;
    }

    public double getTodayValue() {
        return todayValue;
    }

    public String getTodayUnit() {
        return todayUnit;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public String getPowerValueStr() {
        return powerValueStr;
    }

    public String getNominalPowerStr() {
        return nominalPowerStr;
    }

    public String getTodayProfitStr() {
        return todayProfitStr;
    }

    public String getMonthProfitStr() {
        return monthProfitStr;
    }

    public String getTotalProfitStr() {
        return totalProfitStr;
    }

    public boolean isHaveFormulaMoney() {
        return haveFormulaMoney;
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

    public List<OVUserCenterDataBean.EventMessBeanListBean> getEventMessBeanList() {
        return eventMessBeanList;
    }

    public DeviceDetailBean getDeviceDetail() {
        return deviceDetail;
    }

    public DeviceTypeMap getDeviceTypeMap() {
        return deviceTypeMap;
    }

    public StatusMap getStatusMap() {
        return statusMap;
    }

    /**
     * Live storage values. Powers and today's energies are display strings, while the two
     * state-of-charge values are ints that read 0 when unset.
     */
    public static class DeviceDetailBean {
        private String chargeStatus;
        private String PCharge;
        private String PDischarge;
        private String EChargeToday;
        private String EDischargeToday;
        private int soc1;
        private int soc2;

        public String getChargeStatus() {
            return chargeStatus;
        }

        public String getPCharge() {
            return PCharge;
        }

        public String getPDischarge() {
            return PDischarge;
        }

        public String getEChargeToday() {
            return EChargeToday;
        }

        public String getEDischargeToday() {
            return EDischargeToday;
        }

        public int getSoc1() {
            return soc1;
        }

        public int getSoc2() {
            return soc2;
        }
    }

    /**
     * Holds a single int count, read 0 when unset.
     */
    public static class DeviceTypeMap {
        private int TLXH;

        public int getTLXH() {
            return TLXH;
        }
    }

    /**
     * Online, offline and fault counts as ints. Nothing here checks that they add up to the plant
     * or device total.
     */
    public static class StatusMap {
        private int onlineNum;
        private int offline;
        private int faultNum;

        public int getOnlineNum() {
            return onlineNum;
        }

        public int getOffline() {
            return offline;
        }

        public int getFaultNum() {
            return faultNum;
        }
    }
}
