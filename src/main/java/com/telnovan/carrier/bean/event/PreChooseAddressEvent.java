/*
 * Data-free marker type; its explicit constructor performs no work whatsoever.
 */
package com.telnovan.carrier.bean.event;

public class PreChooseAddressEvent {
    public PreChooseAddressEvent() {

    }
}
