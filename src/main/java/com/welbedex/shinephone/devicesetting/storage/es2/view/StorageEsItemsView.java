/*
 * Receives the presenter's settings obj JSON, with isToSetting passed through.
 */
package com.welbedex.shinephone.devicesetting.storage.es2.view;

import com.welbedex.shinephone.base.BaseView;

public interface StorageEsItemsView extends BaseView {
    void getData(String obj, boolean isToSetting);
}
