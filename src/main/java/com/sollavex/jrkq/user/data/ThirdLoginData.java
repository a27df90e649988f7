package com.sollavex.jrkq.user.data;

import java.io.Serializable;

/**
 * A verified third-party sign-in: whether it is bound to a phone, and the fields the login and
 * bind requests send on (openId and the rest, plus the platform, name and avatar set locally).
 */
public class ThirdLoginData implements Serializable {
    private boolean isBind;
    private String openId;
    private String thirdType;
    private int platform;
    private String nickName;
    private String headImg;

    public boolean isIsBind() {
        return isBind;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
