package com.telnovan.carrier.bean;

/**
 * A bank card number as the server analysed it.
 */
public class AnalyzedBankCard {
    /**
     * Kept as a String so that leading zeros and long card numbers survive.
     */
    public String cardNum;
}
