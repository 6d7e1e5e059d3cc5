package com.welbedex.shinephone.server.activity.wit;

/**
 * One row of the WIT parameters: the key of the value in the reply's "dataBean", its title, the
 * value shown and its unit.
 */
public class WitParamBean {
    public String key;
    public String title;
    public String value;
    public String unit;

    public WitParamBean(String key, String title, String value, String unit) {
        this.key = key;
        this.title = title;
        this.value = value;
        this.unit = unit;
    }
}
