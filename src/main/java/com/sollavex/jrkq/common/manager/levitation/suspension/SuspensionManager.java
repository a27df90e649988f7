/*
 * Stores the floating-window entries as one JSON array in SpUtil under a single key, with no
 * in-memory copy. Each operation reads and parses the whole list, changes it, and writes the whole
 * list back through save, so every call sees the latest stored state.
 */
package com.sollavex.jrkq.common.manager.levitation.suspension;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The entries kept in the floating window (at most {@link #MAX} are offered), stored between launches. */
public class SuspensionManager {
    public static final int MAX = 5;
    private static final String KEY = "suspension_list";
    private static final SuspensionManager INSTANCE = new SuspensionManager();

    public static SuspensionManager getInstance() {
        return INSTANCE;
    }

    public List<SuspensionData> getList() {
        // A missing key parses as "[]"; a null result from Gson still becomes an empty, mutable
        // list.
        List<SuspensionData> list = new Gson().fromJson(SpUtil.getString(KEY, "[]"), new TypeToken<List<SuspensionData>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public int size() {
        return getList().size();
    }

    public boolean contains(String id) {
        for (SuspensionData data : getList()) {
            if (data.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void add(SuspensionData data) {
        List<SuspensionData> list = getList();
        // Appends without checking for an existing id or the MAX count; callers can use contains
        // and size first.
        list.add(data);
        save(list);
    }

    public void remove(String id) {
        List<SuspensionData> list = getList();
        for (Iterator<SuspensionData> it = list.iterator(); it.hasNext(); ) {
            // Removes every entry with that id, not only the first one; an unknown id still
            // rewrites the unchanged list.
            if (it.next().getId().equals(id)) {
                it.remove();
            }
        }
        save(list);
    }

    public void clear() {
        save(new ArrayList<>());
    }

    private static void save(List<SuspensionData> list) {
        SpUtil.putString(KEY, new Gson().toJson(list));
    }
}
