/*
 * Carries a user's balance account record, including total, frozen and withdrawable amounts, and
 * round-trips it through an Android Parcel. writeToParcel and the Parcel constructor handle the
 * same fields in the same sequence, so a value written as a float must be read back as a float at
 * that position. CREATOR is the entry point Android uses to rebuild the object, and it calls the
 * Parcel constructor.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyBalanceInfo implements Parcelable {

    public float balance;
    public long balanceId;
    public String balanceNumber;
    public String createTime;
    public int errorNum;
    public float frozenBalance;
    public String frozenDate;
    public String payPassword;
    public String unfrozenDate;
    public String updateTime;
    public long userId;
    public String userName;
    public int userStatus;
    public int userType;
    public float withdrawalBalance;

    /**
     * Builds a record carrying only its id; every other field keeps its Java default of 0 or null.
     */
    public MyBalanceInfo(long balanceId) {
        this.balanceId = balanceId;
    }

    public MyBalanceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Amounts are float fields, so they hold only about seven significant decimal digits; the
        // Parcel then copies that float bit for bit without further loss.
        dest.writeFloat(this.balance);
        dest.writeLong(this.balanceId);
        dest.writeString(this.balanceNumber);
        dest.writeString(this.createTime);
        dest.writeInt(this.errorNum);
        dest.writeFloat(this.frozenBalance);
        dest.writeString(this.frozenDate);
        dest.writeString(this.payPassword);
        dest.writeString(this.unfrozenDate);
        dest.writeString(this.updateTime);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.userType);
        dest.writeFloat(this.withdrawalBalance);
    }

    /**
     * Reads in the write order. Swapping two same-typed lines, for example frozenDate and
     * unfrozenDate, would not throw but would silently exchange their values.
     */
    protected MyBalanceInfo(Parcel in) {
        this.balance = in.readFloat();
        this.balanceId = in.readLong();
        this.balanceNumber = in.readString();
        this.createTime = in.readString();
        this.errorNum = in.readInt();
        this.frozenBalance = in.readFloat();
        this.frozenDate = in.readString();
        this.payPassword = in.readString();
        this.unfrozenDate = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.userStatus = in.readInt();
        this.userType = in.readInt();
        this.withdrawalBalance = in.readFloat();
    }

    public static final Creator<MyBalanceInfo> CREATOR = new Creator<MyBalanceInfo>() {
        @Override
        public MyBalanceInfo createFromParcel(Parcel source) {
            return new MyBalanceInfo(source);
        }

        @Override
        public MyBalanceInfo[] newArray(int size) {
            return new MyBalanceInfo[size];
        }
    };
}
