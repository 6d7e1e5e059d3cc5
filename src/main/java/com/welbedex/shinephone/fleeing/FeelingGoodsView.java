package com.welbedex.shinephone.fleeing;

import com.welbedex.shinephone.base.BaseView;

import java.util.List;

/**
 * The fleeing goods form: the devices still to fill in, and a submit that went through.
 */
public interface FeelingGoodsView extends BaseView {
    void showFeelingGoods(List<String> deviceList);

    void subSuccess();
}
