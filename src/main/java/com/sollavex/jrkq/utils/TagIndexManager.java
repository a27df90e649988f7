package com.sollavex.jrkq.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.sollavex.jrkq.common.utils.SpUtil;

/**
 * Remembers which tab is shown at each level of the score pages: level 1 the sport, 2 the league
 * tag, 3 the list tab. A name set with {@code persist} is also kept for the next start.
 */
public class TagIndexManager {
    private static final String KEY_PREFIX = "TAG_INDEX_";
    private static final TagIndexManager INSTANCE = new TagIndexManager();

    private final SparseArray<String> names = new SparseArray<>();

    public static TagIndexManager getInstance() {
        return INSTANCE;
    }

    public void setTagIndex(int level, String name, boolean persist) {
        names.put(level, name);
        if (persist) {
            SpUtil.putString(KEY_PREFIX + level, name == null ? "" : name);
        }
    }

    public void saveTabName(int level, String name, boolean persist) {
        setTagIndex(level, name, persist);
    }

    public void updateTag(int level, String tag, boolean persist) {
        setTagIndex(level, tag, persist);
    }

    /** The name shown at the level, else the one kept from an earlier start, else "". */
    public String getTabName(int level) {
        String name = names.get(level);
        return TextUtils.isEmpty(name) ? SpUtil.getString(KEY_PREFIX + level, "") : name;
    }
}
