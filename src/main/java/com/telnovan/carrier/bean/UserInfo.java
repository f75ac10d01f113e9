/*
 * Holds a user profile with several authentication status codes and flags, and moves it through an
 * Android Parcel. The Parcel constructor and writeToParcel cover the same fields in the same
 * order, and booleans travel as ints. isRealPersonAuth answers from the personAuthenPass flag
 * alone. Only the protected Parcel constructor is declared, so code outside the package and its
 * subclasses gets instances through CREATOR.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public static final int REAL_PERSON_AUTH_SUCCESS = 11;

    public int age;
    public int carrierAuthentication;
    public String comment;
    public String createTime;
    public int driverAuthentication;
    public String gender;
    public long id;
    public String idNumber;
    public boolean locked;
    public String openId;
    public String phoneNumber;
    public String profilePhoto;
    public String realName;
    public int realNameAuthentication;
    public int realPersonAuthentication;
    public int shipperAuthentication;
    public int status;
    public String updateTime;
    public String userName;
    public boolean personAuthenPass;

    protected UserInfo(Parcel in) {
        this.age = in.readInt();
        this.carrierAuthentication = in.readInt();
        this.comment = in.readString();
        this.createTime = in.readString();
        this.driverAuthentication = in.readInt();
        this.gender = in.readString();
        this.id = in.readLong();
        this.idNumber = in.readString();
        // locked is true for any nonzero int, while personAuthenPass below is true only for
        // exactly 1. The writer emits only 1 or 0, so both read back the value that was written.
        this.locked = in.readInt() != 0;
        this.openId = in.readString();
        this.phoneNumber = in.readString();
        this.profilePhoto = in.readString();
        this.realName = in.readString();
        this.realNameAuthentication = in.readInt();
        this.realPersonAuthentication = in.readInt();
        this.shipperAuthentication = in.readInt();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.userName = in.readString();
        this.personAuthenPass = in.readInt() == 1;
    }

    /**
     * Returns the personAuthenPass flag directly; realPersonAuthentication plays no part in the
     * answer.
     */
    public boolean isRealPersonAuth() {
        return personAuthenPass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. For example, id is a long at the seventh
     * position, so both sides use the long call there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeInt(this.carrierAuthentication);
        dest.writeString(this.comment);
        dest.writeString(this.createTime);
        dest.writeInt(this.driverAuthentication);
        dest.writeString(this.gender);
        dest.writeLong(this.id);
        dest.writeString(this.idNumber);
        dest.writeInt(this.locked ? 1 : 0);
        dest.writeString(this.openId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.profilePhoto);
        dest.writeString(this.realName);
        dest.writeInt(this.realNameAuthentication);
        dest.writeInt(this.realPersonAuthentication);
        dest.writeInt(this.shipperAuthentication);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeString(this.userName);
        dest.writeInt(this.personAuthenPass ? 1 : 0);
    }
    /**
     * Android finds this field by name to rebuild UserInfo objects, and createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
