/*
 * Verification-code request holding a phone number and a role code. Its ROLE_ constants match
 * those in NetMsgForgetPassWord and are not enforced.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgForgetPassWordVerifyCode {
    public static final String ROLE_SHIPPER = "shipper";
    public static final String ROLE_CARRIER = "carrier";
    public static final String ROLE_DRIVER = "driver";
    public String roleCode;
    public String phoneNumber;

    public NetMsgForgetPassWordVerifyCode(String phoneNumber, String roleCode) {
        this.phoneNumber = phoneNumber;
        this.roleCode = roleCode;
    }
}
