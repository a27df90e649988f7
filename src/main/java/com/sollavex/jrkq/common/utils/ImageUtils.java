/*
 * Two-pass bitmap decoding that reads the image size first and then decodes at a reduced
 * power-of-two sample.
 */
package com.sollavex.jrkq.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** Decodes the file at {@code path} subsampled to about {@code width} x {@code height}. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while either side would still reach its target at the next sample. For 4000x3000
        // into 1000x1000, 2000 and then 1000 still reach 1000, while 500 does not, so sample is 4
        // and the result is 1000x750. A width or height of 0 or less keeps sample 1.
        while (width > 0 && height > 0 && (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
