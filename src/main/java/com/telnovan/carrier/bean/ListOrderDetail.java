package com.telnovan.carrier.bean;

import java.util.List;

/**
 * 竞价订单列表项; countDown is the seconds left and is counted down in place by the list.
 */
public class ListOrderDetail {

    public String orderNumber;
    public int countDown;
    public String originProvinceName;
    public String originCityName;
    public String deliverProvinceName;
    public String deliverCityName;
    public String deliverDate;
    public boolean pickup;
    public float currentLowestAmount;
    public float amountExpect;
    public boolean canOfferAmountExpect;
    /**
     * 0 means this carrier has not bid on the order.
     */
    public float carrierBiddingAmount;
    public List<String> vehicleInfo;

    /**
     * Joins each vehicleInfo entry followed by one space, as WayBillInfo does. Returns "" when the
     * list is null.
     */
    public String getVehicleInfoDetail() {
        if (vehicleInfo == null) return "";
        String str = "";
        for (String vi : vehicleInfo) {
            // Every entry gets a trailing space, the last one too: ["2 small", "1 large"] gives "2
            // small 1 large ". A null entry adds "null ".
            str += vi + " ";
        }
        return str;
    }
}
