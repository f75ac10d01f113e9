/*
 * Empty marker type; receivers react to the class itself, not to any data.
 */
package com.telnovan.carrier.bean.event;

public class RefreshBiddingEvent {
}
