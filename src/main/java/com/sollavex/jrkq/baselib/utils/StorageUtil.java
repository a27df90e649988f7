package com.sollavex.jrkq.baselib.utils;

import java.io.File;

/** The app's own storage folders. */
public class StorageUtil {
    private static final StorageUtil INSTANCE = new StorageUtil();

    public static StorageUtil getInstance() {
        return INSTANCE;
    }

    /** The folder of the files the app keeps only as a cache (downloads, pictures it made). */
    public String getCachePath() {
        return new File(AppUtils.getAppContext().getCacheDir(), "storage").getAbsolutePath();
    }
}
