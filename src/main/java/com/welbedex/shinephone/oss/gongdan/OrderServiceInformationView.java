package com.welbedex.shinephone.oss.gongdan;

import com.welbedex.shinephone.base.BaseView;

/**
 * The service-information form of a work order: the report was sent.
 */
public interface OrderServiceInformationView extends BaseView {
    void submitSuccess();
}
