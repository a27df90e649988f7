package com.sollavex.jrkq.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

/** Checks and formats of login input: phone numbers, codes, passwords and nicknames. */
public class FormatUtil {
    private static final String CHINA = "86";

    /** Phone numbers of China have 11 digits; other areas accept 5 to 15. */
    private static boolean isChina(String areaCode) {
        return TextUtils.isEmpty(areaCode) || CHINA.equals(areaCode.replace("+", ""));
    }

    public static boolean isValidPhone(String areaCode, String phone) {
        if (phone == null || !phone.matches("\\d+")) {
            return false;
        }
        return isChina(areaCode) ? phone.matches("1\\d{10}") : phone.length() >= 5 && phone.length() <= 15;
    }

    public static boolean isPhoneValid(String areaCode, String phone) {
        return isValidPhone(areaCode, phone);
    }

    /** Whether as many digits as the area's numbers have were typed. */
    public static boolean isPhoneComplete(String areaCode, String phone) {
        int length = phone == null ? 0 : phone.length();
        return isChina(areaCode) ? length >= 11 : length >= 5;
    }

    public static boolean isPhoneLengthReached(String areaCode, String phone) {
        return isPhoneComplete(areaCode, phone);
    }

    public static boolean isValidAuthCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    public static boolean isAuthCodeValid(String code) {
        return isValidAuthCode(code);
    }

    /** 6 to 20 letters and digits with at least one of each. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}");
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    /** Chinese characters, letters, digits and underscores only. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+");
    }

    /** Length in which a Chinese (non-ASCII) character counts 2 and any other 1. */
    public static int getCharLength(String s) {
        int length = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            length += s.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * Rewrites typed phone input as "138 1234 5678" (from a TextWatcher's onTextChanged) and keeps
     * the cursor after the same digit. Deleting a space deletes the digit before it.
     */
    public static void formatPhoneInput(EditText editText, CharSequence s, int start, int before) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        if (before == 1 && start > 0 && start <= text.length()
                && groupPhone(text.replace(" ", "")).length() > text.length()) {
            text = text.substring(0, start - 1) + text.substring(start);
            start--;
        }
        String formatted = groupPhone(text.replace(" ", ""));
        if (formatted.equals(s.toString())) {
            return;
        }
        int cursor = Math.min(before == 0 ? start + 1 : start, text.length());
        int digits = text.substring(0, cursor).replace(" ", "").length();
        int selection = 0;
        for (int counted = 0; selection < formatted.length() && counted < digits; selection++) {
            if (formatted.charAt(selection) != ' ') {
                counted++;
            }
        }
        editText.setText(formatted);
        editText.setSelection(selection);
    }

    private static String groupPhone(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static void formatPhoneText(EditText editText, CharSequence s, int start, int before) {
        formatPhoneInput(editText, s, start, before);
    }
}
