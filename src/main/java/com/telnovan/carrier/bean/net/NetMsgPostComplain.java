/*
 * Complaint request holding an order number, an int type and the content text; the type value is
 * not checked here.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgPostComplain {
    public NetMsgPostComplain(String orderNumber, int type, String content) {
        this.orderNumber = orderNumber;
        this.type = type;
        this.content = content;
    }

    public String orderNumber;
    public int type;
    public String content;
}
