package com.welbedex.shinephone.oss.gongdan;

import com.welbedex.shinephone.base.BaseView;

/**
 * The new work-order screen: the order was created.
 */
public interface NewOrderView extends BaseView {
    void createOrderSucess();
}
