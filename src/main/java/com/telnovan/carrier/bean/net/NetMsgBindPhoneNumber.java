/*
 * Pairs a phone number with its verification code as one message object, both set by the
 * constructor.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgBindPhoneNumber {
    public NetMsgBindPhoneNumber(String phoneNumber, String verifyCode) {
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public String phoneNumber;
    public String verifyCode;
}
