/*
 * Holds one process-wide copy of the smart home's room list and PV linkage list, so screens that
 * load them and screens that read them share the same lists. Both start empty, and each setter
 * replaces its list with whatever it is given.
 */
package com.welbedex.shinephone.server.manager;

import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms and PV linkages of the smart home as last loaded, shared by its screens.
 */
public class SmartHomeDataManager {
    private static final SmartHomeDataManager INSTANCE = new SmartHomeDataManager();
    private List<HomeRoomBean> hoomRoomList = new ArrayList<>();
    private List<PvLinkageBean> linkages = new ArrayList<>();

    public static SmartHomeDataManager getInstance() {
        return INSTANCE;
    }

    public List<HomeRoomBean> getHoomRoomList() {
        return hoomRoomList;
    }

    /**
     * The list is kept as given, without a copy; null is stored too, and getHoomRoomList then
     * returns null.
     */
    public void setHoomRoomList(List<HomeRoomBean> hoomRoomList) {
        this.hoomRoomList = hoomRoomList;
    }

    public List<PvLinkageBean> getLinkages() {
        return linkages;
    }

    public void setLinkages(List<PvLinkageBean> linkages) {
        // Same as the room list: no copy, and null is kept.
        this.linkages = linkages;
    }
}
