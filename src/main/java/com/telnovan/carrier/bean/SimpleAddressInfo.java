/*
 * Holds an area's display name and code, set at construction, and carries the pair between screens
 * as a Parcelable. The name is written before the code, and the Parcel constructor reads them back
 * in that same order; CREATOR is what the platform uses to rebuild single entries and arrays of
 * them.
 */
package com.telnovan.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable area entry (province, city or county): its name and area code.
 */
public class SimpleAddressInfo implements Parcelable {

    private String name;
    private String code;

    public SimpleAddressInfo(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected SimpleAddressInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Creator<SimpleAddressInfo> CREATOR = new Creator<SimpleAddressInfo>() {
        @Override
        public SimpleAddressInfo createFromParcel(Parcel source) {
            return new SimpleAddressInfo(source);
        }

        @Override
        public SimpleAddressInfo[] newArray(int size) {
            return new SimpleAddressInfo[size];
        }
    };
}
