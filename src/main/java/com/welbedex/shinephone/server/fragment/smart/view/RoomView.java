/*
 * Declares what a room tab's presenter calls on its screen: the room list, the chosen room's data
 * and its device list, and a call that hides the swipe refresh. getAmeterList is the only member
 * that hands data back, returning the ammeters the screen holds as a Set.
 */
package com.welbedex.shinephone.server.fragment.smart.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;

import java.util.List;
import java.util.Set;

/**
 * The room tab: the rooms, the chosen room's devices and the user's ammeters.
 */
public interface RoomView extends BaseView {
    void getRoom(List<HomeRoomBean> newList);

    void showRoomInfo();

    void showRoomData(HomeRoomDeviceBeanList deviceInfo);

    void showRoomDeviceList(List<HomeRoomDeviceBean> newList);

    Set<AmmeterBean> getAmeterList();

    void hideswip();
}
