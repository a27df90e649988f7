package com.sollavex.jrkq.common.im;

/** The switch push that picks the chat IM: the active one and the one on trial (see {@link GrayImHelper}). */
public class ImActiveType {
    private String activeIm;
    private String grayIm;

    public String getActiveIm() {
        return activeIm;
    }

    public String getGrayIm() {
        return grayIm;
    }
}
