/*
 * Summarizes a user's wallet state, meaning balance amounts, whether a pay password exists and
 * whether person authentication passed, and packs it into an Android Parcel for transfer between
 * components. writeToParcel and the Parcel constructor walk the fields in one shared order, and
 * CREATOR calls that constructor. No public constructor is declared, and because a constructor
 * exists Java adds no default one, so code outside this package and its subclasses gets instances
 * through CREATOR.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWalletInfo implements Parcelable {

    public float balance;
    public long balanceId;
    public String balanceNumber;
    public int errorNum;
    public boolean existPayPassword;
    public float frozenBalance;
    public boolean personAuthenPass;
    public String realName;
    public int userStatus;
    public float withdrawalBalance;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.balance);
        dest.writeLong(this.balanceId);
        dest.writeString(this.balanceNumber);
        dest.writeInt(this.errorNum);
        // A boolean becomes a byte of 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte(this.existPayPassword ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.frozenBalance);
        dest.writeByte(this.personAuthenPass ? (byte) 1 : (byte) 0);
        dest.writeString(this.realName);
        dest.writeInt(this.userStatus);
        dest.writeFloat(this.withdrawalBalance);
    }

    /**
     * The order must match writeToParcel exactly. Reading a float where an int was written yields
     * a wrong value rather than an error.
     */
    protected MyWalletInfo(Parcel in) {
        this.balance = in.readFloat();
        this.balanceId = in.readLong();
        this.balanceNumber = in.readString();
        this.errorNum = in.readInt();
        this.existPayPassword = in.readByte() != 0;
        this.frozenBalance = in.readFloat();
        this.personAuthenPass = in.readByte() != 0;
        this.realName = in.readString();
        this.userStatus = in.readInt();
        this.withdrawalBalance = in.readFloat();
    }

    public static final Creator<MyWalletInfo> CREATOR = new Creator<MyWalletInfo>() {
        @Override
        public MyWalletInfo createFromParcel(Parcel source) {
            return new MyWalletInfo(source);
        }

        @Override
        public MyWalletInfo[] newArray(int size) {
            return new MyWalletInfo[size];
        }
    };
}
