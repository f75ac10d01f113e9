/*
 * Holds a token and two flags for whether a phone number and an account are bound.
 */
package com.telnovan.carrier.bean;

public class BindPhoneNumberResult {
    public String token;
    public boolean phoneBound; // 是否绑定手机号
    public boolean accountBound; // 是否绑定账号
}
