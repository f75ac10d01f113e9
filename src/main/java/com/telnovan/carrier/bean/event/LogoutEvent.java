/*
 * Data-free marker type; the empty constructor sets nothing at all.
 */
package com.telnovan.carrier.bean.event;

public class LogoutEvent {
    public LogoutEvent() {

    }
}
