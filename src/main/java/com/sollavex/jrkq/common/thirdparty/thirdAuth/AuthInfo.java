package com.sollavex.jrkq.common.thirdparty.thirdAuth;

/** What a third party's sign-in hands back: the account's open id, token, name and avatar. */
public class AuthInfo {
    private final String openId;
    private final String accessToken;
    private final String nickName;
    private final String headImg;

    public AuthInfo(String openId, String accessToken, String nickName, String headImg) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
