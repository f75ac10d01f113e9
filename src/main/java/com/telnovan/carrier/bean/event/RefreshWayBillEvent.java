/*
 * Carries an int position, stored unchecked, so negative values pass through too.
 */
package com.telnovan.carrier.bean.event;

public class RefreshWayBillEvent {

    public RefreshWayBillEvent(int position) {
        this.position = position;
    }

    public int position;
}
