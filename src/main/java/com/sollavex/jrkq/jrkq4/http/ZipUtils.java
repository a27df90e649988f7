/*
 * Reads a whole file into a string in the named charset; an unknown charset name throws from
 * Charset.forName.
 */
package com.sollavex.jrkq.jrkq4.http;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class ZipUtils {

    public static String readFile(File file, String charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
    }
}
