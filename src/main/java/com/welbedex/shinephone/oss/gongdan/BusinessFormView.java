package com.welbedex.shinephone.oss.gongdan;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.ApplicationBean;

/**
 * The business-trip form: the application sent, the approvers loaded, an application shown.
 */
public interface BusinessFormView extends BaseView {
    void applicationResult(boolean isSuccess);

    void getApproverSuccess();

    void showBusiness(ApplicationBean applicationBean);
}
