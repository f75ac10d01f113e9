/*
 * Payment request with an amount, a channel and an order number. The four-argument constructor
 * also sets payPassword; the three-argument one leaves it null.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgPayment {
    public NetMsgPayment(float amount, String channel, String orderNumber, String payPassword) {
        this.amount = amount;
        this.channel = channel;
        this.orderNumber = orderNumber;
        this.payPassword = payPassword;
    }
    public NetMsgPayment(float amount, String channel, String orderNumber) {
        this.amount = amount;
        this.channel = channel;
        this.orderNumber = orderNumber;
    }
    public float amount;
    public String channel;
    public String orderNumber;
    public String payPassword;
}
