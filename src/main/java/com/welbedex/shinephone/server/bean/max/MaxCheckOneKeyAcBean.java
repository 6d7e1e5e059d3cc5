package com.welbedex.shinephone.server.bean.max;

/**
 * One AC line-voltage curve row (RS, ST, TR) of the one-key diagnosis: its colour (a colour
 * resource), whether its curve is drawn, the value at the touched X and the curve's peak.
 */
public class MaxCheckOneKeyAcBean {
    private String title;
    private int imgColorId;
    private boolean select = true;
    private String acXValue;
    private String acValue;
    private String maxXValue;
    private String maxYValue;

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

    public String getAcXValue() {
        return acXValue;
    }

    public void setAcXValue(String acXValue) {
        this.acXValue = acXValue;
    }

    public String getAcValue() {
        return acValue;
    }

    public void setAcValue(String acValue) {
        this.acValue = acValue;
    }

    public String getMaxXValue() {
        return maxXValue;
    }

    public void setMaxXValue(String maxXValue) {
        this.maxXValue = maxXValue;
    }

    public String getMaxYValue() {
        return maxYValue;
    }

    public void setMaxYValue(String maxYValue) {
        this.maxYValue = maxYValue;
    }
}
