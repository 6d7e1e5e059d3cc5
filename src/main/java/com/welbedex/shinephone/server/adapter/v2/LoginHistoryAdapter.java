package com.welbedex.shinephone.server.adapter.v2;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;

import java.util.List;

/**
 * The accounts that logged in on this phone, listed under the user name field of the login screen.
 */
public class LoginHistoryAdapter extends BaseQuickAdapter<LoginHistoryBean, BaseViewHolder> {

    public LoginHistoryAdapter(@Nullable List<LoginHistoryBean> data) {
        super(R.layout.item_login_user_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginHistoryBean item) {
        helper.setText(R.id.tvUserName, item.getUsername());
    }
}
