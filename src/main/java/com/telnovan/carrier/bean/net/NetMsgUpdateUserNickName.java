/*
 * Rename request whose nickname argument goes into a field named userName.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgUpdateUserNickName {
    public NetMsgUpdateUserNickName(String userName) {
        this.userName = userName;
    }

    public String userName;
}
