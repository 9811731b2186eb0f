package com.project.scharge.entity;

/**
 * 支付宝支付结果，由 resultStatus={..};memo={..};result={..} 形式的字符串解析而来。
 */
public class PayResultEntity {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResultEntity(String rawResult) {
        if (rawResult == null) return;
        for (String item : rawResult.split(";")) {
            int i = item.indexOf("={");
            if (i < 0 || !item.endsWith("}")) continue;
            String value = item.substring(i + 2, item.length() - 1);
            switch (item.substring(0, i)) {
                case "resultStatus":
                    resultStatus = value;
                    break;
                case "memo":
                    memo = value;
                    break;
                case "result":
                    result = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
