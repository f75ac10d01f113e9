/*
 * Wraps one id in a single-element ids array; setId replaces the whole array.
 */
package com.telnovan.carrier.bean.net;

public class NetMsgMessageInfoSetRead {
    public NetMsgMessageInfoSetRead(long id) {
        setId(id);
    }

    public void setId(long id) {
        this.ids = new long[]{id};
    }

    public long[] ids;
}
