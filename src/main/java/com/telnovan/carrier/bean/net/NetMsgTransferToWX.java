/*
 * Transfer request holding an openId, a float amount and the pay password, all stored as passed.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgTransferToWX {
    public NetMsgTransferToWX(String openId, float amount, String payPassword) {
        this.openId = openId;
        this.amount = amount;
        this.payPassword = payPassword;
    }

    public String openId;
    public float amount;
    public String payPassword;
}
