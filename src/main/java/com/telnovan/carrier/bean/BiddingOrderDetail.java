/*
 * Holds one bidding order as the server sends it and carries it between screens as a Parcelable.
 * Every field is written and read back in one fixed sequence, with the vehicle list as a typed
 * list of the nested Vehicle parcelable and each boolean as a single byte.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable bidding order detail; writeToParcel and the Parcel constructor must list fields in
 * the same order. countDown is the seconds left and is counted down in place by the screen.
 */
public class BiddingOrderDetail implements Parcelable {

    public String orderNumber;
    public String originProvinceName;
    public String originCityName;
    public String deliverProvinceName;
    public String deliverCityName;
    public List<Vehicle> vehicleListVo;
    /**
     * Shown instead of vehicleListVo when that list is empty.
     */
    public String smallCount;
    public String largeCount;
    public String remark;
    /**
     * The lowest bid so far; RecommendSubscribeOrderDetailActivity starts the bid from it when
     * canOfferAmountExpect is false.
     */
    public float currentLowestAmount;
    public float amountExpect;
    /**
     * 秒单价
     */
    public float amountSecond;
    /**
     * false once both offers are used.
     */
    public boolean canOffer;
    /**
     * When true, the owner's amountExpect may be offered and becomes the starting bid on the
     * recommend and subscribe screen.
     */
    public boolean canOfferAmountExpect;
    /**
     * This carrier's last offer; BiddingOrderDetailActivity starts the bid from it.
     */
    public float carrierBiddingAmount;
    public int offerTimes;
    public boolean pickup;
    public String pickupDate;
    public String deliverDate;
    public int countDown;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNumber);
        dest.writeString(this.originProvinceName);
        dest.writeString(this.originCityName);
        dest.writeString(this.deliverProvinceName);
        dest.writeString(this.deliverCityName);
        // writeTypedList marks a null list so that createTypedArrayList reads it back as null, so
        // an absent vehicle list stays null rather than turning empty.
        dest.writeTypedList(this.vehicleListVo);
        dest.writeString(this.smallCount);
        dest.writeString(this.largeCount);
        dest.writeString(this.remark);
        dest.writeFloat(this.currentLowestAmount);
        dest.writeFloat(this.amountExpect);
        dest.writeFloat(this.amountSecond);
        // Each boolean goes out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.canOffer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canOfferAmountExpect ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.carrierBiddingAmount);
        dest.writeInt(this.offerTimes);
        dest.writeByte(this.pickup ? (byte) 1 : (byte) 0);
        dest.writeString(this.pickupDate);
        dest.writeString(this.deliverDate);
        dest.writeInt(this.countDown);
    }

    /**
     * Must read in exactly the order writeToParcel wrote; adding a field to one method but not the
     * other shifts every later value, so a float could land in a boolean's byte.
     */
    protected BiddingOrderDetail(Parcel in) {
        this.orderNumber = in.readString();
        this.originProvinceName = in.readString();
        this.originCityName = in.readString();
        this.deliverProvinceName = in.readString();
        this.deliverCityName = in.readString();
        // Vehicle.CREATOR rebuilds each element, and the list comes back as an ArrayList.
        this.vehicleListVo = in.createTypedArrayList(Vehicle.CREATOR);
        this.smallCount = in.readString();
        this.largeCount = in.readString();
        this.remark = in.readString();
        this.currentLowestAmount = in.readFloat();
        this.amountExpect = in.readFloat();
        this.amountSecond = in.readFloat();
        this.canOffer = in.readByte() != 0;
        this.canOfferAmountExpect = in.readByte() != 0;
        this.carrierBiddingAmount = in.readFloat();
        this.offerTimes = in.readInt();
        this.pickup = in.readByte() != 0;
        this.pickupDate = in.readString();
        this.deliverDate = in.readString();
        this.countDown = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild single objects and
     * arrays of them.
     */
    public static final Creator<BiddingOrderDetail> CREATOR = new Creator<BiddingOrderDetail>() {
        @Override
        public BiddingOrderDetail createFromParcel(Parcel source) {
            return new BiddingOrderDetail(source);
        }

        @Override
        public BiddingOrderDetail[] newArray(int size) {
            return new BiddingOrderDetail[size];
        }
    };

    /**
     * One vehicle group of the order; vehicleModelCount is its display text.
     */
    public static class Vehicle implements Parcelable {

        public String vehicleModelCount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With a single field, a Vehicle's parcel is just one string, read back by its
            // protected constructor.
            dest.writeString(this.vehicleModelCount);
        }

        protected Vehicle(Parcel in) {
            this.vehicleModelCount = in.readString();
        }

        public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
            @Override
            public Vehicle createFromParcel(Parcel source) {
                return new Vehicle(source);
            }

            @Override
            public Vehicle[] newArray(int size) {
                return new Vehicle[size];
            }
        };
    }
}
