/*
 * Request body holding one password String, stored exactly as passed.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgBindPassWord {
    public NetMsgBindPassWord(String password) {
        this.password = password;
    }

    public String password;
}
