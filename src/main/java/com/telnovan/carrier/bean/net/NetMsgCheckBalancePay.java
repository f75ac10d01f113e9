/*
 * Request body with a single float amount, set at construction.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgCheckBalancePay {
    public NetMsgCheckBalancePay(float amount) {
        this.amount = amount;
    }

    public float amount;
}
