package com.sollavex.jrkq.skin;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.utils.SpUtil;

/**
 * The app's skin. The app ships one skin, the built-in default, so nothing is ever downloaded:
 * a skin counts as active only when it is switched on and comes from a package. Dark means the
 * app runs in night mode. Changes are posted as the skin's name under {@link #KEY_SKIN_CHANGE}.
 */
public class SkinUpdateManager {
    public static final String KEY_SKIN_CHANGE = "KEY_SKIN_CHANGE";
    public static final String DEFAULT_SKIN = "默认";
    private static final String KEY_SKIN_ENABLED = "KEY_SKIN_ENABLED";
    private static final SkinUpdateManager INSTANCE = new SkinUpdateManager();

    public static SkinUpdateManager getInstance() {
        return INSTANCE;
    }

    public SkinInfo getSkinInfo() {
        return new SkinInfo(DEFAULT_SKIN, "", SpUtil.getBoolean(KEY_SKIN_ENABLED, true));
    }

    public boolean isSkinActive() {
        SkinInfo info = getSkinInfo();
        return info.enabled && !TextUtils.isEmpty(info.path);
    }

    public void setSkinEnabled(boolean enabled) {
        SpUtil.putBoolean(KEY_SKIN_ENABLED, enabled);
    }

    /** Goes back to the built-in skin and tells the screens to redraw. */
    public void restoreDefault() {
        LiveEventBus.get(KEY_SKIN_CHANGE, String.class).post(DEFAULT_SKIN);
    }

    public boolean isDarkSkin() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public boolean isNightMode() {
        return isDarkSkin();
    }

    public boolean isDarkMode() {
        return isDarkSkin();
    }
}
