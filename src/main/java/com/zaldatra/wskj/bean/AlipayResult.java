/*
 * Copies the three known entries of the Alipay pay result map into fields for the getters. Any
 * other key is ignored, and nothing is parsed further.
 */
package com.zaldatra.wskj.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map Alipay's payV2 returns: resultStatus (9000 paid, 6001 cancelled ...), result and memo.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map returns early, so every getter then returns null. A missing key likewise leaves
     * its own field null.
     */
    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // A missing field prints as the text null, for example resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
