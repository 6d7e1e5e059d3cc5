package com.welbedex.shinephone.server.internet_callback;

import com.welbedex.shinephone.login.CountryUrLBean;

import java.util.List;

/**
 * The login country list, each country with the server that serves it.
 */
public interface LoginSelectCountryCallback {
    void selectedCountry(List<CountryUrLBean> list);
}
