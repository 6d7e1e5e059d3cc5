/*
 * Models the charger-list reply: a numeric code plus a list of DataBean rows, one per charger,
 * each carrying its rate periods as PriceConfBean entries. Only PriceConfBean is Parcelable, so a
 * rate period can be passed between Android components on its own while ChargingBean and DataBean
 * cannot. DataBean's checked flag has a setter, so a row can be marked in place.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's chargers as the charger server lists them (postGetChargingList).
 */
public class ChargingBean {
    private int code;
    /**
     * Null until filled; getData returns the list itself, so callers that edit it change this
     * bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String chargeId;
        private String name;
        private String model;
        private String vendor;
        private int type;
        private String symbol;
        private int connectors;
        private List<PriceConfBean> priceConf;
        private int devType;
        /**
         * Defaults to false; setChecked changes it on this row only, so keeping a single selection
         * means clearing the other rows' flags too.
         */
        private boolean checked;

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public String getVendor() {
            return vendor;
        }

        public int getType() {
            return type;
        }

        public String getSymbol() {
            return symbol;
        }

        public int getConnectors() {
            return connectors;
        }

        public List<PriceConfBean> getPriceConf() {
            return priceConf;
        }

        public void setPriceConf(List<PriceConfBean> priceConf) {
            this.priceConf = priceConf;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * One rate period of a charger: its time span and price per kWh.
         */
        public static class PriceConfBean implements Parcelable {
            private String timeX;
            private String startTime;
            private String endTime;
            /**
             * The price is a string, so arithmetic needs parsing, and its currency symbol travels
             * separately in symbol.
             */
            private String price;
            private String symbol;

            public String getTimeX() {
                return timeX;
            }

            public void setTimeX(String timeX) {
                this.timeX = timeX;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            /**
             * Leaves every field null; it sits beside the Parcel constructor, which CREATOR calls.
             */
            public PriceConfBean() {
            }

            /**
             * Reads the five strings in the order writeToParcel writes them: timeX, startTime,
             * endTime, price, symbol. A new field must go at the same position in both, or every
             * later field is read from the wrong slot.
             */
            protected PriceConfBean(Parcel in) {
                timeX = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                price = in.readString();
                symbol = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(timeX);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeString(price);
                dest.writeString(symbol);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Parcel finds this field by name to rebuild PriceConfBean objects, so it must stay
             * public static final and be called CREATOR.
             */
            public static final Creator<PriceConfBean> CREATOR = new Creator<PriceConfBean>() {
                @Override
                public PriceConfBean createFromParcel(Parcel in) {
                    return new PriceConfBean(in);
                }

                @Override
                public PriceConfBean[] newArray(int size) {
                    return new PriceConfBean[size];
                }
            };
        }
    }
}
