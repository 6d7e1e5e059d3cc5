package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A room was renamed (name) or deleted (name null): room lists reload.
 */
public class HomeRoomEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
