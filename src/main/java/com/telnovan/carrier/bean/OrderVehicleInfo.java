/*
 * Groups a vehicle model, its count as text and the list of VINs for an order, and moves them
 * through an Android Parcel in a fixed field order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderVehicleInfo implements Parcelable {

    public String vehicleModel;
    public String vehicleModelCount;
    public List<String> vins;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vehicleModel);
        dest.writeString(this.vehicleModelCount);
        // writeStringList records the list length before the items, and a null list is written as
        // a null marker rather than as an empty list.
        dest.writeStringList(this.vins);
    }

    public OrderVehicleInfo() {
    }

    protected OrderVehicleInfo(Parcel in) {
        this.vehicleModel = in.readString();
        this.vehicleModelCount = in.readString();
        // Builds a new ArrayList from the parcel. It returns null when a null list was written, so
        // vins can be null after unparceling.
        this.vins = in.createStringArrayList();
    }

    public static final Creator<OrderVehicleInfo> CREATOR = new Creator<OrderVehicleInfo>() {
        @Override
        public OrderVehicleInfo createFromParcel(Parcel source) {
            return new OrderVehicleInfo(source);
        }

        @Override
        public OrderVehicleInfo[] newArray(int size) {
            return new OrderVehicleInfo[size];
        }
    };
}
