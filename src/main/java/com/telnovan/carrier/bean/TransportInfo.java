/*
 * Carries a transport state with its description and time, plus a list of logistic reports that
 * each name an address, a driver and a plate, and moves both levels through an Android Parcel. The
 * outer writeToParcel hands the list to writeTypedList, which calls each Logistic's own
 * writeToParcel. Reading uses createTypedArrayList with Logistic.CREATOR, so the nested class's
 * write and read orders must agree as well as the outer ones.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransportInfo implements Parcelable {

    public String description;
    public int state;
    public String stateTag;
    public String stateTime;
    public List<Logistic> logistics;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeInt(this.state);
        dest.writeString(this.stateTag);
        dest.writeString(this.stateTime);
        // Writes the list size and then each element through its own writeToParcel; a null list is
        // written in a form that reads back as null.
        dest.writeTypedList(this.logistics);
    }

    public TransportInfo() {
    }

    protected TransportInfo(Parcel in) {
        this.description = in.readString();
        this.state = in.readInt();
        this.stateTag = in.readString();
        this.stateTime = in.readString();
        // Uses Logistic.CREATOR to rebuild each element into a new ArrayList. It yields null if a
        // null list was written, so logistics may be null after unparceling.
        this.logistics = in.createTypedArrayList(Logistic.CREATOR);
    }

    public static final Creator<TransportInfo> CREATOR = new Creator<TransportInfo>() {
        @Override
        public TransportInfo createFromParcel(Parcel source) {
            return new TransportInfo(source);
        }

        @Override
        public TransportInfo[] newArray(int size) {
            return new TransportInfo[size];
        }
    };

    /**
     * One reported logistics event. It is parcelable on its own so that it can sit inside
     * TransportInfo's typed list.
     */
    public static class Logistic implements Parcelable {

        public String address;
        public String createTime;
        public String driverCardNo;
        public String driverName;
        public String driverPhone;
        public int id;
        public String licensePlateNum;
        public String orderCode;
        public String reportTime;
        public String updateTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.createTime);
            dest.writeString(this.driverCardNo);
            dest.writeString(this.driverName);
            dest.writeString(this.driverPhone);
            // id is an int, so it is written with writeInt and must be read with readInt at the
            // same position.
            dest.writeInt(this.id);
            dest.writeString(this.licensePlateNum);
            dest.writeString(this.orderCode);
            dest.writeString(this.reportTime);
            dest.writeString(this.updateTime);
        }

        public Logistic() {
        }

        /**
         * Reads fields in the order Logistic.writeToParcel writes them. A mismatch here shifts
         * every later field of this element and of every element after it in the list.
         */
        protected Logistic(Parcel in) {
            this.address = in.readString();
            this.createTime = in.readString();
            this.driverCardNo = in.readString();
            this.driverName = in.readString();
            this.driverPhone = in.readString();
            this.id = in.readInt();
            this.licensePlateNum = in.readString();
            this.orderCode = in.readString();
            this.reportTime = in.readString();
            this.updateTime = in.readString();
        }

        public static final Creator<Logistic> CREATOR = new Creator<Logistic>() {
            @Override
            public Logistic createFromParcel(Parcel source) {
                return new Logistic(source);
            }

            @Override
            public Logistic[] newArray(int size) {
                return new Logistic[size];
            }
        };
    }
}
