/*
 * Lets the user object travel in Intents and Bundles as a Parcelable. writeToParcel writes the ten
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * is what Android calls to rebuild instances and arrays.
 */
package com.sollavex.jrkq.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/** The logged-in user as the server returns it (kept by LoginManager, passed to screens as "info"). */
public class UserInfo implements Parcelable {
    /**
     * A boxed Long, so it can be null. It is written with writeValue and read with readValue,
     * which carry a type tag, so a null uid survives the round trip.
     */
    private Long uid;
    private String nickName;
    private String img;
    private String mobile;
    private String areaNo;
    private String token;
    private String tk;
    private String balance;
    private String integralAmount;
    private String isRes;

    public UserInfo() {
    }

    /**
     * The read order must mirror writeToParcel exactly. A field added at a different position in
     * either method makes every later field read the wrong value.
     */
    protected UserInfo(Parcel in) {
        uid = (Long) in.readValue(Long.class.getClassLoader());
        nickName = in.readString();
        img = in.readString();
        mobile = in.readString();
        areaNo = in.readString();
        token = in.readString();
        tk = in.readString();
        balance = in.readString();
        integralAmount = in.readString();
        isRes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeString(nickName);
        dest.writeString(img);
        dest.writeString(mobile);
        dest.writeString(areaNo);
        dest.writeString(token);
        dest.writeString(tk);
        dest.writeString(balance);
        dest.writeString(integralAmount);
        dest.writeString(isRes);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR when it unparcels a UserInfo.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getToken() {
        return token;
    }

    public String getTk() {
        return tk;
    }

    /**
     * A decimal string, not a number; RouterIntent.toRecharge multiplies it by 100 before handing
     * it on.
     */
    public String getBalance() {
        return balance;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    /** "1" when the user has registered (not only a device login). */
    public String getIsRes() {
        return isRes;
    }
}
