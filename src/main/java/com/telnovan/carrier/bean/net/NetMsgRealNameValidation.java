/*
 * Real-name check request holding an int type, a card number and a real name, all stored as given.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgRealNameValidation {

    public NetMsgRealNameValidation(int type, String cardNo, String realName) {
        this.type = type;
        this.cardNo = cardNo;
        this.realName = realName;
    }

    public int type;
    public String cardNo;
    public String realName;
}
