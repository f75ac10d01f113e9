/*
 * Empty marker type with no fields and no explicit constructor.
 */
package com.telnovan.carrier.bean.event;

public class SetUpPayPassEvent {
}
