/*
 * Reads the two keys from Alipay's result map once, when constructed. A null map or a missing key
 * leaves that field null, so compare with "9000".equals(getResultStatus()).
 */
package com.belmevel.feiyu.util;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 answers: resultStatus "9000" is paid.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
