/*
 * Callbacks through which a presenter delivers boost information to a screen: a failure signal, a
 * list of loads, the info object, and raw JSON strings for load types, boost data and name edits.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;

import java.util.List;

public interface BoostInfoView extends BaseView {
    void getInfoFail();

    void loadList(List<LoadBean> loadBeans);

    void boostInfo(GroboostInfo info);

    void setLoadTypeList(String json);

    void setBoostJson(String json);

    void editName(String json);
}
