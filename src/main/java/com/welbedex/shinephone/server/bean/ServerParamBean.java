package com.welbedex.shinephone.server.bean;

/**
 * A column the plant table can show: its number, title and whether it is chosen.
 */
public class ServerParamBean {
    private int number;
    private String title;
    private boolean select;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
