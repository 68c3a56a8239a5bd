package com.pelbebex.gtmaster.model;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map the Alipay SDK returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Missing keys leave the fields null. A null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
