/*
 * Callbacks for a smart-home screen implementing BaseView, receiving device, meter, room, scene,
 * linkage, energy and income results. Its methods are those of SmartDeviceView minus
 * getGroplugList, getNoahList, getThirdPartyMeterList, their failure methods and shoLoginTuyaFail.
 * A screen can therefore implement it without handling those lists. getGroDevice and getdata
 * return data held by the view instead of delivering it.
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

public interface SmartHomeView extends  BaseView{

    //显示子设备
    void showListMore(List<GroDeviceBean> list);

    //显示第三方电表数据
    void showAmmeter(Set<AmmeterBean> list);

    //显示智能设备
    void getDevice(List<GroDeviceBean> listgro, int p);

    /**
     * Reports failure without any detail, unlike getGroFail, which takes a String.
     */
    void getDeviceFail();

    //显示growatt设备
    void getGro(List<GroDeviceBean> beanList);

    void showRoomDeviceList(List<HomeRoomDeviceBean> beanList);

    //MAX系统数据
    void showRoomData(HomeRoomDeviceBeanList list);

    //删除电表
    void deleteAmeter(int id);

    /**
     * Failure path carrying a message string.
     */
    void getGroFail(String s);

    //growatt设备
    GroDeviceBean getGroDevice(int pos);

    void getRoom(List<HomeRoomBean> beanList);

    void getScenece(List<ScenesBean.DataBean> beanList);

    void getSceneceFail();

    void deleteDevice(int position);

    void hideswip();

    void freshDevice();

    List<GroDeviceBean> getdata();

    void showAddScenece(ScenesBean.DataBean data);

    //联动结果
    void showSystemAnim(LinkageStatusBean bean);

    void showLinkageSys(String anim);
    void showLinkageSys2(String anim);

    void noLinkageSys();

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
