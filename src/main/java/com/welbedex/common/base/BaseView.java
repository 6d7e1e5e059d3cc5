package com.welbedex.common.base;

/**
 * What every power-station presenter may ask of its screen.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void onErrorCode(BaseBean baseBean);
}
