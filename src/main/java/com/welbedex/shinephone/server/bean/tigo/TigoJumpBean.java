package com.welbedex.shinephone.server.bean.tigo;

import com.qfdqc.views.seattable.PanelBean;

/**
 * The panel and plant a Tigo/optimizer screen opens for, posted sticky on the EventBus.
 */
public class TigoJumpBean extends PanelBean {
    private String plantId;

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }
}
