/*
 * Callbacks for the Infinity 1300 settings screen. Setting results arrive as a type and value pair
 * through upDateSetNetParam, and block 03 data arrives whole. The screen holds the plant list and
 * id for the presenter to read back.
 */
package com.welbedex.power.device.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.bean.PlantBean;
import java.util.HashMap;
import java.util.List;

/**
 * The settings screen of an Infinity 1300.
 */
public interface IPowerSettingView extends BaseView {
    void inquiryPlantName(List<PlantBean.Plant> plants);

    void showTips(String tips);

    void onComplete(String nickName);

    void unBindComplete();

    void upDateSetNetParam(String type, String value);

    void handleDataBea03(PowerBean.Data03Bean bean);

    void handleVersion(PowerBean.Data03Bean bean);

    HashMap<Integer, Integer> getVersionMap();

    List<PlantBean.Plant> getPlantList();

    void setPlantList(List<PlantBean.Plant> plants);

    void setPlantId(String plantId);
}
