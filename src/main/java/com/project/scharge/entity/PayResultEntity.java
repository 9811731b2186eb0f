/*
 * Pulls resultStatus out of a raw payment result string and ignores the other parts.
 */
package com.project.scharge.entity;

/**
 * 支付宝支付结果，由 resultStatus={..};memo={..};result={..} 形式的字符串解析而来。
 */
public class PayResultEntity {
    private String resultStatus;

    public PayResultEntity(String rawResult) {
        if (rawResult == null) return;
        // Checks each ";"-separated part. For example, "resultStatus={123};memo={}" yields "123".
        // Null input or no match leaves the field null, and a later match overwrites an earlier
        // one.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
