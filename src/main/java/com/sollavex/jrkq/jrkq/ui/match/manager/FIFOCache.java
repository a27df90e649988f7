package com.sollavex.jrkq.jrkq.ui.match.manager;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most {@code maxSize} entries, dropping the oldest put first. */
public class FIFOCache<K, V> {
    private final Map<K, V> map;

    public FIFOCache(int maxSize) {
        map = new LinkedHashMap<K, V>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized void put(K key, V value) {
        map.remove(key);
        map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }
}
