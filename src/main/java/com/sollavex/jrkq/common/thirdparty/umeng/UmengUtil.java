package com.sollavex.jrkq.common.thirdparty.umeng;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Usage statistics: events, page stays and registrations. No statistics SDK is part of this
 * build, so each record is written to the log (tag "UmengUtil") with its attributes.
 */
public class UmengUtil {
    private static final String TAG = "UmengUtil";
    private static final Map<String, Long> pageStarts = new HashMap<>();

    private static void record(Context context, String eventId, Map<String, Object> attributes) {
        Log.i(TAG, (context == null ? "" : context.getPackageName() + " ") + eventId + " " + attributes);
    }

    public static void onEvent(Context context, String eventId) {
        record(context, eventId, new LinkedHashMap<>());
    }

    /** An outcome of {@code eventId} (e.g. "AJ_login"): the way, the result text and its code. */
    public static void onEvent(Context context, String eventId, String type, String result, int code) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("type", type);
        attributes.put("result", result);
        attributes.put("code", code);
        record(context, eventId, attributes);
    }

    /** A tap on a page element: the page content, its type and id, the event id and its label. */
    public static void onEvent(Context context, String content, String contentType, int contentId, String eventId,
                               String label) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("content", content);
        attributes.put("contentType", contentType);
        attributes.put("contentId", contentId);
        attributes.put("label", label);
        record(context, eventId, attributes);
    }

    public static void reportPage(Context context, String content, int contentId, String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("content", content);
        attributes.put("contentId", contentId);
        record(context, "page_enter_" + page, attributes);
    }

    /** Leaving a page: the stay in ms since its {@link #reportPage}, -1 when none was reported. */
    public static void onPageLeave(Context context, String content, int contentId, String page) {
        Long start = pageStarts.remove(page);
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("content", content);
        attributes.put("contentId", contentId);
        attributes.put("duration", start == null ? -1 : SystemClock.elapsedRealtime() - start);
        record(context, "page_leave_" + page, attributes);
    }

    public static void reportRegister(Context context) {
        record(context, "register", new LinkedHashMap<>());
    }
}
