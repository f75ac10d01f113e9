package com.telnovan.carrier.bean;

/**
 * 版本信息 (app/version); only the version name is read.
 */
public class AppVersionInfo {
    /**
     * Stays null when the reply carries no versionName.
     */
    public String versionName;
}
