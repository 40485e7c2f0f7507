/*
 * Parses the raw string once in the constructor; an empty input, a missing key or an unclosed
 * value leaves the field null.
 */
package com.branetra.shangmenguser.alipay;

import android.text.TextUtils;

/**
 * 支付宝同步返回结果，格式为 resultStatus={9000};result={...};memo={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * 取 key={value} 中的value，value以 "};" 或最后一个 "}" 结束
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = -1;
        int from = 0;
        while (true) {
            int index = content.indexOf(prefix, from);
            if (index < 0)
                return null;
            // A match counts only at the start or right after a ';', so the key's text inside
            // another value is skipped and the search moves on past it.
            if (index == 0 || content.charAt(index - 1) == ';') {
                start = index + prefix.length();
                break;
            }
            from = index + prefix.length();
        }
        // For resultStatus={A};result={B};memo={C}, result starts at index 25 and ends at the };
        // at 26, giving B. memo has no }; after it, so the last } closes it and gives C.
        int end = content.indexOf("};", start);
        if (end < 0)
            end = content.lastIndexOf("}");
        if (end < start)
            return null;
        return content.substring(start, end);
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
}
