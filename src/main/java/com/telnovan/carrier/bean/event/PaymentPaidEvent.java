/*
 * Empty marker type with only the implicit default constructor and no fields.
 */
package com.telnovan.carrier.bean.event;

public class PaymentPaidEvent {
}
