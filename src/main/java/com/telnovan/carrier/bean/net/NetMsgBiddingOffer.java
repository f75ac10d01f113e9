/*
 * Bid request pairing an order number with a bid amount, which is kept as a String rather than a
 * number.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgBiddingOffer {
    public NetMsgBiddingOffer(String orderNumber, String amountBidding) {
        this.orderNumber = orderNumber;
        this.amountBidding = amountBidding;
    }

    public String orderNumber;
    public String amountBidding;
}
