package com.telnovan.carrier.bean;

/**
 * Deposit and real-name check for an order. code is copied from the response by OrderController
 * (100002 ready, 100001 deposit to pay, 200001 real-name needed); amount is the deposit.
 */
public class CheckDepositResult {
    public int code;
    public float amount;

    /**
     * No-argument constructor. code and amount start at 0 until they are set.
     */
    public CheckDepositResult() {
    }
}
