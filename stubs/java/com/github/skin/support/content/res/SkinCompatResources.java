// Stand-in for the skin-support fork's SkinCompatResources: the app has only its default skin, so resources come from the app.
package com.github.skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

public class SkinCompatResources {
    private static volatile SkinCompatResources sInstance;
    private final Context mAppContext;

    private SkinCompatResources(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /** Called once by the app's start. */
    public static void init(Context context) {
        sInstance = new SkinCompatResources(context);
    }

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    /** No other skin can be loaded, so the default one is always in use. */
    public boolean isDefaultSkin() {
        return true;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(mAppContext, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** Applies the text appearance {@code styleRes}, then the text colour {@code colorRes}. */
    public static void v(TextView textView, int styleRes, int colorRes) {
        TextViewCompat.setTextAppearance(textView, styleRes);
        textView.setTextColor(getColor(textView.getContext(), colorRes));
    }
}
