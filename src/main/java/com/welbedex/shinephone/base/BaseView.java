package com.welbedex.shinephone.base;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showResultError(String errorString);

    void showServerError(String error);

    void showError(String error);
}
