/*
 * Carries one boolean, isWorking, set by the constructor but publicly writable afterwards.
 */
package com.telnovan.carrier.bean.event;

public class RefreshLineSubscriptionEvent {

    public RefreshLineSubscriptionEvent(boolean isWorking) {
        this.isWorking = isWorking;
    }

    public boolean isWorking;

}
