package com.welbedex.shinephone.util.pay.alipay;

import java.util.Map;

/**
 * What Alipay answered an authorization with: resultStatus, and from its result the result_code
 * and auth_code (values optionally in quotes or braces, removed when removeBrackets).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            String value = removeBrackets ? kv[1].replaceAll("^[\"{]|[\"}]$", "") : kv[1];
            if ("result_code".equals(kv[0])) resultCode = value;
            if ("auth_code".equals(kv[0])) authCode = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
