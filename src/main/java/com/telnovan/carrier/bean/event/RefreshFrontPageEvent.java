/*
 * Empty marker type with no fields; the class itself is the whole message.
 */
package com.telnovan.carrier.bean.event;

public class RefreshFrontPageEvent {
}
