/*
 * Pay-password request; TYPE_SET_UP (1) and TYPE_CHANGE (2) name its type values. Neither
 * constructor checks that the type passed matches the constructor used.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgSetupPayPass {
    public NetMsgSetupPayPass(int type, String oldPassword, long id, String newPassword, String confirmPassword) {
        this.type = type;
        oldpayPassword = oldPassword;
        balanceId = id;
        newpayPassword = newPassword;
        confirmPayPassword = confirmPassword;
    }

    /**
     * Leaves oldpayPassword null, unlike the five-argument constructor, which sets it from
     * oldPassword.
     */
    public NetMsgSetupPayPass(int type, long id, String newPassword, String confirmPassword) {
        this.type = type;
        balanceId = id;
        newpayPassword = newPassword;
        confirmPayPassword = confirmPassword;
    }

    public static final int TYPE_SET_UP = 1;
    public static final int TYPE_CHANGE = 2;

    public int type;

    public String oldpayPassword;
    public long balanceId;
    public String newpayPassword;
    public String confirmPayPassword;
}
