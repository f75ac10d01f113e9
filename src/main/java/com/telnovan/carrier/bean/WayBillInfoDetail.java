/*
 * Holds the full record of one waybill and lets it travel between Android components as a Parcel.
 * The record covers amounts, pickup and delivery addresses with province, city and region names
 * and codes, contacts, driver, timestamps, state flags and two nested lists. writeToParcel
 * flattens every field in a fixed sequence, and the protected Parcel constructor reads them back
 * in exactly that sequence, so the two must always be edited together. CREATOR is how the platform
 * rebuilds instances; it delegates to that constructor. Fields are public and mutable, with no
 * validation anywhere.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WayBillInfoDetail implements Parcelable {

    public String actualDeliverTime;
    public String actualPickupTime;
    public float amountDeal;
    public float amountSettle;
    public long carrierId;
    public String createTime;
    public boolean deliver;
    public String deliverAddress;
    public long deliverAddressId;
    public String deliverCityCode;
    public String deliverCityName;
    public String deliverDate;
    public String deliverProvinceCode;
    public String deliverProvinceName;
    public String deliverRegionCode;
    public String deliverRegionName;
    public String deliverUserName;
    public String deliverUserPhone;
    public String driverName;
    public String driverTelphone;
    public String exceptionContent;
    public long id;
    public String orderNumber;
    public String originAddress;
    /**
     * Unlike deliverAddressId, which is a long, this id is a String, so it is parceled with
     * writeString and readString; changing its type means changing both parcel methods in step.
     */
    public String originAddressId;
    public String originCityCode;
    public String originCityName;
    public String originProvinceCode;
    public String originProvinceName;
    public String originRegionCode;
    public String originRegionName;
    public String originUserName;
    public String originUserPhone;
    public String pickUpCarCode;
    public boolean pickup;
    public String pickupDate;
    public String pickupTimes;
    public String placeTime;
    public String plateNumber;
    public String publishTime;
    public String remark;
    public int state;
    public String updateTime;
    public boolean used;
    public int vehicleCount;
    public String wayBillNumber;
    public String ossUserPhone;
    public String smallCount;
    public String largeCount;
    /**
     * Both nested lists go through writeTypedList and createTypedArrayList, so a null list comes
     * back as null and an empty list comes back as an empty ArrayList.
     */
    public List<TransportInfo> bTransportInfoVos;
    public List<OrderVehicleInfo> vehicleListVo;

    /**
     * Leaves every field at its Java default (null, 0, 0f or false) until it is assigned directly.
     */
    public WayBillInfoDetail() {

    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, and it does not follow the declaration order:
        // bTransportInfoVos comes fifth, and vehicleListVo comes after wayBillNumber. The Parcel
        // constructor must mirror this order one for one, or later values land in the wrong
        // fields; same-typed neighbours would be swapped without any error.
        dest.writeString(this.actualDeliverTime);
        dest.writeString(this.actualPickupTime);
        dest.writeFloat(this.amountDeal);
        dest.writeFloat(this.amountSettle);
        // Each element is written through its own Parcelable writer, and the reader needs
        // TransportInfo.CREATOR to rebuild them.
        dest.writeTypedList(this.bTransportInfoVos);
        dest.writeLong(this.carrierId);
        dest.writeString(this.createTime);
        // Each boolean is stored as one byte, 1 for true and 0 for false; pickup and used follow
        // the same scheme below.
        dest.writeByte(this.deliver ? (byte) 1 : (byte) 0);
        dest.writeString(this.deliverAddress);
        dest.writeLong(this.deliverAddressId);
        dest.writeString(this.deliverCityCode);
        dest.writeString(this.deliverCityName);
        dest.writeString(this.deliverDate);
        dest.writeString(this.deliverProvinceCode);
        dest.writeString(this.deliverProvinceName);
        dest.writeString(this.deliverRegionCode);
        dest.writeString(this.deliverRegionName);
        dest.writeString(this.deliverUserName);
        dest.writeString(this.deliverUserPhone);
        dest.writeString(this.driverName);
        dest.writeString(this.driverTelphone);
        dest.writeString(this.exceptionContent);
        dest.writeLong(this.id);
        dest.writeString(this.orderNumber);
        dest.writeString(this.originAddress);
        dest.writeString(this.originAddressId);
        dest.writeString(this.originCityCode);
        dest.writeString(this.originCityName);
        dest.writeString(this.originProvinceCode);
        dest.writeString(this.originProvinceName);
        dest.writeString(this.originRegionCode);
        dest.writeString(this.originRegionName);
        dest.writeString(this.originUserName);
        dest.writeString(this.originUserPhone);
        dest.writeString(this.pickUpCarCode);
        dest.writeByte(this.pickup ? (byte) 1 : (byte) 0);
        dest.writeString(this.pickupDate);
        dest.writeString(this.pickupTimes);
        dest.writeString(this.placeTime);
        dest.writeString(this.plateNumber);
        dest.writeString(this.publishTime);
        dest.writeString(this.remark);
        dest.writeInt(this.state);
        dest.writeString(this.updateTime);
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vehicleCount);
        dest.writeString(this.wayBillNumber);
        // This list sits between wayBillNumber and ossUserPhone here, and it must be read back at
        // that same position.
        dest.writeTypedList(this.vehicleListVo);
        dest.writeString(this.ossUserPhone);
        dest.writeString(this.smallCount);
        dest.writeString(this.largeCount);
    }

    /**
     * Reads fields in the same order that writeToParcel wrote them. The data must come from this
     * class's writer, because the parcel carries no field names to realign on.
     */
    protected WayBillInfoDetail(Parcel in) {
        this.actualDeliverTime = in.readString();
        this.actualPickupTime = in.readString();
        this.amountDeal = in.readFloat();
        this.amountSettle = in.readFloat();
        this.bTransportInfoVos = in.createTypedArrayList(TransportInfo.CREATOR);
        this.carrierId = in.readLong();
        this.createTime = in.readString();
        // Any nonzero byte counts as true, so the 1 or 0 written above round-trips exactly.
        this.deliver = in.readByte() != 0;
        this.deliverAddress = in.readString();
        this.deliverAddressId = in.readLong();
        this.deliverCityCode = in.readString();
        this.deliverCityName = in.readString();
        this.deliverDate = in.readString();
        this.deliverProvinceCode = in.readString();
        this.deliverProvinceName = in.readString();
        this.deliverRegionCode = in.readString();
        this.deliverRegionName = in.readString();
        this.deliverUserName = in.readString();
        this.deliverUserPhone = in.readString();
        this.driverName = in.readString();
        this.driverTelphone = in.readString();
        this.exceptionContent = in.readString();
        this.id = in.readLong();
        this.orderNumber = in.readString();
        this.originAddress = in.readString();
        this.originAddressId = in.readString();
        this.originCityCode = in.readString();
        this.originCityName = in.readString();
        this.originProvinceCode = in.readString();
        this.originProvinceName = in.readString();
        this.originRegionCode = in.readString();
        this.originRegionName = in.readString();
        this.originUserName = in.readString();
        this.originUserPhone = in.readString();
        this.pickUpCarCode = in.readString();
        this.pickup = in.readByte() != 0;
        this.pickupDate = in.readString();
        this.pickupTimes = in.readString();
        this.placeTime = in.readString();
        this.plateNumber = in.readString();
        this.publishTime = in.readString();
        this.remark = in.readString();
        this.state = in.readInt();
        this.updateTime = in.readString();
        this.used = in.readByte() != 0;
        this.vehicleCount = in.readInt();
        this.wayBillNumber = in.readString();
        this.vehicleListVo = in.createTypedArrayList(OrderVehicleInfo.CREATOR);
        this.ossUserPhone = in.readString();
        this.smallCount = in.readString();
        this.largeCount = in.readString();
    }

    /**
     * The platform looks up this static field to rebuild a WayBillInfoDetail from a Parcel or to
     * allocate arrays of it.
     */
    public static final Parcelable.Creator<WayBillInfoDetail> CREATOR = new Parcelable.Creator<WayBillInfoDetail>() {
        @Override
        public WayBillInfoDetail createFromParcel(Parcel source) {
            return new WayBillInfoDetail(source);
        }

        @Override
        public WayBillInfoDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the caller then fills.
            return new WayBillInfoDetail[size];
        }
    };
}
