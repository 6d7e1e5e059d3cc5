package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;

/**
 * Presenter of the work-order list screen; each status page loads its own orders.
 */
public class InternationalityOrderPresenter extends BasePresenter<InternationalOrderView> {

    public InternationalityOrderPresenter(Context context, InternationalOrderView view) {
        super(context, view);
    }
}
