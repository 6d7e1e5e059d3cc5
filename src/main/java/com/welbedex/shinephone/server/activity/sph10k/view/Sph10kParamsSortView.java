package com.welbedex.shinephone.server.activity.sph10k.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.DeviceParamBean;

import java.util.List;

/**
 * The SPH parameters of one category: given the rows of all five categories.
 */
public interface Sph10kParamsSortView extends BaseView {
    void showDatas(List<DeviceParamBean> loadVlues, List<DeviceParamBean> gridVlues, List<DeviceParamBean> solarVlues,
                   List<DeviceParamBean> inverterVlues, List<DeviceParamBean> batteryVlues);
}
