/*
 * Every public method funnels into load, which builds a Glide request only for a usable context
 * and a non-null view, then applies the RequestOptions each method assembles. Placeholder variants
 * use the same drawable for loading and error. Several methods are aliases that just forward to
 * another.
 */
package com.sollavex.jrkq.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images with Glide: plain pictures, circle-cropped avatars and round-cornered covers, with
 * optional placeholder and size. Requests for a destroyed activity are skipped.
 */
public class ImgLoadUtil {

    /**
     * Returns null for a null context or a destroyed activity, because Glide.with rejects a
     * destroyed activity. Callers treat null as "skip this load".
     */
    private static RequestBuilder<?> request(Context context, Object model) {
        if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(context).load(model);
    }

    private static void load(Context context, Object model, ImageView view, RequestOptions options) {
        // The view is checked first, so a null view never starts a Glide request.
        RequestBuilder<?> builder = view == null ? null : request(context, model);
        if (builder != null) {
            builder.apply(options).into(view);
        }
    }

    private static RequestOptions placeholder(int res) {
        // The same resource shows while loading and when the load fails.
        return new RequestOptions().placeholder(res).error(res);
    }

    public static void loadImage(Context context, Object url, ImageView view) {
        load(context, url, view, new RequestOptions());
    }

    public static void loadImage(Context context, Object url, ImageView view, int placeholderRes) {
        load(context, url, view, placeholder(placeholderRes));
    }

    public static void loadImage(Context context, Object url, ImageView view, int width, int height) {
        load(context, url, view, new RequestOptions().override(width, height));
    }

    public static void loadImageWithPlaceholder(Context context, Object url, ImageView view, int placeholderRes) {
        loadImage(context, url, view, placeholderRes);
    }

    public static void loadImageWithOptions(Context context, Object url, ImageView view, int placeholderRes,
                                            RequestOptions options, boolean skipMemoryCache) {
        // The caller's options are cloned before they are changed, because Glide's RequestOptions
        // setters change the object they are called on. A null options argument starts from
        // defaults.
        RequestOptions merged = options == null ? new RequestOptions() : options.clone();
        // A placeholderRes of 0 means none is set.
        if (placeholderRes != 0) {
            merged = merged.placeholder(placeholderRes).error(placeholderRes);
        }
        load(context, url, view, merged.skipMemoryCache(skipMemoryCache));
    }

    /** Round corners of {@code radius} px, or a circle when {@code circle}. */
    public static void loadRoundImage(Context context, Object url, ImageView view, int placeholderRes, int radius,
                                      boolean circle) {
        RequestOptions options = placeholder(placeholderRes);
        // CenterCrop runs first, so the corners are rounded on the cropped image. The radius is
        // raised to at least 1 because RoundedCorners rejects a radius of 0 or less.
        load(context, url, view, circle ? options.circleCrop()
                : options.transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))));
    }

    public static void loadAvatar(Context context, Object url, ImageView view) {
        load(context, url, view, RequestOptions.circleCropTransform());
    }

    public static void loadAvatar(Context context, Object url, ImageView view, int placeholderRes) {
        load(context, url, view, placeholder(placeholderRes).circleCrop());
    }

    public static void loadHeadImage(Context context, Object url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public static void loadCircleImage(Context context, Object url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public static void loadTeamLogo(Context context, Object url, ImageView view) {
        load(context, url, view, new RequestOptions().fitCenter());
    }

    public static void loadIcon(Context context, Object url, ImageView view) {
        load(context, url, view, new RequestOptions().fitCenter());
    }

    public static void loadVideoThumb(Context context, Object url, ImageView view) {
        // The frame time is given in microseconds, so this takes the frame at one second into the
        // video.
        load(context, url, view, new RequestOptions().centerCrop().frame(1_000_000L));
    }

    public static void loadCircleImage(Context context, Object url, ImageView view, int width, int height) {
        // The image is resized to width x height before the circle crop.
        load(context, url, view, new RequestOptions().override(width, height).circleCrop());
    }
}
