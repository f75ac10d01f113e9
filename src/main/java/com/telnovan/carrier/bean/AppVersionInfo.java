package com.telnovan.carrier.bean;

/**
 * 版本信息; nothing reads its fields yet.
 */
public class AppVersionInfo {
}
