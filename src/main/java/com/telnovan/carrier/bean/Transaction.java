/*
 * Records one account transaction, with its amount, income or expense type, channel, result and
 * related order or waybill, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one field order, and CREATOR rebuilds instances
 * through that constructor. getPayKind builds a display string from two of the fields.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {

    /**
     * Candidate values for incomeExpendType, -1 here and 1 below; nothing in this class checks the
     * field against them.
     */
    public static final int TYPE_WITHDRAWAL = -1;

    public static final int TYPE_RECHARGE = 1;

    public String occurModel;
    public String orderNumber;
    public String paySerial;
    public float dealAmount;
    public int incomeExpendType;
    public String tradeResult;
    public String tradeChannel;
    public String tradeDescription;
    public String transactionDate;
    public long transactionId;
    public boolean waybill;
    public String wayBillNumber;

    public Transaction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.occurModel);
        dest.writeString(this.orderNumber);
        dest.writeString(this.paySerial);
        dest.writeFloat(this.dealAmount);
        dest.writeInt(this.incomeExpendType);
        dest.writeString(this.tradeResult);
        dest.writeString(this.tradeChannel);
        dest.writeString(this.tradeDescription);
        dest.writeString(this.transactionDate);
        dest.writeLong(this.transactionId);
        dest.writeByte(this.waybill ? (byte) 1 : (byte) 0);
        dest.writeString(this.wayBillNumber);
    }

    /**
     * Reads back in writeToParcel's order. dealAmount is a float and transactionId a long, so
     * their read calls must match those types.
     */
    protected Transaction(Parcel in) {
        this.occurModel = in.readString();
        this.orderNumber = in.readString();
        this.paySerial = in.readString();
        this.dealAmount = in.readFloat();
        this.incomeExpendType = in.readInt();
        this.tradeResult = in.readString();
        this.tradeChannel = in.readString();
        this.tradeDescription = in.readString();
        this.transactionDate = in.readString();
        this.transactionId = in.readLong();
        this.waybill = in.readByte() != 0;
        this.wayBillNumber = in.readString();
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    /**
     * Joins occurModel and tradeChannel with a colon and a space: "A" and "B" give "A: B". A null
     * field appears as the text null, as in "null: B".
     */
    public String getPayKind() {
        return occurModel + ": " + tradeChannel;
    }
}
