package com.welbedex.shinephone.server.bean;

/**
 * A column header of the plant table: its column, text, sort state (0 none, 1 default, 2 ascending, 3 descending) and row kind.
 */
public class ServerPlantSortBean {
    private int colNum;
    private String text;
    private int order;
    private int type;

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
