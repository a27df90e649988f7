package com.sollavex.jrkq.baselib.data.match;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Match states and their labels. A match's status is 1 not started, 2 playing, 3 finished, 4
 * postponed/interrupted/undecided/cancelled; its status code is the finer state: 0 (or 404) not
 * started, 100 finished, 40-43 the abnormal ends; football 1 first half, 2 half time, 20 second
 * half, 21 extra time, 22 penalties; basketball 11-14 quarters, 15 half time, 20 overtime, 31/32
 * the halves of leagues played in halves; tennis 51-55 the sets.
 */
public class ConstantStatusCode {
    private static final int FOOTBALL = 1;
    private static final int BASKETBALL = 2;
    private static final int TENNIS = 5;

    private static final String NOT_STARTED = "未开赛";
    private static final String FINISHED = "完场";
    private static final String PLAYING = "进行中";
    private static final List<String> NOT_LIVE = Arrays.asList(NOT_STARTED, FINISHED, "推迟", "中断", "待定", "取消");

    /** The status of a status code. */
    public static int getMatchStatus(int statusCode) {
        if (statusCode == 0 || statusCode == 404) {
            return 1;
        }
        if (statusCode == 100) {
            return 3;
        }
        if (statusCode >= 40 && statusCode <= 43) {
            return 4;
        }
        return 2;
    }

    /** True for the codes of basketball leagues played in two halves instead of four quarters. */
    public static boolean isHalfPlayType(int statusCode) {
        return statusCode == 31 || statusCode == 32;
    }

    /** True when the label is one of a match being played (a live video can be shown). */
    public static boolean isCanPlayVideo(String statusLabel) {
        return !TextUtils.isEmpty(statusLabel) && !NOT_LIVE.contains(statusLabel);
    }

    /**
     * The label of a match's state, e.g. "未开赛", "45+2'", "中场", "第2节 05:12", "第3盘", "完场".
     * Football's {@code timePlayed} is the seconds since kick-off, basketball's the seconds left
     * in the quarter; {@code timeInjuryAdd} is the announced stoppage minutes.
     */
    public static String getSCString(long matchTime, int status, int statusCode, int timePlayed, int timeInjuryAdd, int sportType) {
        if (status == 1) {
            return NOT_STARTED;
        }
        if (status == 3 || statusCode == 100) {
            return FINISHED;
        }
        if (status == 4 || (statusCode >= 40 && statusCode <= 43)) {
            return abnormal(statusCode);
        }
        if (sportType == FOOTBALL) {
            return football(statusCode, timePlayed, timeInjuryAdd);
        }
        if (sportType == BASKETBALL) {
            return basketball(statusCode, timePlayed);
        }
        if (sportType == TENNIS && statusCode >= 51 && statusCode <= 55) {
            return "第" + (statusCode - 50) + "盘";
        }
        return PLAYING;
    }

    private static String abnormal(int statusCode) {
        switch (statusCode) {
            case 40:
                return "推迟";
            case 41:
                return "中断";
            case 42:
                return "待定";
            case 43:
                return "取消";
            default:
                return "待定";
        }
    }

    private static String football(int statusCode, int timePlayed, int timeInjuryAdd) {
        int minute = Math.max(0, timePlayed) / 60 + 1;
        switch (statusCode) {
            case 1:
                return minuteLabel(minute, 45, timeInjuryAdd);
            case 2:
                return "中场";
            case 20:
                return minuteLabel(Math.max(minute, 46), 90, timeInjuryAdd);
            case 21:
                return minuteLabel(Math.max(minute, 91), 120, timeInjuryAdd);
            case 22:
                return "点球";
            default:
                return PLAYING;
        }
    }

    private static String minuteLabel(int minute, int regular, int timeInjuryAdd) {
        if (minute <= regular) {
            return minute + "'";
        }
        int added = minute - regular;
        if (timeInjuryAdd > 0) {
            added = Math.min(added, timeInjuryAdd);
        }
        return regular + "+" + added + "'";
    }

    private static String basketball(int statusCode, int secondsLeft) {
        String clock = String.format(Locale.ROOT, "%02d:%02d", Math.max(0, secondsLeft) / 60, Math.max(0, secondsLeft) % 60);
        if (statusCode >= 11 && statusCode <= 14) {
            return "第" + (statusCode - 10) + "节 " + clock;
        }
        switch (statusCode) {
            case 15:
                return "中场";
            case 20:
                return "加时 " + clock;
            case 31:
                return "上半场 " + clock;
            case 32:
                return "下半场 " + clock;
            default:
                return PLAYING;
        }
    }
}
