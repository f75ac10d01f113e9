/*
 * Describes one bank card entry, with display details such as an icon and background color, and
 * passes it between Android components as a Parcelable. Serialization writes the fields in one
 * fixed sequence, and the Parcel constructor reads them in that sequence. The boolean here is
 * carried as an int rather than a byte, so both sides must keep using writeInt and readInt for it.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyBankCardInfo implements Parcelable {

    /**
     * Candidate values for cardType; the class itself never checks cardType against them.
     */
    public static final int CARD_TYPE_CMBC = 1;
    public static final int CARD_TYPE_ABC = 2;

    public String bankName;
    public String cardNum;
    public int cardType;
    public String cardTypeName;
    public String icon;
    public long bankcardId;
    public String backcolor;
    public String bankicon;
    public String openBankcode;
    public boolean transferAvailable;

    public MyBankCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.cardNum);
        dest.writeInt(this.cardType);
        dest.writeString(this.cardTypeName);
        dest.writeString(this.icon);
        dest.writeLong(this.bankcardId);
        dest.writeString(this.backcolor);
        dest.writeString(this.bankicon);
        dest.writeString(this.openBankcode);
        // Stored as an int of 1 or 0.
        dest.writeInt(this.transferAvailable ? 1 : 0);
    }

    protected MyBankCardInfo(Parcel in) {
        this.bankName = in.readString();
        this.cardNum = in.readString();
        this.cardType = in.readInt();
        this.cardTypeName = in.readString();
        this.icon = in.readString();
        this.bankcardId = in.readLong();
        this.backcolor = in.readString();
        this.bankicon = in.readString();
        this.openBankcode = in.readString();
        // Only exactly 1 counts as true; any other int read at this slot, such as 2, yields false.
        this.transferAvailable = in.readInt() == 1;
    }

    public static final Creator<MyBankCardInfo> CREATOR = new Creator<MyBankCardInfo>() {
        @Override
        public MyBankCardInfo createFromParcel(Parcel source) {
            return new MyBankCardInfo(source);
        }

        @Override
        public MyBankCardInfo[] newArray(int size) {
            return new MyBankCardInfo[size];
        }
    };
}
