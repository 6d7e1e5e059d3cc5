package com.welbedex.shinephone.server.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.charge.bean.ChargeBalanceBean;

import java.util.List;

/**
 * What the charger balance callbacks hand back: the top-up bonus switch, the charger's cid and its
 * balance periods, and the result of changing them.
 */
public interface ChargeBalanceView extends BaseView {
    void showEnable(String isEnable);

    void setCid(String cid);

    void showBalance(List<ChargeBalanceBean> balances);

    void changeStatusSuccess();

    void operationError();
}
