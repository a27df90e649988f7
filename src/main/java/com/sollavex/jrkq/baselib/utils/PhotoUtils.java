/*
 * Builds the camera, gallery and crop intents and starts them from an activity or, when one is
 * given, a fragment, so the result reaches that one's onActivityResult. Every start goes through
 * start, which swallows a missing handler app. getPath turns a picked Uri into a readable file
 * path, copying the content into the cache when no readable path exists. Crop writes its square
 * output into the folder getPhotoDir names, using content Uris from FileProvider7.
 */
package com.sollavex.jrkq.baselib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Taking, picking and cropping a picture. The results come back to the caller's
 * onActivityResult under the request code it passes.
 */
public class PhotoUtils {
    public static final PhotoUtils INSTANCE = new PhotoUtils();

    /**
     * Side in pixels of the cropped square: 480 by 480, with aspect 1:1.
     */
    private static final int CROP_SIZE = 480;
    /**
     * Lets the receiving app read the input Uri and write the output Uri.
     */
    private static final int GRANT = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    public boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The folder the app keeps its taken and cropped pictures in. */
    public String getPhotoDir() {
        Context context = AppUtils.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is not available, and the internal
        // files/pictures folder is used then.
        return (dir == null ? new File(context.getFilesDir(), "pictures") : dir).getAbsolutePath();
    }

    public void takePicture(Activity activity, Uri output, int requestCode) {
        start(activity, null, captureIntent(output), requestCode);
    }

    public void takePictureFromFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        start(activity, fragment, captureIntent(output), requestCode);
    }

    public void openAlbum(Activity activity, int requestCode) {
        start(activity, null, pickIntent(), requestCode);
    }

    public void openPic(Fragment fragment, int requestCode) {
        start(fragment.requireActivity(), fragment, pickIntent(), requestCode);
    }

    /** Starts cropping the picture at {@code path} to a square; returns the path the crop is written to. */
    public String cropImage(Activity activity, String path, int requestCode) {
        return crop(activity, null, path, requestCode);
    }

    public String cropImage(Fragment fragment, Activity activity, String path, int requestCode) {
        return crop(activity, fragment, path, requestCode);
    }

    /** A readable file path for a picked picture; content that has no file is copied to the cache. */
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for its file path column; try-with-resources closes the cursor on
        // every exit.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A path the app may not read falls through to the copy below.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // the provider has no file column: copy below
        }
        // The timestamp gives each copy its own name, so earlier picks are not overwritten.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // Any failure gives "" like a null Uri, so callers must treat an empty path as no
            // picture.
            return "";
        }
    }

    private String crop(Activity activity, Fragment fragment, String path, int requestCode) {
        File dir = new File(getPhotoDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File output = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        // Both Uris are content Uris from FileProvider7, because the crop app cannot open this
        // app's file paths directly.
        Uri outputUri = FileProvider7.INSTANCE.getUriForFile(activity, output);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(FileProvider7.INSTANCE.getUriForFile(activity, new File(path)), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", CROP_SIZE)
                .putExtra("outputY", CROP_SIZE)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                .addFlags(GRANT);
        // The grant flags cover the intent's data and its ClipData, so putting the output Uri in
        // ClipData gives the crop app write access to it too.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        start(activity, fragment, intent, requestCode);
        // Returned as soon as the crop app starts; the file holds the crop only after the crop app
        // writes it and the result comes back.
        return output.getAbsolutePath();
    }

    private Intent captureIntent(Uri output) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output).addFlags(GRANT);
    }

    private Intent pickIntent() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    private void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            // A fragment starts the intent itself so the result reaches the fragment's
            // onActivityResult rather than the activity's.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // no camera, gallery or crop app on the device: nothing to start
        }
    }
}
