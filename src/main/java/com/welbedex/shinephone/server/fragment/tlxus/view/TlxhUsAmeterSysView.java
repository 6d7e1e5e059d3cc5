package com.welbedex.shinephone.server.fragment.tlxus.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;

/**
 * The TLX-H US system diagram with a meter, as its presenter drives it.
 */
public interface TlxhUsAmeterSysView extends BaseView {
    void showSysBean(MixStatusBean bean);
}
