/*
 * Plain data holder for one waybill, covering route, dates, driver, amount, state and vehicle
 * details, with one helper that formats the vehicle strings into a single line.
 */
package com.telnovan.carrier.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运费单
 */
public class WayBillInfo {

    public String actualDeliverTime;
    public String actualPickupTime;
    public float amountDeal;
    public String cancelContent;
    public String dealTime;
    public String deliverCityName;
    public String deliverDate;
    public String deliverProvinceName;
    public String deliverRegionName;
    public String driverName;
    public String driverTelPhone;
    public String orderCancelNodeValue;
    public String orderCancelTime;
    public String orderNumber;
    public String originCityName;
    public String originProvinceName;
    public String originRegionName;
    public String pickUpCarCode;
    public boolean pickup;
    public String pickupDate;
    public String pickupTimes;
    public String platNumber;
    public String punishment;
    public int state;
    public String wayBillNumber;
    /**
     * Starts as an empty list, whereas vehicleInfo below starts as null and is handled by
     * getVehicleInfoDetail.
     */
    public List<VehicleInfo> vehicleInfos = new ArrayList<>();
    public List<String> vehicleInfo;

    /**
     * Appends each entry followed by a space, so ["A", "B"] gives "A B " with a trailing space. A
     * null or empty list gives "", and a null entry adds "null ".
     */
    public String getVehicleInfoDetail() {
        if (vehicleInfo == null) return "";
        String str = "";
        for (String vi : vehicleInfo) {
            str += vi + " ";
        }
        return str;
    }
}
