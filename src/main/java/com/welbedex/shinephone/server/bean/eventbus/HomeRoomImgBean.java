/*
 * Carries one path String for the room picture, null until setRoomImgPath is called; nothing
 * checks the path.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * The picture chosen for a room.
 */
public class HomeRoomImgBean {
    private String roomImgPath;

    public String getRoomImgPath() {
        return roomImgPath;
    }

    public void setRoomImgPath(String roomImgPath) {
        this.roomImgPath = roomImgPath;
    }
}
