/*
 * Payment-result query with an id and a type. The constructor's type argument is stored in object,
 * and the named values for it are CHANNEL_CHARGE and CHANNEL_TRANSFER.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgQueryPayResult {
    public NetMsgQueryPayResult(String id, String type) {
        this.id = id;
        object = type;
    }

    public String id;
    public String object;
    public static String CHANNEL_CHARGE = "charge";
    public static String CHANNEL_TRANSFER = "transfer";
}
