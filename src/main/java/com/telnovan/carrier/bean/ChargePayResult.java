package com.telnovan.carrier.bean;

/**
 * Whether a recharge has been paid.
 */
public class ChargePayResult {
    /**
     * A primitive, so a reply without this field reads as unpaid.
     */
    public boolean paid;
}
