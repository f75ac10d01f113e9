/*
 * Data-free marker type; only its class distinguishes it from other event objects.
 */
package com.telnovan.carrier.bean.event;

public class AddBankCardEvent {
    public AddBankCardEvent(){

    }
}
