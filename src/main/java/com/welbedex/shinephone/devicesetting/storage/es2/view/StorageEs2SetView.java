package com.welbedex.shinephone.devicesetting.storage.es2.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The screen that sets one ES2 storage setting: told the server's result code.
 */
public interface StorageEs2SetView extends BaseView {
    void setValueResulat(int result);
}
