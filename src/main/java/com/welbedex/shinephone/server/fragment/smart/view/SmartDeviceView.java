/*
 * Callbacks through which smart-home results reach a screen implementing BaseView: device and
 * sub-device lists, third-party meters, rooms, scenes, linkage state, and energy and income
 * figures. Most callbacks that deliver data have a matching method named with Fail or Error for
 * the failed path. getGroDevice and getdata go the other way, letting a caller read items back
 * from the view.
 */
package com.welbedex.shinephone.server.fragment.smart.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.LinkageStatusBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.bean.smarthome.SmartEnergyBean;
import com.welbedex.shinephone.server.fragment.smart.bean.Income;

import java.util.List;
import java.util.Set;

/**
 * 智能
 */

public interface SmartDeviceView extends BaseView {


    //显示子设备
    void showListMore(List<GroDeviceBean> list);

    //显示第三方电表数据
    void showAmmeter(Set<AmmeterBean> list);

    //显示智能设备
    void getDevice(List<GroDeviceBean> listgro, int p);

    /**
     * Takes no message, unlike getGroFail, getGroplugListFail and getNoahListFail, which each
     * receive a String.
     */
    void getDeviceFail();

    //显示growatt设备
    void getGro(List<GroDeviceBean> beanList);

    void showRoomDeviceList(List<HomeRoomDeviceBean> beanList);

    //MAX系统数据
    void showRoomData(HomeRoomDeviceBeanList list);

    //删除电表
    void deleteAmeter(int id);

    void getGroFail(String s);

    //growatt设备
    GroDeviceBean getGroDevice(int pos);

    void getGroplugList(List<GroDeviceBean> list);//获取defplug设备列表

    /**
     * Failure path for the plug list, carrying a message string.
     */
    void getGroplugListFail(String s);

    void getRoom(List<HomeRoomBean> beanList);

    void getScenece(List<ScenesBean.DataBean> beanList);

    void getSceneceFail();

    void deleteDevice(int position);


    //获取第三方电表列表数据
    void getThirdPartyMeterList(List<GroDeviceBean> meterList);


    void hideswip();

    void freshDevice();

    List<GroDeviceBean> getdata();

    void getNoahList(List<GroDeviceBean> list);

    /**
     * Failure path for the Noah list, carrying a message string.
     */
    void getNoahListFail(String s);

    void showAddScenece(ScenesBean.DataBean data);

    //联动结果
    void showSystemAnim(LinkageStatusBean bean);

    void showLinkageSys(String anim);
    void showLinkageSys2(String anim);

    void noLinkageSys();

    /**
     * Failure path for the third-party meter list, carrying a message string.
     */
    void getThirdPartyMeterListFail(String s);

    void shoLoginTuyaFail();

    void deleteGroDev(boolean b,String serialNumber);

    //房间页面数据
    void showRoomInfo();

    void showPowerEnergy(SmartEnergyBean bean);


    /**
     * Takes no argument, while getLinkage receives a list of PvLinkageBean.
     */
    void getLinkageFail();

    void getLinkage(List<PvLinkageBean> beanList);

    void showIncomeError(String s);

    void showInCome(Income beanList);

    void setAlldeviceJson(String json);

}
