/*
 * Copies the four known keys of a payment result map into fields. Unknown keys are ignored, and
 * null values become empty strings. A null map leaves every field empty, so readers never get null
 * from these fields.
 */
package com.ralrotix.base.pay;

import java.util.Map;

/**
 * Alipay's payV2 answer: resultStatus ("9000" paid, "6001" cancelled, ...), memo, result.
 */
public class PayResult {
    public String resultStatus = "";
    public String result = "";
    public String memo = "";
    public String extraInfo = "";

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            if ("resultStatus".equals(e.getKey())) {
                resultStatus = value;
            } else if ("result".equals(e.getKey())) {
                result = value;
            } else if ("memo".equals(e.getKey())) {
                memo = value;
            } else if ("extraInfo".equals(e.getKey())) {
                extraInfo = value;
            }
        }
    }
}
