// Stand-in for SeatTable (com.qfdqc.views.seattable): a panel as a seat of the SeatTable grid, placed
// at location "column-row" (1-based) with an orientation type (1 = 270°, 2 = 180°, 3 = 90°, 4 = 0°).
package com.qfdqc.views.seattable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SeatBean extends PanelBean implements MultiItemEntity, Comparable<SeatBean> {
    private String location;
    private String panelOrientation;
    private int seatType;
    private boolean select;
    private float alpha = 1f;

    /** Row kind in the inverter / string / panel lists: panels are level 2. */
    @Override
    public int getItemType() {
        return 2;
    }

    /** Panels sort by panel id. */
    @Override
    public int compareTo(SeatBean other) {
        String a = getPanelId() == null ? "" : getPanelId();
        return a.compareTo(other.getPanelId() == null ? "" : other.getPanelId());
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPanelOrientation() {
        return panelOrientation;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public float getAlpha() {
        return alpha;
    }
}
