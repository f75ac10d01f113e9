/*
 * Sign-up request; the two-argument constructor leaves phoneNumber and verifyCode null, and the
 * four-argument one sets them. roleCode starts as "carrier" in every instance unless it is
 * reassigned.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgSignUp {
    public NetMsgSignUp(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
    public NetMsgSignUp(String userName, String password, String phoneNumber, String verifyCode) {
        this.userName = userName;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public String userName;
    public String password;
    public String phoneNumber;
    public String verifyCode;
    public String roleCode = "carrier";
}
