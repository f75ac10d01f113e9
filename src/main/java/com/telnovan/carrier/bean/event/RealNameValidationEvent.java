/*
 * Bundles a real name and a card number, both stored exactly as passed, including nulls.
 */
package com.telnovan.carrier.bean.event;

public class RealNameValidationEvent {
    public RealNameValidationEvent(String realName, String cardNo) {
        this.realName = realName;
        this.cardNo = cardNo;
    }

    public String realName;
    public String cardNo;
}
