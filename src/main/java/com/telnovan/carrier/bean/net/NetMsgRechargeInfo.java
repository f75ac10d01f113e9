/*
 * Recharge request pairing a channel String with a float amount.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgRechargeInfo {
    public NetMsgRechargeInfo(String channel, float amount) {
        this.channel = channel;
        this.amount = amount;
    }

    public String channel;
    public float amount;
}
