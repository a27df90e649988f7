/*
 * Reports the European Cup skin as on only when SkinUpdateManager says a skin is active and that
 * skin's name is "ecup".
 */
package com.sollavex.jrkq.manager;

import com.sollavex.jrkq.skin.SkinUpdateManager;

/** Tells whether the European Cup skin is the active skin. */
public class EcupSkinManager {
    public static final String ECUP_SKIN = "ecup";
    private static final EcupSkinManager INSTANCE = new EcupSkinManager();

    public static EcupSkinManager getInstance() {
        return INSTANCE;
    }

    public boolean isEcupSkinOn() {
        SkinUpdateManager skin = SkinUpdateManager.getInstance();
        // isSkinActive is checked first, so the skin's name matters only while a skin is active.
        return skin.isSkinActive() && ECUP_SKIN.equals(skin.getSkinInfo().name);
    }
}
