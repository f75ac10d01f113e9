package com.telnovan.carrier.bean;

/**
 * Result of a bid or a sec-kill. code is copied from the response by OrderController; with code
 * 100001 the deposit must be paid first and amount is the deposit.
 */
public class BiddingOffer {
    /**
     * A plain int, so it is 0 when never set. Only 100001 has a stated meaning.
     */
    public int code;
    public float amount;
}
