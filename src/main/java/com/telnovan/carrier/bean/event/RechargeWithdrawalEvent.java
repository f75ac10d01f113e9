/*
 * Carries one float amount, set at construction and publicly writable afterwards.
 */
package com.telnovan.carrier.bean.event;

public class RechargeWithdrawalEvent {
    public RechargeWithdrawalEvent(float amount) {
        this.amount = amount;
    }
    public float amount;
}
