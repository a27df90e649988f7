/*
 * Unpacks a gzip-compressed tar archive into a folder by reading it as a stream of 512-byte
 * blocks, where each entry is a header block followed by its data rounded up to whole blocks.
 * decompress reads a header, takes the name (joined to its prefix), the size and the type from
 * fixed fields through text, then writes regular files and makes directories. For any other entry
 * type it reads past the data, so the next header still lines up.
 */
package com.sollavex.jrkq.jrkq4.http;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/** Unpacks a .tgz (gzip + ustar tar), as npm packages come. */
public class CompressUtil {
    /**
     * Tar's unit: headers and padded data both come in blocks of 512 bytes.
     */
    private static final int BLOCK = 512;

    public static void decompress(File tgz, String outputDir) throws IOException {
        // The canonical form lets the containment check below compare resolved paths with no "..",
        // "." or links left in them.
        File root = new File(outputDir).getCanonicalFile();
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new BufferedInputStream(new FileInputStream(tgz))))) {
            byte[] header = new byte[BLOCK];
            byte[] buffer = new byte[BLOCK];
            while (true) {
                // A stream that ends at a block boundary without end marker blocks also ends the
                // unpacking without error.
                try {
                    in.readFully(header);
                } catch (EOFException e) {
                    return;
                }
                String name = text(header, 0, 100);
                // A header with no name is taken as the archive's end.
                if (name.isEmpty()) {
                    return;
                }
                String prefix = text(header, 345, 155);
                if (!prefix.isEmpty()) {
                    name = prefix + "/" + name;
                }
                // The size field is octal text, and the leading "0" makes a blank field parse as
                // 0. For example, "00000000144" gives 100 bytes, which is one block read, of which
                // 100 bytes are written.
                long size = Long.parseLong("0" + text(header, 124, 12).trim(), 8);
                char type = (char) header[156];
                File target = new File(root, name).getCanonicalFile();
                // An entry whose resolved path is the root itself or lies outside it stops the
                // whole unpacking with an IOException; files written before it stay.
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("entry outside the target folder: " + name);
                }
                // Type '0' and a NUL type byte both mean a regular file, and '5' is a directory;
                // the data of any other type is only skipped.
                boolean file = type == '0' || type == 0;
                if (type == '5') {
                    target.mkdirs();
                } else if (file) {
                    target.getParentFile().mkdirs();
                }
                // out is null for anything but a regular file, so those data blocks are read and
                // dropped; try-with-resources does not close a null resource.
                try (OutputStream out = file ? new FileOutputStream(target) : null) {
                    for (long left = size; left > 0; left -= BLOCK) {
                        in.readFully(buffer);
                        if (out != null) {
                            // Only the last block is partial. For 1000 bytes, 512 and then 488
                            // bytes are written.
                            out.write(buffer, 0, (int) Math.min(BLOCK, left));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads an ASCII field that ends at its first NUL byte or at its full length, whichever comes
     * first.
     */
    private static String text(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) {
            end++;
        }
        return new String(header, offset, end - offset, StandardCharsets.US_ASCII);
    }
}
