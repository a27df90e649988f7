/*
 * Holds twelve on/off notice switches plus three ints (soundType, delayCount, delayTime) and lets
 * Android pass them between components as a Parcel. writeToParcel flattens the fields in a fixed
 * sequence, and the protected Parcel constructor reads them back in that same sequence. CREATOR
 * connects that constructor to Android's unmarshalling. An instance made with the no-argument
 * constructor starts with every switch false and every int 0 until setters change them.
 */
package com.sollavex.jrkq.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeConfig implements Parcelable {
    /**
     * Each boolean switch travels through the Parcel as one byte: 1 for true, 0 for false.
     */
    private boolean firstBlood;
    private boolean tenKill;
    private boolean firstTower;
    private boolean fiveKills;
    private boolean smallWin;
    private boolean wholeWin;
    private int soundType;
    private boolean firstGun;
    private boolean secondGun;
    private boolean firstFiveRound;
    private boolean firstTenRound;
    private boolean firstBigDragon;
    private boolean firstSmallDragon;
    /**
     * delayCount and delayTime are written last, after all the switches. They accept any int,
     * including negatives, because the setters do not check the range.
     */
    private int delayCount;
    private int delayTime;

    public NoticeConfig() {
    }

    public boolean isSmallWin() {
        return this.smallWin;
    }

    public boolean isTenKill() {
        return this.tenKill;
    }

    public void setFirstBigDragon(boolean firstBigDragon) {
        this.firstBigDragon = firstBigDragon;
    }

    public void setFirstBlood(boolean firstBlood) {
        this.firstBlood = firstBlood;
    }

    public void setFirstFiveRound(boolean firstFiveRound) {
        this.firstFiveRound = firstFiveRound;
    }

    public void setFirstGun(boolean firstGun) {
        this.firstGun = firstGun;
    }

    public void setFirstSmallDragon(boolean firstSmallDragon) {
        this.firstSmallDragon = firstSmallDragon;
    }

    public void setFirstTenRound(boolean firstTenRound) {
        this.firstTenRound = firstTenRound;
    }

    public void setFirstTower(boolean firstTower) {
        this.firstTower = firstTower;
    }

    public void setFiveKills(boolean fiveKills) {
        this.fiveKills = fiveKills;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDelayCount(int delayCount) {
        this.delayCount = delayCount;
    }

    public void setSecondGun(boolean secondGun) {
        this.secondGun = secondGun;
    }

    public void setSmallWin(boolean smallWin) {
        this.smallWin = smallWin;
    }

    public void setTenKill(boolean tenKill) {
        this.tenKill = tenKill;
    }

    public int getDelayTime() {
        return this.delayTime;
    }

    public int getDelayCount() {
        return this.delayCount;
    }

    public boolean isFirstBigDragon() {
        return this.firstBigDragon;
    }

    public boolean isFirstBlood() {
        return this.firstBlood;
    }

    public boolean isFirstFiveRound() {
        return this.firstFiveRound;
    }

    public boolean isFirstGun() {
        return this.firstGun;
    }

    public boolean isFirstSmallDragon() {
        return this.firstSmallDragon;
    }

    public boolean isFirstTenRound() {
        return this.firstTenRound;
    }

    public boolean isFirstTower() {
        return this.firstTower;
    }

    public boolean isFiveKills() {
        return this.fiveKills;
    }

    public boolean isSecondGun() {
        return this.secondGun;
    }

    @Override
    public String toString() {
        return "NoticeConfig{, firstBlood=" + this.firstBlood + ", tenKill=" + this.tenKill + ", firstTower=" + this.firstTower + ", fiveKills=" + this.fiveKills + ", smallWin=" + this.smallWin + ", wholeWin=" + this.wholeWin + ", soundType=" + this.soundType + ", firstGun=" + this.firstGun + ", secondGun=" + this.secondGun + ", firstFiveRound=" + this.firstFiveRound + ", firstTenRound=" + this.firstTenRound + ", firstBigDragon=" + this.firstBigDragon + ", firstSmallDragon=" + this.firstSmallDragon + '}';
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors, which matches a class whose
     * fields are all primitives.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is six switch bytes, soundType as an int, six more switch bytes, then delayCount
     * and delayTime as ints. The Parcel constructor must read in exactly this order. If a field
     * were inserted here but not there, for example before soundType, readInt would consume the
     * wrong data and every later value would shift.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.firstBlood ? (byte) 1 : 0);
        dest.writeByte(this.tenKill ? (byte) 1 : 0);
        dest.writeByte(this.firstTower ? (byte) 1 : 0);
        dest.writeByte(this.fiveKills ? (byte) 1 : 0);
        dest.writeByte(this.smallWin ? (byte) 1 : 0);
        dest.writeByte(this.wholeWin ? (byte) 1 : 0);
        dest.writeInt(this.soundType);
        dest.writeByte(this.firstGun ? (byte) 1 : 0);
        dest.writeByte(this.secondGun ? (byte) 1 : 0);
        dest.writeByte(this.firstFiveRound ? (byte) 1 : 0);
        dest.writeByte(this.firstTenRound ? (byte) 1 : 0);
        dest.writeByte(this.firstBigDragon ? (byte) 1 : 0);
        dest.writeByte(this.firstSmallDragon ? (byte) 1 : 0);
        dest.writeInt(this.delayCount);
        dest.writeInt(this.delayTime);
    }

    /**
     * Any nonzero byte becomes true, so 1 restores true and 0 restores false.
     */
    protected NoticeConfig(Parcel in) {
        this.firstBlood = in.readByte() != 0;
        this.tenKill = in.readByte() != 0;
        this.firstTower = in.readByte() != 0;
        this.fiveKills = in.readByte() != 0;
        this.smallWin = in.readByte() != 0;
        this.wholeWin = in.readByte() != 0;
        this.soundType = in.readInt();
        this.firstGun = in.readByte() != 0;
        this.secondGun = in.readByte() != 0;
        this.firstFiveRound = in.readByte() != 0;
        this.firstTenRound = in.readByte() != 0;
        this.firstBigDragon = in.readByte() != 0;
        this.firstSmallDragon = in.readByte() != 0;
        this.delayCount = in.readInt();
        this.delayTime = in.readInt();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when rebuilding a NoticeConfig from a
     * Parcel. createFromParcel delegates to the Parcel constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<NoticeConfig> CREATOR = new Creator<NoticeConfig>() {
        @Override
        public NoticeConfig createFromParcel(Parcel source) {
            return new NoticeConfig(source);
        }

        @Override
        public NoticeConfig[] newArray(int size) {
            return new NoticeConfig[size];
        }
    };
}
