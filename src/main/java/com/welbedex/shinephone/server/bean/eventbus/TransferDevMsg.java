/*
 * Names the destination room by its id, kept as a String, and its name. Both are plain settable
 * fields that read null until set.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A device was moved to another room.
 */
public class TransferDevMsg {
    private String roomId;
    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
