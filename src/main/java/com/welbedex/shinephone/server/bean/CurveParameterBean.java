/*
 * Models the whole curve-parameter reply: result and msg at the top, then obj with one list of
 * curve descriptions per period, namely day, month, year and total. Each description gives a type,
 * a display name and a unit. Callers pick the list that matches the period being shown.
 */
package com.welbedex.shinephone.server.bean;

import java.util.List;

/**
 * The curve types a device offers per period (getCurveParameter reply {"result":1,"obj":{"day":[..],"month":..}}).
 */
public class CurveParameterBean {
    /**
     * These are plain fields with getters and setters, filled by a JSON parser or by hand. A key
     * missing from the reply leaves its field at 0 or null.
     */
    private int result;
    private String msg;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * The four periods share one element type. Any of these lists is null when its key is
         * absent, so check it before iterating.
         */
        private List<TotalBean> day;
        private List<TotalBean> month;
        private List<TotalBean> year;
        private List<TotalBean> total;

        public List<TotalBean> getDay() {
            return day;
        }

        public void setDay(List<TotalBean> day) {
            this.day = day;
        }

        public List<TotalBean> getMonth() {
            return month;
        }

        public void setMonth(List<TotalBean> month) {
            this.month = month;
        }

        public List<TotalBean> getYear() {
            return year;
        }

        public void setYear(List<TotalBean> year) {
            this.year = year;
        }

        public List<TotalBean> getTotal() {
            return total;
        }

        public void setTotal(List<TotalBean> total) {
            this.total = total;
        }

        /**
         * This element type is used for the list of every period, not only total.
         */
        public static class TotalBean {
            private String type;
            private String name;
            private String unit;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
