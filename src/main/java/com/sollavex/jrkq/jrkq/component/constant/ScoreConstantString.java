package com.sollavex.jrkq.jrkq.component.constant;

/**
 * 存放比分常量
 *
 */

public class ScoreConstantString {

    /**
     * 星期一
     */
    public static String monday = "星期一";

    /**
     * 星期二
     */
    public static String tuesday = "星期二";

    /**
     * 星期三
     */
    public static String wednesday = "星期三";

    /**
     * 星期四
     */
    public static String thursday = "星期四";

    /**
     * 星期五
     */
    public static String friday = "星期五";

    /**
     * 星期六
     */
    public static String saturday = "星期六";

    /**
     * 星期天
     */
    public static String sunday = "星期天";
}
