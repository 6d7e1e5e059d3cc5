/*
 * Contract between the 1300 Pro settings presenter and its screen. Read or set results arrive
 * through the handle methods, mostly as ints. The presenter reads the current holding, AC, DC and
 * car values back as Strings, and reads the plant id and list back too. IPower2000SettingView
 * extends this interface, and Power2000SettingPresenter passes its view up to the 1300 Pro
 * presenter, so the 2000 screen must implement every method here.
 */
package com.welbedex.power.device.infinity.infinity1300pro.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.power.bean.PlantBean;
import java.util.List;

/**
 * The settings screen of an Infinity 1300 Pro.
 */
public interface IPower1300ProSettingView extends BaseView {
    void handleOffLine();

    void handleAcOutPutModel(int acOutPutValue);

    void handleChgLimit(int chgSocLowValue, int chgSocHighValue);

    void resetSuccess();

    String getHoldingValue();

    String getAcOutPutValue();

    String getDcOutPutValue();

    void handleDcOutPutModel(int dcOutPutValue);

    String getCarValue();

    void handleCarValue(int carValue);

    void handleTemperature(String temperatureValue);

    void handleUpdateNickNameSuccess(String nickName);

    void handleRefreshHomeData();

    void handleBuzzing(int buzzingValue);

    void handleVersion(String version);

    void handleChargeAcRate(int acRateValue);

    void handleStandbyTime(int standbyTimeValue);

    void handleAcShutdown(int acValue);

    void handleDcShutdown(int dcValue);

    void handleHolding(int holdingValue);

    int getDeviceState();

    void setPlantName(String name);

    String getPlantId();

    void setPlantId(String plantId);

    void inquiryPlantName(List<PlantBean.Plant> plants);

    List<PlantBean.Plant> getPlantList();

    void setPlantList(List<PlantBean.Plant> plants);

    void showPlantDialog();
}
