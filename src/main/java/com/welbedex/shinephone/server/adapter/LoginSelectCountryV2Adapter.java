package com.welbedex.shinephone.server.adapter;

import com.welbedex.shinephone.server.bean.CitynameBean;

import java.util.List;

/**
 * Country list of the login country picker: rows with a letter header, as SelectCountryV2Adapter.
 */
public class LoginSelectCountryV2Adapter extends SelectCountryV2Adapter {

    public LoginSelectCountryV2Adapter(int layoutResId, List<CitynameBean> data) {
        super(layoutResId, data);
    }
}
