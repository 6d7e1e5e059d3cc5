package com.welbedex.shinephone.server.activity.offgridbox;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.activity.offgridbox.bean.OffGridBoxBase;
import com.welbedex.shinephone.server.bean.DeviceInfoBean;

import java.util.List;

/**
 * The off-grid box screen as OffGridBoxPrenter drives it: base info, then the parameter rows.
 */
public interface OffGridBoxView extends BaseView {
    void getOffGridSuccess(OffGridBoxBase base);

    void getOffGridFail();

    void getOtherSuccess(List<DeviceInfoBean> list);

    void getOtherFail();
}
