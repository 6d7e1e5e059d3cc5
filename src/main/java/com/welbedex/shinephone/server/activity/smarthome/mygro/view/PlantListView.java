/*
 * Callback contract, extending BaseView, through which a plant-list screen is told the outcome of
 * loading plants, of binding various devices or a datalogger to a plant, and of tip messages;
 * several bind successes carry the plant ID, and two also the device SN.
 */
package com.welbedex.shinephone.server.activity.smarthome.mygro.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;

import java.util.List;

public interface PlantListView extends BaseView {
    void showPlantList(List<SelectPlantBean> beans);
    void getPlantListFail();
    void bindFail(String msg);
    void bindGroSuccess();
    void showTips(String msg);
    void bindGroplugToPlantSuccess();

    void bindNoahToPlantSuccess(String plantId);

    void bindNexa2000ToPlantSuccess(String plantId);

    void bindAura5000ToPlantSuccess(String plantId, String sn);

    void bindVeta2000ToPlantSuccess(String plantId, String sn);

    void binddatalogerSuccess();

    void bindDatalogerFail(String msg);
}
