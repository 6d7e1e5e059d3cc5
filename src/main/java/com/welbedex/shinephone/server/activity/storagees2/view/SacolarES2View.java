/*
 * Declares the single callback by which the ES2 storage detail screen receives its parameter
 * record.
 */
package com.welbedex.shinephone.server.activity.storagees2.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.StorageParamsBean;

/**
 * The ES2 storage detail screen.
 */
public interface SacolarES2View extends BaseView {
    void showDeviceInfo(StorageParamsBean storageParamsBean);
}
