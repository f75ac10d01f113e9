package com.telnovan.carrier.bean;

/**
 * 线路订阅: the origin and the destinations as display text, and the group code that enables or
 * disables the line.
 */
public class LineSubscriptionInfo {

    public String orignValue;
    public String groupCode;
    /**
     * Unlike the other two fields, this one is read only through getDeliverValue.
     */
    private String deliverValue;

    public String getDeliverValue() {
        return deliverValue;
    }
}
