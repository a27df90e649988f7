package com.sollavex.jrkq.jrkq2.entity;

import com.sollavex.jrkq.baselib.utils.StringParser;

/**
 * Turns the label codes the server sends for an expert into badges. A code without a badge
 * (empty, "0", "null" or unknown) gives null, so callers can fall back to the next label.
 */
public class MaterialLabelCreator {
    private static final String[] PLATFORM_NAMES = {"官方认证", "金牌专家", "人气专家"};
    private static final int[] PLATFORM_COLORS = {0xFFE8483B, 0xFFD9A441, 0xFFF48D32};
    private static final int LEVEL_COLOR = 0xFF4A7BF7;

    /** Platform codes 1 to 3: official, gold and popular expert. */
    public static MaterialLabel platform(Object code) {
        int index = StringParser.parseInt(code) - 1;
        if (index < 0 || index >= PLATFORM_NAMES.length) {
            return null;
        }
        return new MaterialLabel(PLATFORM_NAMES[index], PLATFORM_COLORS[index]);
    }

    /** A positive level n gives the badge "Vn". */
    public static MaterialLabel level(Object code) {
        int level = StringParser.parseInt(code);
        return level > 0 ? new MaterialLabel("V" + level, LEVEL_COLOR) : null;
    }
}
