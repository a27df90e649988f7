package com.sollavex.jrkq.baselib.utils;

import java.io.File;
import java.util.Locale;

/** Sizes and deletion of files and folders. */
public class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /** Deletes the file, or the folder with everything in it. */
    public void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public void deletePath(String path) {
        deleteFile(path == null ? null : new File(path));
    }

    /** The bytes of the file, or of everything in the folder. */
    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    public long getPathSize(String path) {
        return getFileSize(path == null ? null : new File(path));
    }

    /** "512.00B", "1.50K", "2.25M", "1.00G". */
    public String formatSize(long size) {
        String[] units = {"B", "K", "M", "G"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
