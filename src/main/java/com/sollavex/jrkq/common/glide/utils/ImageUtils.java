package com.sollavex.jrkq.common.glide.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/** Where Glide keeps its image cache. */
public class ImageUtils {
    public static File getCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }
}
