/*
 * Describes one cell of the plant table by pairing a Plant with a column number, column title and
 * column count, all set through setters. The plant is held by reference, so a change to that Plant
 * shows in every cell built from it.
 */
package com.welbedex.shinephone.server.bean;


/**
 * One cell of the plant table: the plant of its row and the column it shows.
 */
public class ServerPlantTableListBean {
    private ServerPlantListBean.Plant plant;
    private int colNum;
    private String colTitle;
    private int colCount;

    public ServerPlantListBean.Plant getPlant() {
        return plant;
    }

    public void setPlant(ServerPlantListBean.Plant plant) {
        this.plant = plant;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public String getColTitle() {
        return colTitle;
    }

    public void setColTitle(String colTitle) {
        this.colTitle = colTitle;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }
}
