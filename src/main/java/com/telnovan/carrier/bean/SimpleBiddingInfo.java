/*
 * Plain data holder for an amount, a carrier user id and a remaining time, with no logic.
 */
package com.telnovan.carrier.bean;

public class SimpleBiddingInfo {

    public float amount;
    public int carrierUserId;
    public int remainingTime;
}
