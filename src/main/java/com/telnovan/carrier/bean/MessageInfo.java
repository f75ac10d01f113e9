/*
 * Holds one notification message and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens every field in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. The two must stay in step, because
 * Parcel values carry no field names, only positions.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageInfo implements Parcelable {

    /**
     * Candidate values for messageType; nothing in this class checks that messageType holds one of
     * them.
     */
    public static final int TYPE_MESSAGE_ORDER_INFO = 1;

    public static final int TYPE_MESSAGE_SYSTEM = 2;

    public String createTime;
    public long id;
    public boolean isRead;
    public String messageContent;
    public String messageTitle;
    public int messageType;
    public String orderNumber;
    public boolean status;
    public String updateTime;
    public String wayBillNumber;
    public boolean waybill;

    public MessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeLong(this.id);
        // A boolean is stored as a single byte of 1 or 0, and the constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.messageContent);
        dest.writeString(this.messageTitle);
        dest.writeInt(this.messageType);
        dest.writeString(this.orderNumber);
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
        dest.writeString(this.wayBillNumber);
        dest.writeByte(this.waybill ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel writes. A new field has to be added at the same
     * position in both methods, or every later value is read from the wrong slot.
     */
    protected MessageInfo(Parcel in) {
        this.createTime = in.readString();
        this.id = in.readLong();
        this.isRead = in.readByte() != 0;
        this.messageContent = in.readString();
        this.messageTitle = in.readString();
        this.messageType = in.readInt();
        this.orderNumber = in.readString();
        this.status = in.readByte() != 0;
        this.updateTime = in.readString();
        this.wayBillNumber = in.readString();
        this.waybill = in.readByte() != 0;
    }

    /**
     * Android looks this static field up by name to rebuild instances; newArray lets it allocate
     * typed arrays of the right size.
     */
    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
