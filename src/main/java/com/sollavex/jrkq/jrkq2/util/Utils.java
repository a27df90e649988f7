/*
 * Static string and colour helpers: null or "null" text becomes empty, text is cut to a GBK byte
 * budget, empty text gets a default resource string, and colour text is parsed with a fallback.
 */
package com.sollavex.jrkq.jrkq2.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.jrkq1.R;

import java.io.UnsupportedEncodingException;

public class Utils {
    public static String nullToEmpty(String value) {
        return (value == null || "null".equalsIgnoreCase(value)) ? "" : value;
    }


    /**
     * 截取 中文字符 按中文占2字节的原则截取
     *
     * @param num GBK编码，一个中文为2个字符
     */
    public static String truncateByGbkBytes(String str, int num) {
        // str must not be null; num counts Chinese characters and is doubled below into a byte
        // budget.
        StringBuilder result = new StringBuilder(str);
        num = num * 2;
        int count = 0;
        int length = str.length();
        if (length > num) {
            result.setLength(num);
            length = num;
        }
        try {
            count = result.toString().getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (count > num) {
            // Drops about half the excess bytes as characters. For example, "你好ab" with num 2 has
            // 6 bytes against a budget of 4, so it becomes "你好a" and recurses, ending as "你好".
            result.setLength(length - (count - num + 1) / 2);
            if (result.length() > (num / 2)) {
                return truncateByGbkBytes(result.toString(), num / 2);
            }
        }
        String string = result.toString().trim();

        return string;
    }

    //空字符串时返回默认提示文案
    public static String emptyToDefaultText(String value) {
        return TextUtils.isEmpty(value) ? ViewUtils.instance.getString(R.string.a0) : value;
    }

    public static int parseColorOrDefault(String value, int defaultValue) {
        int retinalColor = defaultValue;
        try {
            if (value != null) {
                // A missing '#' is added, so "FF0000" parses like "#FF0000"; null or unparseable
                // text keeps defaultValue.
                retinalColor = value.indexOf('#') >= 0 ? Color.parseColor(value) : Color.parseColor("#" + value);
            }
        } catch (Exception e) {
        }

        return retinalColor;
    }

}
