/*
 * Copies the three entries out of the map PayTask returns; a null map leaves all three fields
 * null.
 */
package com.welbedex.shinephone.util.pay.alipay;

import java.util.Map;

/**
 * What Alipay's PayTask answered: resultStatus (9000 paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter, so this text is its only way out, with each value wrapped in braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
