/*
 * Wraps an int list type behind a getter and a setter. TYPE_BIDDING (2) is the only named value,
 * and any other int is accepted unchecked.
 */
package com.telnovan.carrier.bean.event;

public class ShowOrderListEvent {
    public static final int TYPE_BIDDING = 2;

    public ShowOrderListEvent(int orderListType) {
        this.orderListType = orderListType;
    }

    private int orderListType;

    public int getOrderListType() {
        return orderListType;
    }

    public void setOrderListType(int orderListType) {
        this.orderListType = orderListType;
    }
}
