package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: the plant list changed (type 1: plant added or edited, 2: plant deleted or switched).
 */
public class MessagePlantEventBean {
    private int type;
    private String plantId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }
}
