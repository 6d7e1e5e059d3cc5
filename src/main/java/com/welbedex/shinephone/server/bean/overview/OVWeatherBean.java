/*
 * Mirrors the weather reply as a tree of read-only nested classes: data, then a list of HeWeather6
 * entries, each with a basic block (place, sunrise, sunset) and a now block (current conditions).
 * Every value is a string exactly as received. A reader walks data, picks a list entry, then reads
 * basic or now.
 */
package com.welbedex.shinephone.server.bean.overview;

import java.util.List;

/**
 * Weather of the plant's city (postAPPWeattherTwo): the server hands on the weather service's
 * HeWeather6 reply under obj.data.
 */
public class OVWeatherBean {
    /**
     * Null when unset, so every step down the tree needs a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field name matches the reply's key. The list may be null or empty, so index 0 is
         * reached only after checking its size.
         */
        private List<HeWeather6Bean> HeWeather6;

        public List<HeWeather6Bean> getHeWeather6() {
            return HeWeather6;
        }

        public static class HeWeather6Bean {
            /**
             * Either block may be null inside an entry that is present.
             */
            private BasicBean basic;
            private NowBean now;

            public BasicBean getBasic() {
                return basic;
            }

            public NowBean getNow() {
                return now;
            }

            public static class BasicBean {
                private String location;
                private String parent_city;
                private String sr;
                private String ss;

                public String getLocation() {
                    return location;
                }

                public String getParent_city() {
                    return parent_city;
                }

                /** Sunrise, HH:mm. */
                public String getSr() {
                    return sr;
                }

                /** Sunset, HH:mm. */
                public String getSs() {
                    return ss;
                }
            }

            public static class NowBean {
                /**
                 * The condition code and text, temperature and wind are all strings. Converting
                 * the temperature or wind speed to a number is left to the caller.
                 */
                private String cond_code;
                private String cond_txt;
                private String newTmp;
                private String wind_dir;
                private String wind_spd;

                public String getCond_code() {
                    return cond_code;
                }

                public String getCond_txt() {
                    return cond_txt;
                }

                public String getNewTmp() {
                    return newTmp;
                }

                public String getWind_dir() {
                    return wind_dir;
                }

                public String getWind_spd() {
                    return wind_spd;
                }
            }
        }
    }
}
