package com.sollavex.jrkq.baselib.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content Uris for the app's own files, to hand to other apps (camera, crop). The manifest
 * declares the provider with the authority "{package}.fileprovider" and the paths of
 * {@code res/xml/s3_file_paths.xml}.
 */
public class FileProvider7 {
    public static final FileProvider7 INSTANCE = new FileProvider7();

    public Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
