package com.welbedex.shinephone.server.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * What the charger firmware update callback hands back: the versions, the start of the update and
 * its progress.
 */
public interface ChargeUpdataView extends BaseView {
    void checkVersion(String nowVersion, String newVersion, boolean needUpdate);

    void updataSuccess();

    void updataFail(String msg);

    void upProgress(int progress);

    void upProgressSuccess();

    void upProgressFail();
}
