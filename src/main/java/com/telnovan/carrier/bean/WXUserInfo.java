/*
 * Plain holder for a user profile with an open id, nickname, sex code, location fields, avatar URL
 * and union id; it has no logic.
 */
package com.telnovan.carrier.bean;

public class WXUserInfo {

    public String openid;
    public String nickname;
    public int sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
}
