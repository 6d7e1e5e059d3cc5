package com.welbedex.eventbus;

/**
 * A power station was given a new name.
 */
public class DeviceNameEvent {
    private final String nickName;

    public DeviceNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
