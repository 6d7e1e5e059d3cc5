package com.welbedex.power.add.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.power.bean.BleBean;
import java.util.List;

/**
 * The BLE scan screen of adding a power station.
 */
public interface IScanBleView extends BaseView {
    void checkBleOpenDialog();

    void showBleList();

    void addBle(BleBean bleBean);

    List<BleBean> getBleList();

    void showScanTimeOut();
}
