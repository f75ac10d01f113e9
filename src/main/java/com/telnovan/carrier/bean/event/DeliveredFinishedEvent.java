/*
 * Data-free marker type whose class alone carries its meaning to receivers.
 */
package com.telnovan.carrier.bean.event;

public class DeliveredFinishedEvent {
    public DeliveredFinishedEvent(){}
}
