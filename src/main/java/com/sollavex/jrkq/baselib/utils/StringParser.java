package com.sollavex.jrkq.baselib.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/** Lenient number parsing and formatting: bad or empty input gives the default instead of throwing. */
public class StringParser {

    public static int parseInt(Object value) {
        return parseInt(value, 0);
    }

    public static int parseInt(Object value, int defValue) {
        BigDecimal number = toDecimal(value);
        return number == null ? defValue : number.intValue();
    }

    public static long parseLong(Object value) {
        BigDecimal number = toDecimal(value);
        return number == null ? 0L : number.longValue();
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    public static long toLong(String value) {
        return parseLong(value);
    }

    /** The number without trailing zeros ("12.50" gives "12.5"); "0" when it is not a number. */
    public static String formatNumber(Object value) {
        BigDecimal number = toDecimal(value);
        return number == null ? "0" : plain(number);
    }

    public static String format(Object value) {
        return formatNumber(value);
    }

    /** The exact product of two decimal strings ("12.5" x "100" gives "1250"); "0" on bad input. */
    public static String multiply(String a, String b) {
        BigDecimal x = toDecimal(a);
        BigDecimal y = toDecimal(b);
        return x == null || y == null ? "0" : plain(x.multiply(y));
    }

    /** The text as Base64 of its UTF-8 bytes, as the server expects passwords. */
    public static String encode(CharSequence text) {
        String value = text == null ? "" : text.toString();
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static BigDecimal toDecimal(Object value) {
        String text = value == null ? "" : value.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal number) {
        return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
    }
}
