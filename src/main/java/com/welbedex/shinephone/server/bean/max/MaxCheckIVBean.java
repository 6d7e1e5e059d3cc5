/*
 * Mutable state of one diagnosis curve row, updated in place through its setters as values change.
 * select starts true, and the units start as V and A until setxUnit or setyUnit replace them.
 */
package com.welbedex.shinephone.server.bean.max;

/**
 * One I-V (or P-V) curve row of the one-key diagnosis: its colour (a colour value), number,
 * whether its curve is drawn, the curve value at the touched X and its maximum.
 */
public class MaxCheckIVBean {
    private String title;
    private int imgColorId;
    /**
     * Starts true, so every newly made row counts as drawn until setSelect(false) is called.
     */
    private boolean select = true;
    /**
     * The touched and maximum values are strings, so this class does no rounding or formatting;
     * each stays null until its setter runs.
     */
    private String xValue;
    private String yValue;
    private String xMaxValue;
    private String yMaxValue;
    /**
     * Default units for an I-V row. A row of another curve kind keeps V and A unless its units are
     * set explicitly.
     */
    private String xUnit = "V";
    private String yUnit = "A";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgColorId() {
        return imgColorId;
    }

    public void setImgColorId(int imgColorId) {
        this.imgColorId = imgColorId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getxValue() {
        return xValue;
    }

    public void setxValue(String xValue) {
        this.xValue = xValue;
    }

    public String getyValue() {
        return yValue;
    }

    public void setyValue(String yValue) {
        this.yValue = yValue;
    }

    public String getxMaxValue() {
        return xMaxValue;
    }

    public void setxMaxValue(String xMaxValue) {
        this.xMaxValue = xMaxValue;
    }

    public String getyMaxValue() {
        return yMaxValue;
    }

    public void setyMaxValue(String yMaxValue) {
        this.yMaxValue = yMaxValue;
    }

    public String getxUnit() {
        return xUnit;
    }

    public void setxUnit(String xUnit) {
        this.xUnit = xUnit;
    }

    public String getyUnit() {
        return yUnit;
    }

    public void setyUnit(String yUnit) {
        this.yUnit = yUnit;
    }
}
