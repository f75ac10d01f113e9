/*
 * Empty marker type relying on the implicit default constructor, holding no data.
 */
package com.telnovan.carrier.bean.event;

public class RealNameAuthSuccessEvent {
}
