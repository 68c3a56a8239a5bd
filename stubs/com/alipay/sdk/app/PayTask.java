/*
 * Stand-in for the Alipay SDK's PayTask (not on Maven Central): there is no Alipay here, so no
 * payment is ever made and every payment answers unpaid, with status "4000" (payment failed). Only
 * a test may set another answer, with setResultForTesting.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> resultForTesting;

    public PayTask(Activity activity) {
    }

    /** Answers at once, with "resultStatus" (and whatever else a test set). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> testResult = resultForTesting;
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        return result;
    }

    /** For tests only: the answer of the following payments, or null for the unpaid answer again. */
    public static void setResultForTesting(Map<String, String> result) {
        resultForTesting = result;
    }
}
