/*
 * Carries one rule, a title and its text, in a form that can travel in an Intent or Bundle. It
 * writes both strings to a Parcel in a fixed order and rebuilds itself by reading them back in
 * that same order. It also implements Serializable.
 */
package com.sollavex.jrkq.user.ui.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One rule of the member privileges: a title and its explanation. */
public class MemberQuanRuleAndShuomingBean implements Parcelable, Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Must read the strings in the order writeToParcel writes them, title then content; swapping
     * either side would put each value in the other field.
     */
    protected MemberQuanRuleAndShuomingBean(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the class from a Parcel, as
     * RightsFragment needs when it calls getParcelableArrayList.
     */
    public static final Creator<MemberQuanRuleAndShuomingBean> CREATOR = new Creator<MemberQuanRuleAndShuomingBean>() {
        @Override
        public MemberQuanRuleAndShuomingBean createFromParcel(Parcel in) {
            return new MemberQuanRuleAndShuomingBean(in);
        }

        @Override
        public MemberQuanRuleAndShuomingBean[] newArray(int size) {
            return new MemberQuanRuleAndShuomingBean[size];
        }
    };
}
