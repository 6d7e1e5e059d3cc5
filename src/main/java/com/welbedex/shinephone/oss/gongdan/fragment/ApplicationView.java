/*
 * loadSuccess receives a whole PagerModel of applications, while loadMore receives only a plain
 * list of further items.
 */
package com.welbedex.shinephone.oss.gongdan.fragment;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.ApplicationBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import java.util.List;

/**
 * A page of business-trip applications or approvals loaded.
 */
public interface ApplicationView extends BaseView {
    void loadSuccess(PagerModel<ApplicationBean> model);

    void loadMore(List<ApplicationBean> datas);
}
