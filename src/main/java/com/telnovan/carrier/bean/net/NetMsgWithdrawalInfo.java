/*
 * Withdrawal request with a channel, a bank-card id and a float amount. Only the four-argument
 * constructor sets payPassword; the three-argument one leaves it null.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgWithdrawalInfo {
    public NetMsgWithdrawalInfo(String channel, long bankcardId, float amount) {
        this.channel = channel;
        this.bankcardId = bankcardId;
        this.amount = amount;
    }

    public NetMsgWithdrawalInfo(String channel, long bankcardId, float amount, String payPassword) {
        this.channel = channel;
        this.bankcardId = bankcardId;
        this.amount = amount;
        this.payPassword = payPassword;
    }

    public String channel;
    public long bankcardId;
    public float amount;
    public String payPassword;
}
