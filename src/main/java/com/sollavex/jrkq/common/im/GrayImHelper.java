package com.sollavex.jrkq.common.im;

import com.sollavex.jrkq.common.utils.SpUtil;

/**
 * Which chat IM the app uses (the active one, by its {@link ThirdImClient} type: "1" RongYun,
 * "2" Juggle) and the one on trial ("0": none), as the switch push last set them; kept across
 * starts. {@link #isImChanged} tells that the active IM changed and the rooms must be rejoined.
 */
public class GrayImHelper {
    private static final GrayImHelper INSTANCE = new GrayImHelper();
    private static final String KEY_ACTIVE_IM = "im_active";
    private static final String KEY_GRAY_IM = "im_gray";

    private volatile boolean imChanged;

    public static GrayImHelper getInstance() {
        return INSTANCE;
    }

    public String getActiveIm() {
        return SpUtil.getString(KEY_ACTIVE_IM, String.valueOf(ThirdImClient.RongYunIM));
    }

    public void setActiveIm(String activeIm) {
        SpUtil.putString(KEY_ACTIVE_IM, activeIm);
    }

    public String getGrayIm() {
        return SpUtil.getString(KEY_GRAY_IM, "0");
    }

    public void setGrayIm(String grayIm) {
        SpUtil.putString(KEY_GRAY_IM, grayIm);
    }

    public boolean isImChanged() {
        return imChanged;
    }

    public void setImChanged(boolean imChanged) {
        this.imChanged = imChanged;
    }
}
