/*
 * Carries a className String that is stored unvalidated; no class lookup happens here.
 */
package com.telnovan.carrier.bean.event;

public class ShowFragmentEvent {
    public ShowFragmentEvent(String className) {
        this.className = className;
    }

    public String className;
}
