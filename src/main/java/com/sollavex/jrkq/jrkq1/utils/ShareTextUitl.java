package com.sollavex.jrkq.jrkq1.utils;

import android.text.TextUtils;

/** Texts for shares and for the unfollow confirmation. */
public class ShareTextUitl {
    private static final int TITLE_MAX = 30;
    private static final String DEFAULT_TITLE = "分享一条精彩内容";

    /** A post's text cut to a share title: one line of at most 30 characters. */
    public static String getShareTitle(CharSequence content) {
        String line = content == null ? "" : content.toString().trim().replaceAll("\\s+", " ");
        if (line.isEmpty()) {
            return DEFAULT_TITLE;
        }
        return line.length() > TITLE_MAX ? line.substring(0, TITLE_MAX) + "…" : line;
    }

    public static String buildShareText(CharSequence title) {
        return getShareTitle(title);
    }

    public static String getUnfollowTip(CharSequence nickname) {
        return "确定不再关注" + (TextUtils.isEmpty(nickname) ? "TA" : "“" + nickname + "”") + "吗？";
    }

    public static String unfollowTip(CharSequence nickname) {
        return getUnfollowTip(nickname);
    }

    public static String formatNickname(CharSequence nickname) {
        return getUnfollowTip(nickname);
    }
}
