/*
 * Models one page of a paged plant listing: page counters, account-wide power, energy and money
 * totals, a count of plants per status, and the plants on this page. Each Plant carries its own
 * power, energy, money and alarm figures, plus event entries typed with OVUserCenterDataBean's
 * nested bean. Apart from the int counts, ids and status codes, every figure is a string that
 * callers must parse before doing arithmetic. ServerPlantTableListBean holds a reference to a
 * Plant from this list for each table cell.
 */
package com.welbedex.shinephone.server.bean;

import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import java.util.List;

/**
 * One page of the user's plants (getAllPlantListTwoV2), with the account totals and the count per status.
 */
public class ServerPlantListBean {
    /**
     * Paired with totalPageNum; comparing the two tells a pager whether another page remains.
     */
    private int currentPageNum;
    private int totalPageNum;
    /**
     * Total plants of the account, which can exceed the size of plantList because the list holds
     * only one page.
     */
    private int plantNum;
    /**
     * Unit label to show with the money strings.
     */
    private String moneyUnitText;
    /**
     * Account-wide figures: current output, installed power, today's and lifetime energy, and
     * their money values, all as strings.
     */
    private String usercurrentPac;
    private String usernominalPower;
    private String usereToday;
    private String usereTotal;
    private String usereTodayMoney;
    private String usereTotalMoney;
    private StatusMap statusMap;
    private List<Plant> plantList;

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getPlantNum() {
        return plantNum;
    }

    public String getMoneyUnitText() {
        return moneyUnitText;
    }

    public String getUsercurrentPac() {
        return usercurrentPac;
    }

    public String getUsernominalPower() {
        return usernominalPower;
    }

    public String getUsereToday() {
        return usereToday;
    }

    public String getUsereTotal() {
        return usereTotal;
    }

    public String getUsereTodayMoney() {
        return usereTodayMoney;
    }

    public String getUsereTotalMoney() {
        return usereTotalMoney;
    }

    public StatusMap getStatusMap() {
        return statusMap;
    }

    public List<Plant> getPlantList() {
        return plantList;
    }

    /**
     * Counts over the whole account rather than this page. The four counts are independent ints,
     * and nothing here checks that they add up to allNum.
     */
    public static class StatusMap {
        private int allNum;
        private int onlineNum;
        private int offline;
        private int faultNum;

        public int getAllNum() {
            return allNum;
        }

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

    /**
     * One plant row. ServerPlantTableListBean stores a reference to a Plant, so a single instance
     * can back every cell of its row.
     */
    public static class Plant {
        private int id;
        private String plantName;
        private String plantImgName;
        private String userAccount;
        private String plantAddress;
        private String city;
        private String timezone;
        private String createDate;
        private int deviceCount;
        /**
         * Status is an int code, and this class defines no constants for its values.
         */
        private int status;
        private String currentPac;
        private String nominalPower;
        private String eToday;
        private String eTotal;
        private String todayMoney;
        private String totalMoney;
        /**
         * The alarm count as it arrives. It is kept apart from eventMessBeanList and is not
         * computed from that list's size.
         */
        private int alarmNum;
        /**
         * Typed with OVUserCenterDataBean's nested bean, so a change to that class changes what
         * this list holds.
         */
        private List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;

        public int getId() {
            return id;
        }

        public String getPlantName() {
            return plantName;
        }

        public String getPlantImgName() {
            return plantImgName;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getPlantAddress() {
            return plantAddress;
        }

        public String getCity() {
            return city;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public int getStatus() {
            return status;
        }

        public String getCurrentPac() {
            return currentPac;
        }

        public String getNominalPower() {
            return nominalPower;
        }

        public String geteToday() {
            return eToday;
        }

        public String geteTotal() {
            return eTotal;
        }

        public String getTodayMoney() {
            return todayMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public int getAlarmNum() {
            return alarmNum;
        }

        public List<OVUserCenterDataBean.EventMessBeanListBean> getEventMessBeanList() {
            return eventMessBeanList;
        }
    }
}
