/*
 * Plain holder for the outcome of a transfer payment, with amounts, refund flags, failure details
 * and a status string.
 */
package com.telnovan.carrier.bean;

public class TransferPayResult {

    /**
     * Expected values of status. Because status is a free String, comparisons against these need
     * equals, and other values are not rejected.
     */
    public static final String STATUS_SCHEDULED = "scheduled";

    public static final String STATUS_PAID = "paid";

    public static final String STATUS_FAILED = "failed";

    public static final String STATUS_PENDING = "pending";

    public String accountNumber;
    public float amount;
    public float amountRefunded;
    public String createTime;
    public String failureCode;
    public String failureMsg;
    public long id;
    public String orderNumber;
    public String payChannel;
    public String payNumber;
    public boolean refunded;
    public boolean reversed;
    public String status;
    public String updateTime;
}
