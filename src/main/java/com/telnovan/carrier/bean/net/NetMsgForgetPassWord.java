/*
 * Password-reset request carrying a phone number, a role code, a verification code and the new
 * password. The ROLE_ constants list the named role strings, but the constructor accepts any
 * String as roleCode.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgForgetPassWord {
    public static final String ROLE_SHIPPER = "shipper";
    public static final String ROLE_CARRIER = "carrier";
    public static final String ROLE_DRIVER = "driver";

    public String phoneNumber;
    public String roleCode;
    public String verifyCode;
    public String password;

    public NetMsgForgetPassWord(String phoneNumber, String roleCode, String verifyCode, String password) {
        this.phoneNumber = phoneNumber;
        this.roleCode = roleCode;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
