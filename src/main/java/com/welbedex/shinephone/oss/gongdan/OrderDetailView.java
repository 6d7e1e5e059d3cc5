package com.welbedex.shinephone.oss.gongdan;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;

/**
 * The work-order detail screen: the order loaded, and the result of an approval.
 */
public interface OrderDetailView extends BaseView {
    void oderDetail(OssGDQuestionListBean bean);

    void approval(boolean isSuccess);
}
