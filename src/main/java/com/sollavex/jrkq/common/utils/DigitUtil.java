package com.sollavex.jrkq.common.utils;

/** Digits shown in part. */
public class DigitUtil {
    /** "13812345678" gives "138****5678"; numbers of fewer than 7 digits stay as they are. */
    public static String maskPhone(String phone) {
        return StringUtils.maskPhone(phone);
    }
}
