/*
 * Holds the API token details parsed from the server JSON, keeping the enable state as the raw
 * typeStatus integer.
 */
package com.welbedex.shinephone.server.activity.apitoken;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiTokenBean {
    private String email;
    /**
     * 0：启用；1：不启用
     */
    private int enable;

    private  String token;


    public static ApiTokenBean parse(JSONObject objJson) throws Exception{
        ApiTokenBean apiTokenBean = new ApiTokenBean();
        // getString and getInt throw when a key is missing or not convertible, so parse fails as a
        // whole rather than returning a partial bean.
        apiTokenBean.email = objJson.getString("email");
        apiTokenBean.enable = objJson.getInt("typeStatus");
        apiTokenBean.token = objJson.getString("token");
        return apiTokenBean;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEnable() {
        return enable == 0;
    }

    public void switchEnable(){
        // XOR with 1 flips the flag, so 0 becomes 1 and 1 becomes 0.
        enable = enable ^ 1;
    }

    public String getToken() {
        return token;
    }

    public boolean isOpenApiToken(){
        return !TextUtils.isEmpty(token);
    }
}
