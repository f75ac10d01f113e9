/*
 * Request body whose constructor argument is stored under the field name payPassword.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgCheckPayPass {
    public NetMsgCheckPayPass(String password) {
        payPassword = password;
    }

    public String payPassword;
}
