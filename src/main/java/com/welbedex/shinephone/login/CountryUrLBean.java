package com.welbedex.shinephone.login;

import java.util.Objects;

/**
 * A country of the login country list and the server that serves it. Two beans are equal when
 * they name the same country, so a list can be searched with a bean that carries only the country.
 */
public class CountryUrLBean {
    public String country;
    //OSS 服务器 (CountryUtils)
    public String url;
    //服务器 (LoginViewModel)
    public String serverUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CountryUrLBean)) return false;
        return Objects.equals(country, ((CountryUrLBean) o).country);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(country);
    }
}
