package com.sollavex.jrkq.user.data;

/**
 * Event posted under "KEY_UpdateUserInfo" when a profile field changed (type 1 nickname, 4 avatar,
 * 6 password); only the changed field is filled.
 */
public class UpdateUserInfo {
    public final int type;
    public final String mobile;
    public final String areaNo;
    public final String nickName;
    public final String headImg;
    public final String sign;

    public UpdateUserInfo(int type, String mobile, String areaNo, String nickName, String headImg, String sign) {
        this.type = type;
        this.mobile = mobile;
        this.areaNo = areaNo;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sign = sign;
    }
}
