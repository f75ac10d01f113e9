/*
 * Plain holder pairing a token string with a ticket id; it has no behavior.
 */
package com.telnovan.carrier.bean;

public class RealNameAuthToken {

    public String token;
    public String ticketId;
}
