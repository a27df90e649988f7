package com.sollavex.jrkq.jrkq.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

/** Score list helpers: league and team names in the chosen language, colours, wrapped labels. */
public class Utils {
    private static final int LANGUAGE_TRADITIONAL = 1;
    private static final int LANGUAGE_ENGLISH = 2;

    /** The colour of {@code color} ("#RRGGBB" or "#AARRGGBB"), else {@code defColor}. */
    public static int parseColor(String color, int defColor) {
        if (TextUtils.isEmpty(color)) {
            return defColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    /**
     * The name in the language chosen in the settings (see Constants); an empty translation
     * falls back to the simplified name. The kind of name (0 league, 1 team) and the row's position
     * do not change the choice.
     */
    public static String getLocalName(int language, String name, String tcName, String enName, int nameType, int position) {
        String localName = language == LANGUAGE_TRADITIONAL ? tcName : language == LANGUAGE_ENGLISH ? enName : name;
        return TextUtils.isEmpty(localName) ? (name == null ? "" : name) : localName;
    }

    public static String getLocalizedName(int language, String name, String tcName, String enName, int nameType, int position) {
        return getLocalName(language, name, tcName, enName, nameType, position);
    }

    public static String getLeagueName(int language, String name, String tcName, String enName, int nameType, int position) {
        return getLocalName(language, name, tcName, enName, nameType, position);
    }

    /** prefix + text + suffix, or "" when there is no text ("null" included). */
    public static CharSequence wrapText(String prefix, String text, String suffix) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "";
        }
        return prefix + text + suffix;
    }
}
