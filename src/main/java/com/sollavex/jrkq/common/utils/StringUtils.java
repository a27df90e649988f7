package com.sollavex.jrkq.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/** String checks, number parsing and display formats of counts and amounts. */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static int toInt(String s) {
        return (int) parseNumber(s);
    }

    /** The whole number in {@code s} ("12", "12.0"), 0 when it is none. */
    public static long parseNumber(String s) {
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A count as shown: below 10000 as is, from 10000 on in 万 with up to two decimals ("1.25万"). */
    public static String formatNumber(String number) {
        BigDecimal value;
        try {
            value = new BigDecimal(number.trim());
        } catch (Exception e) {
            return number == null ? "0" : number;
        }
        if (value.abs().compareTo(BigDecimal.valueOf(10000)) < 0) {
            return value.stripTrailingZeros().toPlainString();
        }
        return value.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatCount(String count) {
        return formatNumber(count);
    }

    public static String formatCount(int count) {
        return formatNumber(String.valueOf(count));
    }

    public static String formatHotValue(int hotValue) {
        return formatCount(hotValue);
    }

    /** An amount with thousands separators and at most two decimals ("12,345.5"). */
    public static String formatAmount(String amount) {
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            return amount == null ? "0" : amount;
        }
    }

    /** "13812345678" becomes "138****5678"; shorter numbers stay as they are. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String join(String separator, List<String> parts) {
        return parts == null ? "" : TextUtils.join(separator, parts);
    }
}
