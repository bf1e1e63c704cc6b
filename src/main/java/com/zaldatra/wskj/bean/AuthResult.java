/*
 * Reads the Alipay auth result map the same way as the pay result, then splits its result string
 * on '&' and keeps the auth_code and result_code segments. All parsing runs in the constructor,
 * and the getters only return the stored fields.
 */
package com.zaldatra.wskj.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map Alipay's authV2 returns: resultStatus, memo and result, where result is a
 * "key=value&key=value" string holding result_code, auth_code and alipay_open_id. With
 * removeBrackets, the quotes around those values are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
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
        // With no result string, authCode and resultCode both stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example, with removeBrackets, result_code="x"&auth_code="y" gives resultCode x and
        // authCode y. If a key appears twice, the later segment wins.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // The length check stops a lone quote from reaching substring(1, 0), which would throw. A
        // lone quote has length 1 and both starts and ends with a quote.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
