package com.belmevel.feiyu.bean;

import java.util.Map;

/**
 * Result of an Alipay authorisation, read from the map that the Alipay SDK answers.
 */
public class AuthResult {
    private String resultStatus;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            if (removeBrackets && resultStatus != null && resultStatus.startsWith("{") && resultStatus.endsWith("}")) {
                resultStatus = resultStatus.substring(1, resultStatus.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
