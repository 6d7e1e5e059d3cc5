package com.welbedex.eventbus;

/**
 * A power station was bound to another plant.
 */
public class PlantEvent {
    private final String plantId;

    public PlantEvent(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantId() {
        return plantId;
    }
}
