/*
 * Response holder exposing one public String field, ossUserPhone, null until set.
 */
package com.telnovan.carrier.bean;

/**
 * 取消运输单结果字段
 */

public class WaybillCancelResult {
    public String ossUserPhone;
}
