/*
 * Carries an int position; nothing here checks its range or its sign.
 */
package com.telnovan.carrier.bean.event;

public class RefreshOrderEvent {

    public RefreshOrderEvent(int position) {
        this.position = position;
    }

    public int position;
}
