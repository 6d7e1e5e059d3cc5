package com.welbedex.shinephone.server.auth;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.AuthUser;

import java.util.List;

/**
 * The accounts that may see a datalogger.
 */
public interface AuthView extends BaseView {
    void showList(List<AuthUser> newList);

    void dissMissSrl();
}
