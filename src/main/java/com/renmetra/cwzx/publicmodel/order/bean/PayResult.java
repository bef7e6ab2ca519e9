/*
 * Turns a string map holding an Alipay payment outcome into three fields, resultStatus, result and
 * memo. These are read back through getters or printed together by toString. The constants name
 * status strings that resultStatus can be compared with.
 */
package com.renmetra.cwzx.publicmodel.order.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Description: 支付宝 支付结果返回
 */
public class PayResult {
    public static final String SUCCESS = "9000";
    public static final String WAIT_CONFIRM = "8000";
    public static final String CANCEL = "6001";
    public static final String NET_ERROR = "6002";

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null. Keys other than the three known ones are ignored,
     * and a known key missing from the map leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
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

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
