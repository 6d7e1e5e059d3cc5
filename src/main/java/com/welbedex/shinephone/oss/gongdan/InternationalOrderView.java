package com.welbedex.shinephone.oss.gongdan;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import java.util.List;

/**
 * The work-order list screen: a page of orders loaded.
 */
public interface InternationalOrderView extends BaseView {
    void loadSuccess(PagerModel<OssGDQuestionListBean> pagerModel);

    void loadMore(List<OssGDQuestionListBean> ossV3GongdanBeans);
}
