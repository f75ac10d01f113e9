/*
 * Carries only the picture address of one home banner image.
 */
package com.telnovan.carrier.bean;

/**
 * 首页广告图
 */
public class BannerInfo {
    public String pictureUrl;
}
