package com.welbedex.shinephone.server.activity.storagees2.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The ES2 storage parameter list: redrawn when the basic or the live values arrive.
 */
public interface ScolarStorageParamsView extends BaseView {
    void freshBase();

    void freshData();
}
