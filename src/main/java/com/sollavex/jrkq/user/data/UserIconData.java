package com.sollavex.jrkq.user.data;

/** An avatar of the choice list and whether it is the chosen one. */
public class UserIconData {
    private String strImage;
    private boolean click;

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
