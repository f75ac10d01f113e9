/*
 * Holds the new and old passwords; the constructor's originPassword argument is stored in the
 * oldPassword field.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgChangePassWord {
    public NetMsgChangePassWord(String password, String originPassword) {
        this.password = password;
        this.oldPassword = originPassword;
    }

    public String password;
    public String oldPassword;
}
