/*
 * Immutable carrier of one labelled value. The two shorter constructors delegate to the
 * four-argument one and pass null for what they lack.
 */
package com.welbedex.shinephone.server.bean.mix;

/**
 * One labelled value for MixUtil.setHtml: title, value colour, value and unit.
 */
public class HtmlBean {
    /**
     * There are no setters, so every value stays as the constructor received it; treat a null
     * title or unit as absent.
     */
    private String title;
    private String color;
    private String value;
    private String unit;

    public HtmlBean(String color, String value) {
        this(null, color, value, null);
    }

    public HtmlBean(String color, String value, String unit) {
        this(null, color, value, unit);
    }

    /**
     * For example, new HtmlBean(c, "12", "kWh") leaves only title null, while new HtmlBean(c,
     * "12") leaves both title and unit null.
     */
    public HtmlBean(String title, String color, String value, String unit) {
        this.title = title;
        this.color = color;
        this.value = value;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
