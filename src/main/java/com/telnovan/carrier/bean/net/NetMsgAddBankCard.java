/*
 * Request body pairing a card number with a phone number, both stored as given.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgAddBankCard {
    public NetMsgAddBankCard(String cardNum, String phone) {
        this.cardNum = cardNum;
        this.phone = phone;
    }

    public String cardNum;
    public String phone;
}
