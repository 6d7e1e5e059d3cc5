package com.welbedex.shinephone.server.bean.v2;

import java.util.Objects;

/**
 * An account that logged in on this phone: user name and the password kept for auto-login (empty
 * when it is not remembered). One entry per user name.
 */
public class LoginHistoryBean {
    private String username;
    private String pwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginHistoryBean)) return false;
        return Objects.equals(username, ((LoginHistoryBean) o).username);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(username);
    }
}
