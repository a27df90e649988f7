/*
 * Each call opens the file in append mode, writes one UTF-8 line and closes it again.
 */
package com.sollavex.jrkq.common.utils;

import android.util.Log;

import com.sollavex.jrkq.common.baseapp.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Appends lines to a text file of the app's files folder. */
public class AppendFile {

    /**
     * Synchronized on the class, so two threads' lines never interleave. An I/O failure is only
     * logged and the text is dropped.
     */
    public static synchronized void append(String fileName, String text) {
        // The ".txt" suffix is added here, so callers pass the bare name.
        File file = new File(AppContext.getContext().getFilesDir(), fileName + ".txt");
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("AppendFile", "can't append to " + file, e);
        }
    }
}
