package com.welbedex.shinephone.oss.gongdan.fragment;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import java.util.List;

/**
 * One status page of the work-order list: a page of orders loaded.
 */
public interface OrderFragmentView extends BaseView {
    void loadSuccess(PagerModel<OssGDQuestionListBean> data);

    void loadMore(List<OssGDQuestionListBean> datas);
}
