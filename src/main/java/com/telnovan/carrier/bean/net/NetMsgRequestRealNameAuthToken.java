/*
 * Token request whose only field, the package-private type, starts as TYPE_REAL_NAME_AUTH (1).
 */
package com.telnovan.carrier.bean.net;

public class NetMsgRequestRealNameAuthToken {
    public static final int TYPE_REAL_NAME_AUTH = 1;
    int type = TYPE_REAL_NAME_AUTH;
}
