/*
 * Holds one sort choice: colNum picks the column, sortType the direction, and ascString and
 * desString are the labels offered for each direction under the heading title.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * A sort entry of the OSS list filters: the column, ascending (1) or descending (2), and the
 * texts of both directions.
 */
public class OssSortBean {
    private String title;
    private int colNum;
    /**
     * Stays 0 until set, which is neither ascending (1) nor descending (2), so an entry not yet
     * chosen carries no direction.
     */
    private int sortType;
    private String ascString;
    private String desString;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getAscString() {
        return ascString;
    }

    public void setAscString(String ascString) {
        this.ascString = ascString;
    }

    public String getDesString() {
        return desString;
    }

    public void setDesString(String desString) {
        this.desString = desString;
    }
}
